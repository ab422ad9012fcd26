/*
 * Renders the liked-songs section of a lazy list as a header, whose action plays every liked
 * track, above a horizontal grid whose row actions call MusicViewModel. invoke reads the held
 * State values and builds remembered callbacks for the grid.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class LikedSongsGridItem(
    private val viewModel: MusicViewModel,
    private val likedSongs: List<Track>,
    private val currentTrack: State<Track?>,
    private val isPlaying: State<Boolean>,
    private val likedTrackIds: State<Set<String>>,
    private val playlistTargetTrack: MutableState<Track?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Keyed on the list it captures, so a new list yields a new lambda instead of replaying
        // the old list; otherwise the same instance is passed down on each recomposition.
        val onPlayAll = remember(viewModel, likedSongs) { { viewModel.playCatalog(likedSongs) } }
        SectionHeader("Liked Songs", onPlayAll)

        val onPlay = remember(viewModel, likedSongs) {
            { track: Track -> viewModel.playCatalogTrack(track, likedSongs) }
        }
        val onLike = remember(viewModel) { { track: Track -> viewModel.toggleLike(track) } }
        val onAddToQueue = remember(viewModel) { { track: Track -> viewModel.addToQueue(track) } }
        // Has no keys, so the first lambda is kept; it only stores the tapped track in the shared
        // state for whoever observes it.
        val onPlaylist = remember { { track: Track -> playlistTargetTrack.value = track } }

        HorizontalTrackGrid(
            tracks = likedSongs,
            currentTrack = currentTrack.value,
            isPlaying = isPlaying.value,
            likedTrackIds = likedTrackIds.value,
            onTrackClick = onPlay,
            onLike = onLike,
            onQueue = onAddToQueue,
            onAddToPlaylist = onPlaylist
        )
    }
}
