/*
 * Shows tracks as a horizontally scrolling row of fixed-width tiles, each with artwork, title,
 * artist and a menu button. A tap on a tile passes its track to onTrackClick, while liking,
 * queueing and adding to a playlist go through TrackMenuButton with the matching callbacks. An
 * optional "Load more" tile is added after the tracks only when a callback is given.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrilor.app.data.model.Track

/**
 * A home row: one tile per track (artwork, title, artist and the track menu); a tap plays the
 * track. When [onLoadMore] is given, a "Load more" tile ends the row.
 */
@Composable
internal fun HorizontalTrackGrid(
    tracks: List<Track>,
    currentTrack: Track?,
    isPlaying: Boolean,
    likedTrackIds: Set<String>,
    onTrackClick: (Track) -> Unit,
    onLike: (Track) -> Unit,
    onQueue: (Track) -> Unit,
    onAddToPlaylist: (Track) -> Unit,
    onLoadMore: (() -> Unit)? = null,
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Items are keyed by track id, so ids must be unique within the list; a lazy list throws
        // when two items share a key.
        items(tracks, key = { it.id }) { track ->
            // The playing track's title turns green; a paused current track stays white.
            val isActive: Boolean = isPlaying && track.id == currentTrack?.id
            // The tile is as wide as its artwork, so long titles and artists are cut with an
            // ellipsis at 140 dp.
            Column(modifier = Modifier.width(140.dp).clickable { onTrackClick(track) }) {
                TrackArtwork(track, Modifier.size(140.dp).clip(RoundedCornerShape(10.dp)))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = track.title,
                            color = if (isActive) Color(0xFF1DB954) else Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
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
                    // The menu receives the liked ids and the three callbacks unchanged; the tile
                    // itself only handles play.
                    TrackMenuButton(track, likedTrackIds, onLike, onQueue, onAddToPlaylist)
                }
            }
        }
        // Passing null, which is the default, leaves the row with just the track tiles.
        if (onLoadMore != null) {
            // This key shares one key space with the track ids, so no track may have the id
            // "load-more".
            item(key = "load-more") {
                // Sized and rounded like the artwork, so the last tile lines up with the track
                // tiles.
                Box(
                    modifier = Modifier.size(140.dp).clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFF1E1E1E)).clickable { onLoadMore() },
                    contentAlignment = Alignment.Center,
                ) {
                    Text("Load more", color = Color.White, fontSize = 14.sp)
                }
            }
        }
    }
}
