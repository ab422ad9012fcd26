/*
 * Draws heart icons showing whether a track is liked: a filled heart when liked and an outlined
 * one when not, each tinted by state. LikeIcon is the larger 25dp form, while LikeMenuIcon keeps
 * the same liked tint but uses its own unliked tint at 20dp.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun LikeIcon(isLiked: Boolean) {
    // The description stays "Like" in both states.
    Icon(
        if (isLiked) Icons.Default.Favorite else Icons.Outlined.FavoriteBorder,
        "Like",
        Modifier.size(25.dp),
        tint = Color(if (isLiked) 0xFF1DB954 else 0xFFAAAAAA)
    )
}

// The smaller heart of the track menu's Like item.
@Composable
internal fun LikeMenuIcon(
    isLiked: Boolean,
) {
    val icon = if (isLiked) Icons.Default.Favorite else Icons.Outlined.FavoriteBorder
    val tint = Color(if (isLiked) 0xFF1DB954 else 0xFF777788)
    Icon(
        imageVector = icon,
        contentDescription = "Like",
        modifier = Modifier.size(20.dp),
        tint = tint,
    )
}
