package com.ralrilor.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.runtime.Composable

// Library tab without a user: liked songs and playlists live in the account, so ask to sign in.
@Composable
internal fun SignedOutLibraryView(onSignIn: () -> Unit) {
    SignInPrompt(
        icon = Icons.Default.LibraryMusic,
        title = "Your library lives in your account",
        text = "Sign in to keep liked songs and playlists on every device.",
        onSignIn = onSignIn,
    )
}
