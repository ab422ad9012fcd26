package com.ralrilor.app.audio

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import com.ralrilor.app.PlaybackService
import com.ralrilor.app.data.network.ElretraBackend

/** The mute that the full player sets (MusicViewModel.toggleMute), kept with the playback preferences. */
const val PLAYBACK_MUTED_KEY = "playback_muted"

/**
 * Applies the stored playback preferences to PlaybackService's player: speed and pitch, and the
 * volume scaled by the fades (rising over the first "fade_in" seconds of a track, falling over its
 * last "fade_out" seconds), or silence while [PLAYBACK_MUTED_KEY] is set. Does nothing while the
 * service is not running.
 */
fun applyElretraPlaybackPreferences(context: Context) {
    val player: ExoPlayer = PlaybackService.player ?: return
    val prefs = context.getSharedPreferences(ElretraBackend.PREFS, Context.MODE_PRIVATE)
    player.playbackParameters = PlaybackParameters(
        prefs.getFloat("playback_speed", 1f),
        prefs.getFloat("playback_pitch", 1f),
    )
    val fadeInMs: Float = prefs.getFloat("fade_in", 0f) * 1000
    val fadeOutMs: Float = prefs.getFloat("fade_out", 0f) * 1000
    var fade = 1f
    if (fadeInMs > 0) fade = minOf(fade, player.currentPosition / fadeInMs)
    // The duration is unknown until the track is prepared, so there is no fade out before that.
    if (fadeOutMs > 0 && player.duration != C.TIME_UNSET) {
        fade = minOf(fade, (player.duration - player.currentPosition) / fadeOutMs)
    }
    player.volume = if (prefs.getBoolean(PLAYBACK_MUTED_KEY, false)) 0f else prefs.getFloat("playback_volume", 1f) * fade.coerceIn(0f, 1f)
}
