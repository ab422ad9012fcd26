/*
 * Renders one home-screen lazy-list item: a header that plays the whole Tamil modern catalog, then
 * a horizontal grid of its tracks. Track actions go to MusicViewModel, while add-to-playlist only
 * records the track in playlistTargetTrack.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class HomeScreenTamilModernItem(
    private val viewModel: MusicViewModel,
    private val uniqueHomeCatalogs: UniqueHomeCatalogs,
    private val currentTrack: State<Track?>,
    private val isPlaying: State<Boolean>,
    private val likedTrackIds: State<Set<String>>,
    private val playlistTargetTrack: MutableState<Track?>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
            SectionHeader("Tamil Modern Hits") { viewModel.playCatalog(uniqueHomeCatalogs.tamilModern) }
            // The State values are read during composition, so the grid is redrawn when the
            // playing track, play state or liked set changes. Unlike the evergreen item, no
            // onLoadMore is passed here.
            HorizontalTrackGrid(
                tracks = uniqueHomeCatalogs.tamilModern,
                currentTrack = currentTrack.value,
                isPlaying = isPlaying.value,
                likedTrackIds = likedTrackIds.value,
                onTrackClick = { viewModel.playCatalogTrack(it, uniqueHomeCatalogs.tamilModern) },
                onLike = { viewModel.toggleLike(it) },
                onQueue = { viewModel.addToQueue(it) },
                onAddToPlaylist = { playlistTargetTrack.value = it }
            )
    }
}
