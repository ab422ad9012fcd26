/*
 * Builds one track row of a lazy list by reading the track at index and passing TrackListItem its
 * current, playing and liked flags plus four remembered callbacks. The State fields are read
 * during composition, so a change to the current track, the playing flag or the liked ids
 * recomposes the row.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

// Content of one track row in a lazy list; the row callbacks are kept across
// recompositions as long as the values they capture stay the same.
internal class TrackItemContent(
    private val items: List<Track>,
    private val viewModel: MusicViewModel,
    private val searchResults: State<List<Track>>,
    private val currentTrack: State<Track?>,
    private val isPlaying: State<Boolean>,
    private val likedTrackIds: State<Set<String>>,
    private val playlistTargetTrack: MutableState<Track?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val track = items[index]
        // Tracks are matched by id, not by instance, so a different Track object with an equal id
        // still counts as current.
        val isCurrent = currentTrack.value?.id == track.id
        // Only the current row can show playing; if another track plays, this row gets false.
        val isCurrentlyPlaying = isCurrent && isPlaying.value
        val isLiked = track.id in likedTrackIds.value
        TrackListItem(
            track = track,
            isCurrentTrack = isCurrent,
            isPlaying = isCurrentlyPlaying,
            isLiked = isLiked,
            onClick = remember(viewModel, track, searchResults) { PlaySearchTrackAction(viewModel, track, searchResults) },
            onLike = remember(viewModel, track) { ToggleLikeAction(viewModel, track) },
            onQueue = remember(viewModel, track) { AddToQueueAction(viewModel, track) },
            onPlaylist = remember(track) { OpenPlaylistTargetAction(track, playlistTargetTrack) },
        )
    }
}
