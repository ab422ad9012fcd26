/*
 * Chooses how a catalog track becomes playable: tracks needing playlist rediscovery, with explicit
 * rediscovery off, use the imported-playlist builder, others build as user-selected.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import com.ralrilor.app.data.model.Track

internal suspend fun MusicViewModel.resolvePlayableCatalogTrack(
    candidate: Track
): Pair<Track, MediaItem> = if (
    shouldUsePlaylistRediscovery(
        track = candidate,
        allowExplicitRediscover = false
    )
) {
    buildImportedPlaylistPlayableTrack(candidate)
} else {
    buildPlayableTrack(
        candidate,
        userSelected = true
    )
}
