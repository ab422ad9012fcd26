/*
 * Wraps a lazy list in a Dialog that fills the screen with a dark surface. Callers add rows
 * through the LazyListScope lambda.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A full-screen dialog holding one list: the settings, equalizer and playback pages. */
@Composable
internal fun ElretraPage(onDismiss: () -> Unit, content: LazyListScope.() -> Unit) {
    // Without the platform default width, fillMaxSize can reach the full screen width. A back
    // press calls onDismiss.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize(), color = Color(0xFF121212), contentColor = Color.White) {
            LazyColumn(content = content)
        }
    }
}
