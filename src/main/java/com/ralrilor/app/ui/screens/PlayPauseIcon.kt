/*
 * Draws the 40dp black play/pause glyph for the action a tap would take: Pause while playing and
 * Play otherwise, with a matching content description.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun PlayPauseIcon(isPlaying: Boolean) {
    // The icon and the description both depend on isPlaying, so they always agree.
    Icon(
        if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
        contentDescription = if (isPlaying) "Pause" else "Play",
        modifier           = Modifier.size(40.dp),
        tint               = Color.Black
    )
}
