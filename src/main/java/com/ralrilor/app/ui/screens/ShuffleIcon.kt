/*
 * Draws the 22dp shuffle icon. The glyph never changes, so only the tint shows whether shuffle is
 * on, with one color for true and another for false.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun ShuffleIcon(isShuffle: Boolean) {
    Icon(
        Icons.Default.Shuffle,
        "Shuffle",
        Modifier.size(22.dp),
        tint = if (isShuffle) Color(0xFF1DB954) else Color(0xFF8A8A8A)
    )
}
