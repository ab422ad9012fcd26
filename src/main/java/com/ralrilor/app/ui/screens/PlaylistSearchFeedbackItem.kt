/*
 * Shows the playlist search status text as a lazy list item, choosing its color by matching
 * keywords in the lowercased message.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

@Composable
internal inline fun LazyItemScope.PlaylistSearchFeedbackItem(playlistSearchFeedback: String?) {
    val feedbackLower = (playlistSearchFeedback ?: "").lowercase(Locale.ROOT)
    // Any of the four phrases marks an error. For example, "Failed to load" lowercases to "failed
    // to load" and gets the first color. A null message becomes an empty string and gets the
    // second color.
    val isSearchError = feedbackLower.contains("unable") || feedbackLower.contains("failed") || feedbackLower.contains("no playable") || feedbackLower.contains("could not")
    Text(
        text = playlistSearchFeedback ?: "",
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 8.dp),
        color = (if (isSearchError) Color(0xFFFFB4AB) else Color(0xFF00E676)),
        fontSize = 12.sp
    )
}
