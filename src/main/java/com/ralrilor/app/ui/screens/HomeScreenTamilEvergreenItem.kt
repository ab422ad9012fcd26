/*
 * Renders one home-screen lazy-list item: a header that plays the whole Tamil evergreen catalog,
 * then a horizontal grid of its tracks. Track actions go to MusicViewModel, except
 * add-to-playlist, which only stores the chosen track in playlistTargetTrack.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class HomeScreenTamilEvergreenItem(
    private val viewModel: MusicViewModel,
    private val uniqueHomeCatalogs: UniqueHomeCatalogs,
    private val currentTrack: State<Track?>,
    private val isPlaying: State<Boolean>,
    private val likedTrackIds: State<Set<String>>,
    private val playlistTargetTrack: MutableState<Track?>,
) {
    /**
     * As an operator extension on LazyItemScope, this runs as a plain call inside a lazy item
     * block. Reading each State's value here makes this item recompose whenever that value
     * changes.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
            SectionHeader("Tamil Evergreen Classics") { viewModel.playCatalog(uniqueHomeCatalogs.tamilEvergreen) }
            // Its onLoadMore calls loadMoreTamilEvergreen. The
            // header and play lambdas read tamilEvergreen when invoked, not when the row is
            // composed.
            HorizontalTrackGrid(
                tracks = uniqueHomeCatalogs.tamilEvergreen,
                currentTrack = currentTrack.value,
                isPlaying = isPlaying.value,
                likedTrackIds = likedTrackIds.value,
                onTrackClick = { viewModel.playCatalogTrack(it, uniqueHomeCatalogs.tamilEvergreen) },
                onLike = { viewModel.toggleLike(it) },
                onQueue = { viewModel.addToQueue(it) },
                onAddToPlaylist = { playlistTargetTrack.value = it },
                onLoadMore = { viewModel.loadMoreTamilEvergreen() }
            )
    }
}
