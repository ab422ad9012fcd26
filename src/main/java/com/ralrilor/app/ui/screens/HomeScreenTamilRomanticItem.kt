/*
 * Builds the Tamil romantic row of the home screen as a lazy-list item: a header that plays the
 * full tamilRomantic catalog, followed by a horizontal grid of its tracks. Playing, liking,
 * queueing and loading more all call MusicViewModel, while adding to a playlist only records the
 * chosen track in playlistTargetTrackState. The current track, playing flag and liked IDs are read
 * from State holders inside Content, which ties recomposition of this row to them.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class HomeScreenTamilRomanticItem(
    private val viewModel: MusicViewModel,
    private val uniqueHomeCatalogs: UniqueHomeCatalogs,
    private val currentTrackState: State<Track?>,
    private val isPlayingState: State<Boolean>,
    private val likedTrackIdsState: State<Set<String>>,
    private val playlistTargetTrackState: MutableState<Track?>
) {
    @Composable
    fun LazyItemScope.Content() {
        val onPlayCatalog = remember(viewModel, uniqueHomeCatalogs) {
            { viewModel.playCatalog(uniqueHomeCatalogs.tamilRomantic) }
        }
        SectionHeader("Tamil Romantic Hits", onPlayCatalog)
        val items = uniqueHomeCatalogs.tamilRomantic
        val currentTrack by currentTrackState
        val isPlaying by isPlayingState
        val likedTrackIds by likedTrackIdsState
        // Remembered with viewModel and the catalogs as keys, so the grid gets a stable callback
        // until either object is replaced.
        val onTrackClick = remember(viewModel, uniqueHomeCatalogs) {
            { track: Track -> viewModel.playCatalogTrack(track, uniqueHomeCatalogs.tamilRomantic) }
        }
        val onLike = remember(viewModel) {
            { track: Track -> viewModel.toggleLike(track) }
        }
        val onQueue = remember(viewModel) {
            { track: Track -> viewModel.addToQueue(track) }
        }
        val onAddToPlaylist = remember {
            { track: Track -> playlistTargetTrackState.value = track }
        }
        // Like the other view-model callbacks it is keyed only on viewModel, since it does not
        // read the catalogs.
        val onLoadMore = remember(viewModel) {
            { viewModel.loadMoreTamilRomantic() }
        }
        HorizontalTrackGrid(
            tracks = items,
            currentTrack = currentTrack,
            isPlaying = isPlaying,
            likedTrackIds = likedTrackIds,
            onTrackClick = onTrackClick,
            onLike = onLike,
            onQueue = onQueue,
            onAddToPlaylist = onAddToPlaylist,
            onLoadMore = onLoadMore
        )
    }
}
