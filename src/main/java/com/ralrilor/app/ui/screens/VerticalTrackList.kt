/*
 * Draws a list of tracks as plain rows inside one Column, with no lazy list or item recycling.
 * Each row shows the artwork, the title and artist, and a heart button. The playing state and the
 * liked state are worked out per row from currentTrack, isPlaying and likedTrackIds. A tap on a
 * row calls onPlayTrack and a tap on the heart calls onLikeToggle, each with that row's track.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrilor.app.data.model.Track

/**
 * Every track as a row (artwork, title, artist, like button). It is a plain Column because it sits
 * inside one item of the home list.
 */
@Composable
internal fun VerticalTrackList(
    tracks: List<Track>,
    currentTrack: Track?,
    isPlaying: Boolean,
    likedTrackIds: Set<String>,
    onPlayTrack: (Track) -> Unit,
    onLikeToggle: (Track) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Every track is composed up front and without a key, so Compose matches the rows to
        // tracks by their position in the list.
        tracks.forEach { track ->
            val isActive: Boolean = isPlaying && track.id == currentTrack?.id
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onPlayTrack(track) }
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // These corners are 6dp, while the search rows use 8dp.
                TrackArtwork(track, Modifier.size(48.dp).clip(RoundedCornerShape(6.dp)))
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) fits the text between the fixed art and the like button, so long
                // titles and artists end in an ellipsis.
                Column(modifier = Modifier.weight(1f)) {
                    // Green needs both a playing player and a matching id. With currentTrack id
                    // "a" and isPlaying false, track "a" stays white, and a null currentTrack
                    // never matches any row.
                    Text(
                        text = track.title,
                        color = if (isActive) Color(0xFF1DB954) else Color.White,
                        fontSize = 15.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = track.artist,
                        color = Color.Gray,
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // Only the callback gets the track. The heart shows the change once the caller
                // passes an updated likedTrackIds.
                IconButton(onClick = { onLikeToggle(track) }) {
                    LikeIcon(isLiked = track.id in likedTrackIds)
                }
            }
        }
    }
}
