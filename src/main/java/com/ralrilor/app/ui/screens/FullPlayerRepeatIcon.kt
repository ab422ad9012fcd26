/*
 * Draws the full player's repeat icon from the caller's repeat flag, without state or click
 * handling.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Repeat toggle icon (state passed from player). */
@Composable
internal fun FullPlayerRepeatIcon(isRepeat: Boolean) {
    // The glyph and the "Repeat" label never change, so only the tint shows the state: green when
    // on, grey when off.
    Icon(
        imageVector = Icons.Default.Repeat,
        contentDescription = "Repeat",
        modifier = Modifier.size(22.dp),
        tint = if (isRepeat) Color(0xFF1DB954) else Color(0xFF8A8A8A)
    )
}
