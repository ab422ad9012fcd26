/*
 * Draws the full player's mute icon from the caller's mute flag; it keeps no state and handles no
 * clicks.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Mute toggle icon (state passed from player). */
@Composable
internal fun FullPlayerMuteIcon(isMuted: Boolean) {
    // All three visual properties switch on the flag: muted gives the crossed speaker, a grey tint
    // and "Unmute", naming the opposite action, while unmuted gives green.
    Icon(
        imageVector = if (isMuted) Icons.Default.VolumeOff else Icons.Default.VolumeUp,
        contentDescription = if (isMuted) "Unmute" else "Mute",
        modifier = Modifier.size(22.dp),
        tint = if (isMuted) Color(0xFF888888) else Color(0xFF1DB954)
    )
}
