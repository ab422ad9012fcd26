/*
 * Builds the body of a track's dropdown menu inside a column scope: a compact header row, a faint
 * divider, then three menu items. The like item reads its state from likedTrackIds through helper
 * composables. Each click handler is wrapped in remember, keyed on its callback, the track and
 * menuExpanded, so a new lambda is made only when one of those changes. The queue and playlist
 * actions both close the menu by writing false into the shared menuExpanded state.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ralrilor.app.data.model.Track
import com.elretra.music.R

// Track menu: a header with artwork, title and artist, then the like, queue and playlist actions.
@Composable
internal fun ColumnScope.DropdownMenuContent(
    onLikeClick: (Track) -> Unit,
    track: Track,
    menuExpanded: MutableState<Boolean>,
    onAddToQueue: (Track) -> Unit,
    onAddToPlaylist: (Track) -> Unit,
    likedTrackIds: Set<String>,
) {
    // The artwork model is obtained per track, and the image below shows the logo while loading,
    // on error and when the model is null.
    val artworkModel = rememberElretraArtworkModel(track)
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = artworkModel,
            contentDescription = null,
            modifier = Modifier.size(34.dp).clip(RoundedCornerShape(8.dp)),
            error = painterResource(R.drawable.elretra_logo),
            fallback = painterResource(R.drawable.elretra_logo),
            placeholder = painterResource(R.drawable.elretra_logo),
            contentScale = ContentScale.FillBounds,
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Weight 1 lets the text column take the width left after the 34 dp image and 10 dp
        // spacer, so long titles and artists ellipsize instead of widening the row.
        Column(
            modifier = Modifier.weight(1.0f),
        ) {
            Text(
                text = track.title,
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = track.artist,
                color = Color(0xFF92929F),
                fontSize = 11.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
    HorizontalDivider(
        color = Color.White.copy(alpha = 0.08f),
    )
    // The label and the icon both derive the liked look from likedTrackIds, so they change when
    // that set changes.
    DropdownMenuItem(
        text = {
            LikeButtonContent(likedTrackIds, track)
        },
        onClick =
            remember(onLikeClick, track, menuExpanded) {
                // Liking is handed to LikeMenuAction, which receives the menu state along with the
                // callback and track.
                LikeMenuAction(onLikeClick, track, menuExpanded)
            },
        leadingIcon = {
            LikeMenuItemContent(likedTrackIds, track)
        },
    )
    DropdownMenuItem(
        text = { Text("Add to queue") },
        onClick =
            remember(onAddToQueue, track, menuExpanded) {
                {
                    // The track is queued first and the menu is dismissed after, the opposite
                    // order to the playlist item below.
                    onAddToQueue(track)
                    menuExpanded.value = false
                }
            },
        leadingIcon = { Icon(Icons.Default.Add, contentDescription = null) },
    )
    DropdownMenuItem(
        text = { Text("Add to playlist") },
        onClick =
            remember(menuExpanded, onAddToPlaylist, track) {
                {
                    // The menu state is cleared before the playlist callback is invoked.
                    menuExpanded.value = false
                    onAddToPlaylist(track)
                }
            },
        leadingIcon = { Icon(Icons.AutoMirrored.Filled.List, contentDescription = null) },
    )
}
