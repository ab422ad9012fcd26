package com.ralrilor.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elretra.music.R
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.network.ElretraBackend

/**
 * The image model for a track's cover: its URL only when the app's own backend serves it, else the
 * placeholder art. Covers on public hosts are never loaded, so the app reaches no host but the
 * backend.
 */
@Composable
internal fun rememberElretraArtworkModel(track: Track): Any {
    val baseUrl: String = ElretraBackend.baseUrl
    return remember(track.coverUrl, baseUrl) {
        if (track.coverUrl.isNotBlank() && track.coverUrl.startsWith(baseUrl)) track.coverUrl
        else R.drawable.elretra_default_song
    }
}
