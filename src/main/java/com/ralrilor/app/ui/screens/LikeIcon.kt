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
    // Both the icon shape and the tint change with isLiked, so the state does not rest on colour
    // alone.
    Icon(
        if (isLiked) Icons.Default.Favorite else Icons.Outlined.FavoriteBorder,
        "Like",
        Modifier.size(25.dp),
        tint = Color(if (isLiked) 0xFF1DB954 else 0xFFAAAAAA)
    )
}
