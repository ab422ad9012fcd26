package com.ralrilor.app.ui.screens

import androidx.compose.runtime.Composable
import com.ralrilor.app.data.model.Track

// Runs the track panel composable with the captured arguments.
public class HomeTrackPanelRecompose public constructor(
    val track: Track,
    val tracks: List<Any?>,
    val isActive: Boolean,
    val primaryColor: Long,
    val secondaryColor: Long,
    val isPlaying: Boolean,
    val isSelected: Boolean,
    val alpha: Float,
    val subtitle: String,
    val showArt: Boolean,
    val showDuration: Boolean,
    val enabled: Boolean,
    val onPlay: () -> Unit,
    val onSelect: (Any?) -> Unit,
    val onEdit: () -> Unit,
    val onDelete: () -> Unit,
    val onShare: () -> Unit,
    val onRemove: () -> Unit,
    val onMore: () -> Unit,
    val onToggle: (Any?) -> Unit,
    val onOpen: () -> Unit,
    val onHide: () -> Unit,
    val onRetry: () -> Unit,
    val onReorder: (Any?, Any?) -> Unit,
    val onDrag: () -> Unit,
    val onDrop: (Any?) -> Unit,
) {
  @Composable
  public operator fun invoke() {
    // Twenty-six captured values go through by position; same-typed
    // neighbours like primaryColor and secondaryColor, or the many () -> Unit callbacks, would
    // still compile if swapped.
    homeTrackPanelRecompose(track, tracks, isActive, primaryColor, secondaryColor,
        isPlaying, isSelected, alpha, subtitle, showArt, showDuration,
        enabled, onPlay, onSelect, onEdit, onDelete, onShare, onRemove,
        onMore, onToggle, onOpen, onHide, onRetry, onReorder, onDrag,
        onDrop)
  }
}
