/*
 * Polls the controller every 500 ms for ever, copying position (never negative), duration and
 * playing state into view-model state. It stops only when the calling coroutine is cancelled.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.session.MediaController
import kotlinx.coroutines.delay

internal suspend fun MusicViewModel.pollPlaybackProgress(controller: MediaController) {
    while (true) {
        _currentPosition.value = controller.currentPosition.coerceAtLeast(0L)
        // A non-positive controller duration falls back to the current track, e.g. 215 s gives
        // 215000 ms, or to 180000 ms with no track.
        _duration.value = when {
            controller.duration > 0L -> controller.duration
            else -> _currentTrack.value?.let { it.durationSeconds * 1000L } ?: 180_000L
        }
        _isPlaying.value = controller.isPlaying
        delay(500L)
    }
}
