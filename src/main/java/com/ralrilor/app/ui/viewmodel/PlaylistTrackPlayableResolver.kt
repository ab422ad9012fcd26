/*
 * Resolves a playlist track into a track and media item, using rediscovery when the view model's
 * check passes for this candidate and the imported flag, and the playlist builder otherwise.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import com.ralrilor.app.data.model.Track

internal class PlaylistTrackPlayableResolver(
    private val viewModel: MusicViewModel,
    private val candidate: Track,
    private val importedPlaylist: Boolean
) {
    suspend operator fun invoke(): Pair<Track, MediaItem> {
        return if (viewModel.shouldUsePlaylistRediscovery(candidate, importedPlaylist)) {
            viewModel.buildImportedPlaylistPlayableTrack(candidate)
        } else {
            viewModel.buildPlaylistPlayableTrack(candidate)
        }
    }
}
