/*
 * Gives a playlist candidate its playable form, choosing the imported-playlist rediscovery builder
 * when the view model's check passes for the candidate and flag, else the playlist builder.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import com.ralrilor.app.data.model.Track

internal class PlaylistTrackPlayableResolverAlt(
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
