/*
 * Resolves the selected catalog track, using rediscovery when the view model's check passes with
 * the imported flag false, and otherwise the general builder called with true.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import com.ralrilor.app.data.model.Track

internal class SelectedCatalogPlayableResolver(
    private val viewModel: MusicViewModel,
    private val track: Track
) {
    suspend operator fun invoke(): Pair<Track, MediaItem> =
        if (viewModel.shouldUsePlaylistRediscovery(track, false)) {
            viewModel.buildImportedPlaylistPlayableTrack(track)
        } else {
            viewModel.buildPlayableTrack(track, true)
        }
}
