package com.ralrilor.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elretra.music.R
import com.ralrilor.app.data.model.Track

/** The image model for a track's cover: its URL as given, else (a blank URL) the placeholder art. */
@Composable
internal fun rememberElretraArtworkModel(track: Track): Any =
    remember(track.coverUrl) { track.coverUrl.ifBlank { R.drawable.elretra_default_song } }
