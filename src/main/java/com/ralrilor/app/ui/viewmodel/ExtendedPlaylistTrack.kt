/*
 * Turns one playlist candidate into a Track and MediaItem pair. The model's
 * importedPlaylistPlaybackMode is read on each load() call and decides which of the two builders
 * runs.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import com.ralrilor.app.data.model.Track

internal class ExtendedPlaylistTrack(
    private val model: MusicViewModel,
    private val candidate: Track,
) {
    suspend fun load(): Pair<Track, MediaItem> =
        if (model.shouldUsePlaylistRediscovery(candidate, model.importedPlaylistPlaybackMode)) {
            model.buildImportedPlaylistPlayableTrack(candidate)
        } else {
            model.buildPlaylistPlayableTrack(candidate)
        }
}
