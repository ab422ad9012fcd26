/*
 * Turns each drag movement on a queued track into one-slot queue moves. The delta is added to the
 * shared offset, and each whole step is spent on a move through onMoveQueueItem, which leaves the
 * remainder as visual offset. A refused move caps the offset at 45% of a step instead.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.ralrilor.app.data.model.Track

internal class QueueDragChangeHandler(
    private val queuedTrack: Track,
    private val queueDragStepPx: Float,
    private val onMoveQueueItem: (String, Int) -> Boolean,
    private val draggedQueueTrackId: MutableState<String?>,
    private val queueDragOffsetY: MutableState<Float>
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        // Marks the change consumed so that other handlers checking consumption skip it.
        change.consume()
        if (draggedQueueTrackId.value != queuedTrack.id) {
            draggedQueueTrackId.value = queuedTrack.id
        }

        queueDragOffsetY.value += offset.y

        // Each full step of drag moves the track one slot; if it can't move, the offset is clamped.
        while (queueDragOffsetY.value >= queueDragStepPx) {
            // With a 100px step, an offset of 250 moves down once to 150, then again to 50, and
            // stops; if the second move returns false, 150 is capped to 45.
            val moved = onMoveQueueItem(queuedTrack.id, 1)
            if (!moved) {
                queueDragOffsetY.value =
                    queueDragOffsetY.value.coerceAtMost(queueDragStepPx * 0.45f)
                break
            }
            queueDragOffsetY.value -= queueDragStepPx
        }

        while (queueDragOffsetY.value <= -queueDragStepPx) {
            val moved = onMoveQueueItem(queuedTrack.id, -1)
            if (!moved) {
                queueDragOffsetY.value =
                    queueDragOffsetY.value.coerceAtLeast(-queueDragStepPx * 0.45f)
                break
            }
            queueDragOffsetY.value += queueDragStepPx
        }
    }
}
