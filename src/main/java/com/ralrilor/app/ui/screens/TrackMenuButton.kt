/*
 * Keeps the open or closed state of one track's menu and shows the menu as a dropdown anchored to
 * the overflow icon. The icon sets the flag, dismissal clears it, and DropdownMenuContent receives
 * the same state holder along with the track, the liked ids and the callbacks.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ralrilor.app.data.model.Track

/**
 * A track's "More options" button and the track menu it opens (like, add to queue, add to
 * playlist).
 */
@Composable
internal fun TrackMenuButton(
    track: Track,
    likedTrackIds: Set<String>,
    onLike: (Track) -> Unit,
    onQueue: (Track) -> Unit,
    onAddToPlaylist: (Track) -> Unit,
) {
    // remember keeps the flag for each button across recompositions, so each row's menu opens on
    // its own and starts closed.
    val menuExpanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The Box makes the icon button the anchor that the DropdownMenu positions itself against.
    Box {
        IconButton(onClick = { menuExpanded.value = true }) {
            Icon(Icons.Default.MoreVert, contentDescription = "More options", tint = Color.Gray)
        }
        // A tap outside the menu or the back key calls onDismissRequest, which resets the flag.
        DropdownMenu(
            expanded = menuExpanded.value,
            onDismissRequest = { menuExpanded.value = false },
            modifier = Modifier.background(Color(0xFF1E1E1E)),
        ) {
            // Passing the MutableState itself, not its value, lets the content write the flag.
            DropdownMenuContent(onLike, track, menuExpanded, onQueue, onAddToPlaylist, likedTrackIds)
        }
    }
}
