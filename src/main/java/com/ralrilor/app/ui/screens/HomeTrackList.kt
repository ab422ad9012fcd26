package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.ralrilor.app.data.model.Track

/**
 * A selectable track list as one list item (the opened search playlist's tracks). selectedIds
 * marks the selected rows, track is the current one and isPlaying whether it plays; onOpen gets
 * the tapped track and onSelect the track whose mark was tapped.
 */
internal fun homeTrackListContent(
    tracks: List<Any?>,
    track: Track?,
    onSelect: (Any?) -> Unit,
    isPlaying: Boolean,
    onDelete: (Any?) -> Unit,
    onShare: (Any?) -> Unit,
    onOpen: (Any?) -> Unit,
    selectedIds: Set<Any?>,
    scope: LazyListScope
) {
    scope.item {
        HomeTrackListRecompose(tracks, track, isPlaying, selectedIds, onSelect, onDelete, onShare, onOpen, {})(this)
    }
}

/** One panel per track; the current track's panel is active. */
@Composable
internal fun homeTrackListRecompose(
    tracks: List<Any?>,
    track: Track?,
    isPlaying: Boolean,
    selectedIds: Set<Any?>,
    onSelect: (Any?) -> Unit,
    onDelete: (Any?) -> Unit,
    onShare: (Any?) -> Unit,
    onOpen: (Any?) -> Unit,
    onClick: () -> Unit
) {
    Column {
        for (item in tracks) {
            val rowTrack = item as Track
            val isActive = rowTrack.id == track?.id
            HomeTrackPanelRecompose(
                rowTrack, tracks, isActive, 0xFF00E676, 0xFF8B8B8B, isActive && isPlaying,
                rowTrack.id in selectedIds, 1f, rowTrack.artist, true, true, true,
                { onOpen(rowTrack) }, onSelect, {}, { onDelete(rowTrack) }, { onShare(rowTrack) }, {},
                onClick, {}, {}, {}, {}, { _, _ -> }, {}, {}
            )()
        }
    }
}
