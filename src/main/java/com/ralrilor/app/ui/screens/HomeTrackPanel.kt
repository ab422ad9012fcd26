package com.ralrilor.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.ralrilor.app.data.model.Track

/**
 * A track row in its panel: the active track's title takes primaryColor (others are white), the
 * duration joins the subtitle when showDuration is set, and alpha fades the whole row. Editing,
 * reordering and the other list actions are not offered by any list here.
 */
@Composable
internal fun homeTrackPanelRecompose(
    track: Track,
    tracks: List<Any?>,
    isActive: Boolean,
    primaryColor: Long,
    secondaryColor: Long,
    isPlaying: Boolean,
    isSelected: Boolean,
    alpha: Float,
    subtitle: String,
    showArt: Boolean,
    showDuration: Boolean,
    enabled: Boolean,
    onPlay: () -> Unit,
    onSelect: (Any?) -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onShare: () -> Unit,
    onRemove: () -> Unit,
    onMore: () -> Unit,
    onToggle: (Any?) -> Unit,
    onOpen: () -> Unit,
    onHide: () -> Unit,
    onRetry: () -> Unit,
    onReorder: (Any?, Any?) -> Unit,
    onDrag: () -> Unit,
    onDrop: (Any?) -> Unit
) {
    val seconds = track.durationSeconds
    val rowSubtitle = if (showDuration && seconds > 0) "$subtitle · ${seconds / 60}:${"%02d".format(seconds % 60)}" else subtitle
    HomeTrackRowRecompose(
        track, isPlaying, if (isActive) primaryColor else 0xFFFFFFFF, secondaryColor, isSelected, enabled,
        rowSubtitle, showArt, onPlay, { onSelect(track) }, onEdit, onDelete, onShare, onMore, onOpen,
        Modifier.alpha(alpha)
    )()
}
