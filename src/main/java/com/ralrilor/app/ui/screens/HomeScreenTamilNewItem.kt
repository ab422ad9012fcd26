/*
 * Renders one home-screen lazy-list item: a header that plays the whole Tamil new catalog, then a
 * horizontal grid of its tracks. Like, queue and track clicks go to MusicViewModel, and
 * add-to-playlist only sets playlistTargetTrack.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class HomeScreenTamilNewItem(
    private val viewModel: MusicViewModel,
    private val uniqueHomeCatalogs: UniqueHomeCatalogs,
    private val currentTrack: State<Track?>,
    private val isPlaying: State<Boolean>,
    private val likedTrackIds: State<Set<String>>,
    private val playlistTargetTrack: MutableState<Track?>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
            SectionHeader("Tamil New & Trending") { viewModel.playCatalog(uniqueHomeCatalogs.tamilNew) }
            // A clicked track is played together with tamilNew as its catalog. The State values
            // are read here during composition, so changes to them redraw this grid. No onLoadMore
            // is passed.
            HorizontalTrackGrid(
                tracks = uniqueHomeCatalogs.tamilNew,
                currentTrack = currentTrack.value,
                isPlaying = isPlaying.value,
                likedTrackIds = likedTrackIds.value,
                onTrackClick = { viewModel.playCatalogTrack(it, uniqueHomeCatalogs.tamilNew) },
                onLike = { viewModel.toggleLike(it) },
                onQueue = { viewModel.addToQueue(it) },
                onAddToPlaylist = { playlistTargetTrack.value = it }
            )
    }
}
