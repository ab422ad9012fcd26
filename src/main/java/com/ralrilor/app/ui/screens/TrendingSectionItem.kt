/*
 * Renders the trending section of a lazy list: a header with the track count and a play-all
 * action, above a vertical list. Taps in that list play a track with the trending list passed
 * alongside it, or toggle its like through MusicViewModel.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

// Lazy list item showing the daily trending tracks as a vertical list.
internal class TrendingSectionItem(
    private val dailyTrending: List<Track>,
    private val viewModel: MusicViewModel,
    private val currentTrack: State<Track?>,
    private val isPlaying: State<Boolean>,
    private val likedTrackIds: State<Set<String>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val onPlayAll = remember(viewModel, dailyTrending) { { viewModel.playCatalog(dailyTrending) } }
        SectionHeader("Trending Viral Hits (${dailyTrending.size})", onPlayAll)

        val onPlay = remember(viewModel, dailyTrending) {
            { track: Track -> viewModel.playCatalogTrack(track, dailyTrending) }
        }
        // Keyed only on viewModel because, unlike onPlay, it captures no list.
        val onLike = remember(viewModel) { { track: Track -> viewModel.toggleLike(track) } }

        // There is no empty check, so an empty list still shows the header as "(0)" above an empty
        // list.
        VerticalTrackList(
            tracks = dailyTrending,
            currentTrack = currentTrack.value,
            isPlaying = isPlaying.value,
            likedTrackIds = likedTrackIds.value,
            onPlayTrack = onPlay,
            onLikeToggle = onLike
        )
    }
}
