/*
 * Draws the Tamil party and dance row of the home screen inside a lazy list: a header that plays
 * the whole tamilDance catalog, then a horizontal grid of those tracks. Track taps play within the
 * same catalog, and like, queue and load-more go to MusicViewModel. The add-to-playlist action
 * stores the track in playlistTargetTrackState rather than acting directly. The three read-only
 * State holders are dereferenced in Content, so the row recomposes when playback or likes change.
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

internal class HomeScreenTamilDanceItem(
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
            { viewModel.playCatalog(uniqueHomeCatalogs.tamilDance) }
        }
        SectionHeader("Tamil Party & Dance", onPlayCatalog)
        val items = uniqueHomeCatalogs.tamilDance
        // Delegated reads subscribe this composable to each State, so a change of track, play flag
        // or liked set recomposes the grid.
        val currentTrack by currentTrackState
        val isPlaying by isPlayingState
        val likedTrackIds by likedTrackIdsState
        // The catalog list is passed along with the track, so playback is started with tamilDance
        // as its context, not just the single track.
        val onTrackClick = remember(viewModel, uniqueHomeCatalogs) {
            { track: Track -> viewModel.playCatalogTrack(track, uniqueHomeCatalogs.tamilDance) }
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
        val onLoadMore = remember(viewModel) {
            { viewModel.loadMoreTamilDance() }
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
