/*
 * Shows the international catalog as one lazy-list item. A header's action plays the whole list,
 * and below it every track is drawn with the current track, playing flag and liked ids read from
 * State.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class InternationalCollectionItem(
    private val internationalCatalog: List<Track>,
    private val viewModel: MusicViewModel,
    private val currentTrack: State<Track?>,
    private val isPlaying: State<Boolean>,
    private val likedTrackIds: State<Set<String>>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
            SectionHeader(
                "International Collection (${internationalCatalog.size})",
                { viewModel.playCatalog(internationalCatalog) }
            )

            VerticalTrackList(
                tracks = internationalCatalog,
                currentTrack = currentTrack.value,
                isPlaying = isPlaying.value,
                likedTrackIds = likedTrackIds.value,
                onPlayTrack = { track -> viewModel.playCatalogTrack(track, internationalCatalog) },
                onLikeToggle = viewModel::toggleLike
            )
    }
}
