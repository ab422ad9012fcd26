package com.ralrilor.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrilor.app.data.model.Track

// Runs the track row composable with the captured arguments.
public class HomeTrackRowRecompose public constructor(
    val track: Track,
    val isPlaying: Boolean,
    val primaryColor: Long,
    val secondaryColor: Long,
    val isSelected: Boolean,
    val enabled: Boolean,
    val subtitle: String,
    val showArt: Boolean,
    val onPlay: () -> Unit,
    val onSelect: () -> Unit,
    val onEdit: () -> Unit,
    val onDelete: () -> Unit,
    val onShare: () -> Unit,
    val onMore: () -> Unit,
    val onOpen: () -> Unit,
    val modifier: Modifier,
) {
  @Composable
  public operator fun invoke() {
    // Sixteen captured values, modifier last; the seven () -> Unit
    // callbacks sit side by side, so only position keeps them apart.
    homeTrackRowRecompose(track, isPlaying, primaryColor, secondaryColor, isSelected,
        enabled, subtitle, showArt, onPlay, onSelect, onEdit, onDelete,
        onShare, onMore, onOpen, modifier)
  }
}
