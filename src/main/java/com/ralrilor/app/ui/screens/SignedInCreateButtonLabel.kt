/*
 * Draws the bold create-playlist button label, reading creatingPlaylist on each composition so it
 * shows "Creating..." while the flag is true and "Create" otherwise.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal class SignedInCreateButtonLabel(
    private val green: Color,
    private val creatingPlaylist: MutableState<Boolean>,
) {
    @Composable
    fun RowScope.Content() {
        Text(
            text = if (creatingPlaylist.value) "Creating..." else "Create",
            color = green,
            fontWeight = FontWeight.Bold
        )
    }
}
