/*
 * Lays out a stateless bar: the caller passes the track and the playing flag, and handles both
 * callbacks.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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

// The bar above the tabs while a track is loaded; a tap anywhere but the button opens the full player.
@Composable
internal fun ElretraMiniPlayer(
    track: Track,
    isPlaying: Boolean,
    onOpen: () -> Unit,
    onPlayPause: () -> Unit,
) {
    // clickable comes before padding, so the padded edges also open the player, and the ripple
    // covers the whole bar.
    Row(
        modifier = Modifier.fillMaxWidth().background(Color(0xFF1A1A1A)).clickable { onOpen() }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipping gives the artwork rounded corners at 44 dp.
        TrackArtwork(track, Modifier.size(44.dp).clip(RoundedCornerShape(6.dp)))
        Spacer(modifier = Modifier.width(12.dp))
        // The weighted column takes the width left over from the artwork and the button, so long
        // titles and artists end in an ellipsis on one line.
        Column(modifier = Modifier.weight(1f)) {
            Text(track.title, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(track.artist, color = Color.Gray, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // The button handles its own taps, so play/pause does not also trigger the row's onOpen.
        IconButton(onClick = onPlayPause, modifier = Modifier.clip(CircleShape).background(Color.White)) {
            // The icon follows isPlaying as passed in.
            PlayPauseIcon(isPlaying)
        }
    }
}
