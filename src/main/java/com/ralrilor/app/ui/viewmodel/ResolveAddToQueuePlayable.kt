/*
 * Chooses how to turn one track into a track and media item pair for the queue by checking the
 * view model's modes in a fixed order, where the first match wins.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import com.ralrilor.app.data.model.Track

internal suspend fun MusicViewModel.resolveAddToQueuePlayable(
    track: Track,
): Pair<Track, MediaItem>? {
    if (searchQueueMode) return buildSearchPlayableTrack(track)
    // Within playlist mode, rediscovery is checked before the plain playlist build, so it takes
    // precedence for matching tracks.
    if (playlistPlaybackMode && shouldUsePlaylistRediscovery(track, importedPlaylistPlaybackMode)) {
        return buildImportedPlaylistPlayableTrack(track)
    }
    if (playlistPlaybackMode) return buildPlaylistPlayableTrack(track)
    // Rediscovery can still apply outside playlist mode, with the imported flag passed as false.
    if (shouldUsePlaylistRediscovery(track, false)) {
        return buildImportedPlaylistPlayableTrack(track)
    }
    // YouTube-backed tracks need their audio stream resolved before playback
    val forceAudioResolve = track.youtubeVideoId.isNotBlank() ||
        track.audioUrl.startsWith("yt:") ||
        track.audioUrl.startsWith("yt-") ||
        track.audioUrl.contains("youtube", ignoreCase = true)
    return buildPlayableTrack(track, forceAudioResolve)
}
