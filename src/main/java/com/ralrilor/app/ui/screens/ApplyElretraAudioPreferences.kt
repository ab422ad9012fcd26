package com.ralrilor.app.ui.screens

import android.content.Context
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import androidx.media3.exoplayer.ExoPlayer
import com.ralrilor.app.PlaybackService
import com.ralrilor.app.data.network.ElretraBackend

// Kept between calls, so a change updates these effects instead of stacking new ones on the session.
// Internal for the tests: Robolectric keeps no list of the effects made on SDK 35.
internal var elretraEqualizer: Equalizer? = null
internal var elretraLoudnessEnhancer: LoudnessEnhancer? = null
private var effectPlayer: ExoPlayer? = null

/**
 * Applies the stored equalizer (on/off and the five bands) and volume normalization to the audio
 * session of PlaybackService's player. Does nothing while the service is not running.
 */
fun applyElretraAudioPreferences(context: Context) {
    val player: ExoPlayer = PlaybackService.player ?: return
    val prefs = context.getSharedPreferences(ElretraBackend.PREFS, Context.MODE_PRIVATE)
    // A new service has a new player, and the old effects belong to the released one's session.
    if (player !== effectPlayer) {
        elretraEqualizer?.release()
        elretraLoudnessEnhancer?.release()
        elretraEqualizer = Equalizer(0, player.audioSessionId)
        elretraLoudnessEnhancer = LoudnessEnhancer(player.audioSessionId)
        effectPlayer = player
    }
    val eq: Equalizer = elretraEqualizer!!
    // The platform Equalizer's bands are 60 Hz, 230 Hz, 910 Hz, 3.6 kHz and 14 kHz, as on the page;
    // levels are in millibels.
    elretraBandKeys.forEachIndexed { band, key ->
        eq.setBandLevel(band.toShort(), (prefs.getFloat(key, 0f) * 100).toInt().toShort())
    }
    eq.enabled = prefs.getBoolean("equalizer_enabled", false)
    // Normalization lifts quiet tracks by 6 dB; the enhancer's limiter keeps loud ones from clipping.
    val normalize: Boolean = prefs.getBoolean("volume_normalization", false)
    elretraLoudnessEnhancer!!.setTargetGain(if (normalize) 600 else 0)
    elretraLoudnessEnhancer!!.enabled = normalize
}
