/*
 * Mirrors player events into the view model. The playing flag is copied directly. Each media item
 * transition maps the mediaId to a Track, which becomes the current track, is saved as last played
 * and is recorded as playback interest.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.ralrilor.app.data.repository.MusicRepository

class PlayerStateListener(
    private val viewModel: MusicViewModel
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        viewModel._isPlaying.value = isPlaying
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // A null item ends the handler and leaves the current track unchanged.
        val id = mediaItem?.mediaId ?: return
        // Look up track from queue first, then from repository
        val track = viewModel._queue.value.firstOrNull { it.id == id }
            ?: MusicRepository.getTrackById(id)
        // An id found in neither the queue nor the repository changes nothing.
        if (track != null) {
            viewModel._currentTrack.value = track
            viewModel.saveLastPlayedTrack(track)
            viewModel.recordPlaybackInterest(track)
        }
    }
}
