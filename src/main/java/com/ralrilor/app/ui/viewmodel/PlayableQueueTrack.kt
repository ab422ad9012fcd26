/*
 * Builds a Track and MediaItem pair for one queue track, always passing true as
 * buildPlayableTrack's second argument.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import com.ralrilor.app.data.model.Track

internal class PlayableQueueTrack(
    private val model: MusicViewModel,
    private val queueTrack: Track,
) {
    suspend fun load(): Pair<Track, MediaItem> =
        model.buildPlayableTrack(queueTrack, true)
}
