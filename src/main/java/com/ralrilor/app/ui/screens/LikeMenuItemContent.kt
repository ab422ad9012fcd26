package com.ralrilor.app.ui.screens

import androidx.compose.runtime.Composable
import com.ralrilor.app.data.model.Track

// The track menu's like item uses the smaller heart.
@Composable
internal fun LikeMenuItemContent(likedTrackIds: Set<String>, track: Track) {
    LikeMenuIcon(isLiked = track.id in likedTrackIds)
}
