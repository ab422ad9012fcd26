/*
 * Turns a selected track into a playable track and media item through the search-based builder.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import com.ralrilor.app.data.model.Track
import kotlin.Pair

internal suspend fun MusicViewModel.selectedPlayable(track: Track): Pair<Track, MediaItem> {
    return buildSearchPlayableTrack(track)
}
