/*
 * Renders the English pop row of the home screen as a lazy-list item: a header whose action plays
 * the whole englishPop catalog, then a horizontal grid of its tracks. Taps for playback, likes,
 * queueing and loading more go to MusicViewModel. Choosing "add to playlist" only writes the track
 * into playlistTargetTrackState, the one state the class changes. Current track, playing flag and
 * liked IDs are read inside Content, so changes to them recompose this item.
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

internal class HomeScreenEnglishPopItem(
    private val viewModel: MusicViewModel,
    private val uniqueHomeCatalogs: UniqueHomeCatalogs,
    private val currentTrackState: State<Track?>,
    private val isPlayingState: State<Boolean>,
    private val likedTrackIdsState: State<Set<String>>,
    private val playlistTargetTrackState: MutableState<Track?>
) {
    @Composable
    fun LazyItemScope.Content() {
        // Keyed on the catalogs object, so recompositions reuse the same lambda, and a new
        // UniqueHomeCatalogs instance yields one over the new list.
        val onPlayCatalog = remember(viewModel, uniqueHomeCatalogs) {
            { viewModel.playCatalog(uniqueHomeCatalogs.englishPop) }
        }
        SectionHeader("International Pop Hits", onPlayCatalog)
        val items = uniqueHomeCatalogs.englishPop
        val currentTrack by currentTrackState
        val isPlaying by isPlayingState
        val likedTrackIds by likedTrackIdsState
        val onTrackClick = remember(viewModel, uniqueHomeCatalogs) {
            { track: Track -> viewModel.playCatalogTrack(track, uniqueHomeCatalogs.englishPop) }
        }
        val onLike = remember(viewModel) {
            { track: Track -> viewModel.toggleLike(track) }
        }
        val onQueue = remember(viewModel) {
            { track: Track -> viewModel.addToQueue(track) }
        }
        // Sets the shared target track instead of calling the view model, so whoever reads that
        // state decides how the playlist choice is shown.
        val onAddToPlaylist = remember {
            { track: Track -> playlistTargetTrackState.value = track }
        }
        val onLoadMore = remember(viewModel) {
            { viewModel.loadMoreEnglishPop() }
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
