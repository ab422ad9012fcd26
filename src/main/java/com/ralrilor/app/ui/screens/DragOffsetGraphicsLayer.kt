/*
 * Shifts a graphics layer vertically by the shared queue drag offset while dragging; otherwise the
 * translation is zero.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class DragOffsetGraphicsLayer(
    private val isDragging: Boolean,
    private val queueDragOffsetY: MutableState<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The offset state is read on each invoke, so the layer follows the live drag.
        graphicsLayer.translationY = if (isDragging) queueDragOffsetY.value else 0f
    }
}
