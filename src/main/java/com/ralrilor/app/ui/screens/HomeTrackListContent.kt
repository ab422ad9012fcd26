/*
 * Bundles track-list values for a lazy list; unlike the other home bundles, track, isPlaying and
 * selectedIds are plain values fixed when the object is built.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import com.ralrilor.app.data.model.Track

// Hands the captured values and the list scope to homeTrackListContent.
public class HomeTrackListContent public constructor(
    val tracks: List<Any?>,
    val track: Track?,
    val onSelect: (Any?) -> Unit,
    val isPlaying: Boolean,
    val onDelete: (Any?) -> Unit,
    val onShare: (Any?) -> Unit,
    val onOpen: (Any?) -> Unit,
    val selectedIds: Set<Any?>,
) : Function1<LazyListScope, Unit> {
  public override fun invoke(scope: LazyListScope) {
    // onSelect, onDelete, onShare and onOpen all have type (Any?) -> Unit, so only position keeps
    // them apart.
    homeTrackListContent(tracks, track, onSelect, isPlaying, onDelete, onShare,
        onOpen, selectedIds, scope)
  }
}
