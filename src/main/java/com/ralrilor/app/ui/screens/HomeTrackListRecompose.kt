/*
 * Holds the track-list arguments and runs homeTrackListRecompose from a composable invoke that
 * receives a LazyItemScope.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralrilor.app.data.model.Track

// Runs the track list composable with the captured arguments.
public class HomeTrackListRecompose public constructor(
    val tracks: List<Any?>,
    val track: Track?,
    val isPlaying: Boolean,
    val selectedIds: Set<Any?>,
    val onSelect: (Any?) -> Unit,
    val onDelete: (Any?) -> Unit,
    val onShare: (Any?) -> Unit,
    val onOpen: (Any?) -> Unit,
    val onClick: () -> Unit,
) {
  @Composable
  public operator fun invoke(itemScope: LazyItemScope) {
    // itemScope is accepted but not passed on. The callee gets only the nine captured values, with
    // isPlaying and selectedIds ahead of the callbacks, an order unlike HomeTrackListContent.
    homeTrackListRecompose(tracks, track, isPlaying, selectedIds, onSelect, onDelete,
        onShare, onOpen, onClick)
  }
}
