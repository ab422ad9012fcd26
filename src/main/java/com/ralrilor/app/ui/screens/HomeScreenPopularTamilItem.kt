/*
 * Renders the Popular Tamil Hits row, taking its tracks from uniqueHomeCatalogs.popularTamil
 * rather than from a list it holds itself. It has the same header-playback, like, queue and
 * playlist-target callbacks as the other home grids, plus one more that calls
 * viewModel.loadMoreTamil().
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

// Popular Tamil Hits grid
internal class HomeScreenPopularTamilItem(
    private val viewModel: MusicViewModel,
    private val uniqueHomeCatalogs: UniqueHomeCatalogs,
    private val currentTrackState: State<Track?>,
    private val isPlayingState: State<Boolean>,
    private val likedTrackIdsState: State<Set<String>>,
    private val playlistTargetTrackState: MutableState<Track?>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SectionHeader("Popular Tamil Hits") {
            viewModel.playCatalog(uniqueHomeCatalogs.popularTamil)
        }
        // This list is read once per composition for display. The header and play-track lambdas
        // read uniqueHomeCatalogs.popularTamil again when they run, so they use whatever the
        // property returns at tap time.
        val popularTamil = uniqueHomeCatalogs.popularTamil
        val currentTrack = currentTrackState.value
        val isPlaying = isPlayingState.value
        val likedTrackIds = likedTrackIdsState.value
        HorizontalTrackGrid(
            popularTamil,
            currentTrack,
            isPlaying,
            likedTrackIds,
            { viewModel.playCatalogTrack(it, uniqueHomeCatalogs.popularTamil) },
            { viewModel.toggleLike(it) },
            { viewModel.addToQueue(it) },
            { playlistTargetTrackState.value = it },
            { viewModel.loadMoreTamil() }
        )
    }
}
