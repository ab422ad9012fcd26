/*
 * Picks how a track becomes a track and media item pair: the imported-playlist builder when
 * shouldUsePlaylistRediscovery (called with false) says so, otherwise the plain builder. A null
 * result means the track is skipped.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import com.ralrilor.app.data.model.Track

internal suspend fun MusicViewModel.resolvePlayableTrack(track: Track): Pair<Track, MediaItem>? {
    return if (shouldUsePlaylistRediscovery(track, false)) {
        buildImportedPlaylistPlayableTrack(track)
    } else {
        buildPlaylistPlayableTrack(track)
    }
}
