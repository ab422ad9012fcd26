/*
 * Turns a search result track into a playable track and media item through the view model's search
 * builder.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import com.ralrilor.app.data.model.Track

internal class SearchTrackPlayableResolver(
    private val viewModel: MusicViewModel,
    private val candidate: Track
) {
    suspend operator fun invoke(): Pair<Track, MediaItem> {
        return viewModel.buildSearchPlayableTrack(candidate)
    }
}
