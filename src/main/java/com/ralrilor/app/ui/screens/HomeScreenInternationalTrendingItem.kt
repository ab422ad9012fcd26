/*
 * Draws the "International Trending Now" item of the home screen from the internationalTrending
 * catalog, in the same way as the R&B item. The header plays that catalog. The grid takes the
 * current track, the playing flag and the liked ids from State reads made during composition, and
 * sends like, queue and track clicks to the view model. Add-to-playlist writes the track into a
 * shared MutableState and does not call the view model.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

/**
 * Each constructor parameter is a State holder that is read during composition, so a change to the
 * playing track, the playing flag or the liked set recomposes this grid.
 */
internal class HomeScreenInternationalTrendingItem(
    private val viewModel: MusicViewModel,
    private val uniqueHomeCatalogs: UniqueHomeCatalogs,
    private val currentTrackState: State<Track?>,
    private val isPlayingState: State<Boolean>,
    private val likedTrackIdsState: State<Set<String>>,
    private val playlistTargetTrackState: MutableState<Track?>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SectionHeader(title = "International Trending Now") { viewModel.playCatalog(uniqueHomeCatalogs.internationalTrending) }
        HorizontalTrackGrid(
            tracks = uniqueHomeCatalogs.internationalTrending,
            currentTrack = currentTrackState.value,
            isPlaying = isPlayingState.value,
            likedTrackIds = likedTrackIdsState.value,
            onTrackClick = { track -> viewModel.playCatalogTrack(track = track, catalog = uniqueHomeCatalogs.internationalTrending) },
            onLike = { track: Track -> viewModel.toggleLike(track) },
            onQueue = { track: Track -> viewModel.addToQueue(track) },
            onAddToPlaylist = { track: Track -> playlistTargetTrackState.value = track },
        )
    }
}
