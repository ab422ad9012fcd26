/*
 * Renders the For You row of a lazy home list: a header that plays all of personalizedForYou, then
 * a horizontal grid whose callbacks go to MusicViewModel.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

// For You track grid
internal class HomeScreenForYouItem(
    private val viewModel: MusicViewModel,
    private val personalizedForYou: List<Track>,
    private val currentTrackState: State<Track?>,
    private val isPlayingState: State<Boolean>,
    private val likedTrackIdsState: State<Set<String>>,
    private val playlistTargetTrackState: MutableState<Track?>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SectionHeader("For You") {
            viewModel.playCatalog(personalizedForYou)
        }
        val currentTrack = currentTrackState.value
        val isPlaying = isPlayingState.value
        val likedTrackIds = likedTrackIdsState.value
        // Tapping one track also passes the full personalizedForYou list, so playCatalogTrack gets
        // the surrounding catalog along with the track. The last lambda stores the track in
        // playlistTargetTrackState instead of calling the view model.
        HorizontalTrackGrid(
            personalizedForYou,
            currentTrack,
            isPlaying,
            likedTrackIds,
            { viewModel.playCatalogTrack(it, personalizedForYou) },
            { viewModel.toggleLike(it) },
            { viewModel.addToQueue(it) },
            { playlistTargetTrackState.value = it }
        )
    }
}
