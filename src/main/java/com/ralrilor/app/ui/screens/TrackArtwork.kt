package com.ralrilor.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.elretra.music.R
import com.ralrilor.app.data.model.Track

/**
 * A track's cover (rememberElretraArtworkModel), cropped to the given size and shape; the
 * placeholder art shows while it loads and when it fails.
 */
@Composable
internal fun TrackArtwork(track: Track, modifier: Modifier) {
    AsyncImage(
        model = rememberElretraArtworkModel(track),
        contentDescription = null,
        modifier = modifier,
        placeholder = painterResource(R.drawable.elretra_default_song),
        error = painterResource(R.drawable.elretra_default_song),
        contentScale = ContentScale.Crop,
    )
}
