package com.ralrilor.app.audio

import android.content.Context
import android.os.Handler
import androidx.media3.common.Player

/** While [player] plays, applies the playback preferences five times a second, so the fades follow the position. */
class ElretraFadeListener(
    private val context: Context,
    private val player: Player,
) : Player.Listener, Runnable {
    private val handler = Handler(player.applicationLooper)

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        handler.removeCallbacks(this)
        if (isPlaying) handler.post(this)
    }

    override fun run() {
        applyElretraPlaybackPreferences(context)
        if (player.isPlaying) handler.postDelayed(this, 200)
    }
}
