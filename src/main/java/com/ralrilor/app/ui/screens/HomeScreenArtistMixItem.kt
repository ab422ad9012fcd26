/*
 * Renders the artist-mix row of a lazy home list: a section header whose action plays the whole
 * personalizedArtistMix list, then a horizontal track grid. Playback, like and queue actions go to
 * MusicViewModel, while picking a playlist target only writes the track into the shared
 * playlistTargetTrackState.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

// Artist Mix grid
internal class HomeScreenArtistMixItem(
    private val viewModel: MusicViewModel,
    private val personalizedArtistMix: List<Track>,
    private val currentTrackState: State<Track?>,
    private val isPlayingState: State<Boolean>,
    private val likedTrackIdsState: State<Set<String>>,
    private val playlistTargetTrackState: MutableState<Track?>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SectionHeader("Favorite Artists Mix") {
            viewModel.playCatalog(personalizedArtistMix)
        }
        // The three states are read here, during composition, so a change to any of them
        // recomposes this item with fresh values.
        val currentTrack = currentTrackState.value
        val isPlaying = isPlayingState.value
        val likedTrackIds = likedTrackIdsState.value
        HorizontalTrackGrid(
            personalizedArtistMix,
            currentTrack,
            isPlaying,
            likedTrackIds,
            { viewModel.playCatalogTrack(it, personalizedArtistMix) },
            { viewModel.toggleLike(it) },
            { viewModel.addToQueue(it) },
            { playlistTargetTrackState.value = it }
        )
    }
}
