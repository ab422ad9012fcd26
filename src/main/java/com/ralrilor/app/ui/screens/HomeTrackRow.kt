/*
 * Draws one track row: optional artwork, a title and subtitle column that takes the remaining
 * width, and a heart button at the end. Tapping the row calls onPlay and tapping the heart calls
 * onSelect, and enabled gates both. The colors arrive as ARGB Long values and are wrapped in Color
 * here, so callers pass constants such as 0xFFFFFFFF.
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
 * A tappable track row (onPlay) with its selection mark, a heart, that calls onSelect. The
 * remaining actions belong to lists that offer them; none here does.
 */
@Composable
internal fun homeTrackRowRecompose(
    track: Track,
    isPlaying: Boolean,
    primaryColor: Long,
    secondaryColor: Long,
    isSelected: Boolean,
    enabled: Boolean,
    subtitle: String,
    showArt: Boolean,
    onPlay: () -> Unit,
    onSelect: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onShare: () -> Unit,
    onMore: () -> Unit,
    onOpen: () -> Unit,
    modifier: Modifier
) {
    // The caller's modifier comes first, so its alpha fades the whole row. Padding is applied
    // after clickable, so the tap area and ripple include the padding.
    Row(
        modifier = modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onPlay).padding(horizontal = 18.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without artwork, the text column starts right at the row's padding edge.
        if (showArt) {
            TrackArtwork(track, Modifier.size(44.dp).clip(RoundedCornerShape(8.dp)))
            Spacer(Modifier.width(12.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            // The playing track gets bold weight; every other title, including a paused current
            // one, stays medium.
            Text(
                text = track.title,
                color = Color(primaryColor),
                fontSize = 14.sp,
                fontWeight = if (isPlaying) FontWeight.Bold else FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(subtitle, color = Color(secondaryColor), fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // The heart handles its own tap, so liking a track does not also start playback through
        // the row's click.
        IconButton(onClick = onSelect, enabled = enabled) { LikeIcon(isSelected) }
    }
}
