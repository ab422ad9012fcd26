package com.ralrilor.app.auth

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.elretra.music.R

// The Google button's picture (a "G"); the button's label names it.
@Composable
fun GoogleIcon(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.google_g_logo),
        contentDescription = null,
        modifier = modifier
    )
}
