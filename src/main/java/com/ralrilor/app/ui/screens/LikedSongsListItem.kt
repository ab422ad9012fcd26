/*
 * Renders the liked-songs section of a lazy list with a header showing the count, then either an
 * empty hint or a vertical list. Row taps go to MusicViewModel with the whole liked list passed
 * alongside the track, and heart taps toggle the like. currentTrack, isPlaying and likedTrackIds
 * are read during composition, so changes to them recompose this item.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

// Lazy list item showing the liked tracks as a vertical list, or a hint when there are none.
internal class LikedSongsListItem(
    private val likedList: List<Track>,
    private val viewModel: MusicViewModel,
    private val currentTrack: State<Track?>,
    private val isPlaying: State<Boolean>,
    private val likedTrackIds: State<Set<String>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val onPlayAll = remember(viewModel, likedList) { { viewModel.playCatalog(likedList) } }
        // The title carries the count, so three liked tracks give "Your Liked Songs (3)". The
        // header and its play-all action show even when the list is empty.
        SectionHeader("Your Liked Songs (${likedList.size})", onPlayAll)

        if (likedList.isEmpty()) {
            Box(modifier = Modifier.fillMaxWidth().height(180.dp), contentAlignment = Alignment.Center) {
                Text("No liked tracks yet. Tap heart on any track!", color = Color.Gray, fontSize = 14.sp)
            }
        } else {
            // Remembered inside the branch, so these lambdas are dropped while the list is empty
            // and rebuilt when tracks return.
            val onPlay = remember(viewModel, likedList) {
                { track: Track -> viewModel.playCatalogTrack(track, likedList) }
            }
            val onLike = remember(viewModel) { { track: Track -> viewModel.toggleLike(track) } }

            VerticalTrackList(
                tracks = likedList,
                currentTrack = currentTrack.value,
                isPlaying = isPlaying.value,
                likedTrackIds = likedTrackIds.value,
                onPlayTrack = onPlay,
                onLikeToggle = onLike
            )
        }
    }
}
