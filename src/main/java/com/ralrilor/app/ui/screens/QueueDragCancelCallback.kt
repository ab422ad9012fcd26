/*
 * Clears the shared drag state when a queue drag is cancelled, unmarking the dragged track and
 * zeroing the offset.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.runtime.MutableState

internal class QueueDragCancelCallback(
    private val draggedQueueTrackId: MutableState<String?>,
    private val queueDragOffsetY: MutableState<Float>
) : () -> Unit {
    override fun invoke() {
        draggedQueueTrackId.value = null
        queueDragOffsetY.value = 0f
    }
}
