/*
 * Picks how a candidate track becomes playable: the imported-playlist builder when rediscovery
 * applies, otherwise the standard builder.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import com.ralrilor.app.data.model.Track
import kotlin.Pair

internal suspend fun MusicViewModel.trackPlayable(candidate: Track): Pair<Track, MediaItem> {
    return if (shouldUsePlaylistRediscovery(candidate, false)) {
        buildImportedPlaylistPlayableTrack(candidate)
    } else {
        buildPlayableTrack(candidate)
    }
}
