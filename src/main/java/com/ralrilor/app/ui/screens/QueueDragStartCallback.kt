/*
 * Starts a queue drag by marking this track as dragged and zeroing the offset, so no remainder
 * carries over; the start position is unused.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.ralrilor.app.data.model.Track

internal class QueueDragStartCallback(
    private val queuedTrack: Track,
    private val draggedQueueTrackId: MutableState<String?>,
    private val queueDragOffsetY: MutableState<Float>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        draggedQueueTrackId.value = queuedTrack.id
        queueDragOffsetY.value = 0f
    }
}
