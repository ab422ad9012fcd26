/*
 * Wires a long-press-then-drag gesture on one queued track to four handlers that share two states:
 * the dragged track id and the vertical offset. Start marks the track and zeroes the offset. Each
 * drag event adds to the offset and may reorder the queue. End or cancel clears both states. Drag
 * callbacks only begin after a long press.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.ralrilor.app.data.model.Track

internal suspend fun PointerInputScope.detectQueueDragGesture(
    queuedTrack: Track,
    draggedQueueTrackId: MutableState<String?>,
    queueDragOffsetY: MutableState<Float>,
    queueDragStepPx: Float,
    onMoveQueueItem: (String, Int) -> Boolean
) {
    detectDragGesturesAfterLongPress(
        onDragStart = QueueDragStartCallback(queuedTrack, draggedQueueTrackId, queueDragOffsetY),
        onDragEnd = QueueDragEndCallback(draggedQueueTrackId, queueDragOffsetY),
        onDragCancel = QueueDragCancelCallback(draggedQueueTrackId, queueDragOffsetY),
        onDrag = QueueDragChangeHandler(
            queuedTrack = queuedTrack,
            queueDragStepPx = queueDragStepPx,
            onMoveQueueItem = onMoveQueueItem,
            draggedQueueTrackId = draggedQueueTrackId,
            queueDragOffsetY = queueDragOffsetY
        )
    )
}
