/*
 * Draws one row of the full player's reorderable queue: artwork, title, artist and a drag handle.
 * The row holds no drag state of its own. The caller passes in the dragged track id and the
 * vertical offset as MutableState objects, and every row shares them. The row whose track id
 * matches that id is drawn highlighted and offset. The handle passes the shared state, the step
 * size in pixels and onMoveQueueItem to detectQueueDragGesture, which does the reordering.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ralrilor.app.data.model.Track
import com.elretra.music.R

/**
 * One instance serves every index of the lazy list, and each index passed to invoke must lie
 * within items, because items[index] throws for an index outside it.
 */
internal class FullPlayerQueueItem(
    private val items: List<Track>,
    private val draggedQueueTrackId: MutableState<String?>,
    private val queueDragOffsetY: MutableState<Float>,
    private val queueDragStepPx: Float,
    private val onMoveQueueItem: (String, Int) -> Boolean,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Reading draggedQueueTrackId.value during composition subscribes every row to that state.
        // When a drag starts or ends, each row recomposes and updates its background and handle
        // tint.
        val isDraggedQueueTrack = draggedQueueTrackId.value == item.id
        Row(
            modifier = Modifier
                .fillMaxWidth()
                // Only the dragged row shifts; the rest stay at 0.
                .graphicsLayer(DragOffsetGraphicsLayer(isDraggedQueueTrack, queueDragOffsetY))
                .clip(RoundedCornerShape(12.dp))
                .background(if (isDraggedQueueTrack) Color(0xFF26352B) else Color(0xFF222222))
                .padding(start = 8.dp, top = 8.dp, end = 2.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The bundled default song image appears both when loading fails (error) and when the
            // artwork model is null (fallback).
            AsyncImage(
                model = rememberElretraArtworkModel(item),
                contentDescription = item.title,
                modifier = Modifier
                    .size(46.dp)
                    .clip(RoundedCornerShape(8.dp)),
                error = painterResource(R.drawable.elretra_default_song),
                fallback = painterResource(R.drawable.elretra_default_song),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the text column the width left after the 46dp artwork, the 10dp
            // spacer and the 48dp handle. Long titles and artists then ellipsize on one line
            // instead of pushing the handle out of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.title,
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = item.artist,
                    color = Color(0xFF8B8B8B),
                    fontSize = 11.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Only this 48dp handle starts a drag, after a long press. Ending or cancelling a drag
            // clears both the shared id and the offset, so no row is left shifted or highlighted.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .pointerInput(item.id) {
                        // Moves the track one queue position for every full drag step
                        detectQueueDragGesture(item, draggedQueueTrackId, queueDragOffsetY, queueDragStepPx, onMoveQueueItem)
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The handle tint switches to the accent colour only for the dragged row, matching
                // its highlighted background.
                Icon(
                    imageVector = Icons.Default.DragHandle,
                    contentDescription = "Drag to reorder",
                    modifier = Modifier.size(26.dp),
                    tint = if (isDraggedQueueTrack) Color(0xFF1DB954) else Color(0xFF777777),
                )
            }
        }
    }
}
