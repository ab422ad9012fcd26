/*
 * Renders a lyrics entry inside a lazy list item: a bold header built from the track's title, a
 * 12dp gap, then the lyrics text.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrilor.app.data.model.Track

@Composable
internal fun LazyItemScope.LyricsItemContent(track: Track) {
    Text(
        text  = "Lyrics - ${track.title}",
        color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold
    )
    Spacer(Modifier.height(12.dp))
    // The lyrics sit in one Text without a line limit, so the item grows to fit all of them.
    Text(track.lyrics, color = Color(0xFFE0E0E0), fontSize = 17.sp, lineHeight = 27.sp)
}
