/*
 * Turns a strict-queue track into a playable pair through the same search-based builder used for
 * selection.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import com.ralrilor.app.data.model.Track
import kotlin.Pair

internal suspend fun MusicViewModel.strictQueuePlayable(track: Track): Pair<Track, MediaItem> {
    return buildSearchPlayableTrack(track)
}
