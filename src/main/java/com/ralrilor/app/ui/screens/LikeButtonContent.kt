package com.ralrilor.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralrilor.app.data.model.Track

// The track menu's like label names what a tap does.
@Composable
internal fun LikeButtonContent(likedTrackIds: Set<String>, track: Track) {
    Text(if (track.id in likedTrackIds) "Unlike" else "Like")
}
