/*
 * Lays out one track row from left to right: the cropped artwork, a title and artist column, a
 * heart button and the track's overflow menu. The caller supplies the current, playing and liked
 * flags, and this row only turns them into colors, weight and icons. Taps go back through the four
 * callbacks. The heart and the menu's like entry both call onLike.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrilor.app.data.model.Track

/**
 * One search result row: tapping it plays the track; the heart likes it and the menu holds the
 * track actions. The current track's title is green.
 */
@Composable
internal fun TrackListItem(
    track: Track,
    isCurrentTrack: Boolean,
    isPlaying: Boolean,
    isLiked: Boolean,
    onClick: () -> Unit,
    onLike: () -> Unit,
    onQueue: () -> Unit,
    onPlaylist: () -> Unit,
) {
    // clickable comes before padding, so the whole row, padding included, starts playback. The
    // icon buttons take their own taps.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 18.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TrackArtwork(track, Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)))
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column only the width left after the 48dp art, the 12dp gap
        // and the two icon buttons, so a long title ends in an ellipsis and doesn't push the
        // buttons out.
        Column(modifier = Modifier.weight(1f)) {
            // Color and weight follow separate flags. A current track that is paused is green in
            // medium weight, and bold needs isPlaying.
            Text(
                text = track.title,
                color = if (isCurrentTrack) Color(0xFF00E676) else Color.White,
                fontSize = 15.sp,
                fontWeight = if (isPlaying) FontWeight.Bold else FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(track.artist, color = Color(0xFF8B8B8B), fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // The menu's callbacks ignore their Track argument and call this row's lambdas. Liking
        // from the heart or from the menu therefore toggles the same track.
        IconButton(onClick = onLike) { LikeIcon(isLiked) }
        // The menu reads liked ids as a set; this row only knows whether its own track is liked.
        TrackMenuButton(track, if (isLiked) setOf(track.id) else emptySet(), { onLike() }, { onQueue() }, { onPlaylist() })
    }
}
