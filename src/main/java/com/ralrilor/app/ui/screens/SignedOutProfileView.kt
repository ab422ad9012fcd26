/*
 * Shows the shared sign-in prompt with a person icon and profile wording; its button calls
 * onSignIn.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable

// Profile tab without a user.
@Composable
internal fun SignedOutProfileView(onSignIn: () -> Unit) {
    SignInPrompt(
        icon = Icons.Default.Person,
        title = "You are not signed in",
        text = "Sign in or create an account to see your profile.",
        onSignIn = onSignIn,
    )
}
