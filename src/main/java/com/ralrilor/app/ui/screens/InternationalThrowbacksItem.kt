/*
 * Same layout as the love section, but every action uses the internationalThrowbacks list: the
 * header's "See all" plays that entire list, and a grid tap plays the tapped track within it.
 * Current track, playing flag and liked ids are read from State during composition, so changes
 * redraw the grid. Like and queue go straight to the view model, while "add to playlist" only
 * stores the track in the caller's playlistTargetTrack state.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class InternationalThrowbacksItem(
    val viewModel: MusicViewModel,
    val uniqueHomeCatalogs: UniqueHomeCatalogs,
    val currentTrack: androidx.compose.runtime.State<Track?>,
    val isPlaying: androidx.compose.runtime.State<Boolean>,
    val likedTrackIds: androidx.compose.runtime.State<Set<String>>,
    val playlistTargetTrack: MutableState<Track?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        val onInternationalThrowbacksSeeAll = remember(viewModel, uniqueHomeCatalogs) {
            {
                viewModel.playCatalog(uniqueHomeCatalogs.internationalThrowbacks)
            }
        }
        SectionHeader("International Throwbacks", onInternationalThrowbacksSeeAll)
        // Like and queue depend only on viewModel, so they are keyed on it alone; onAddToPlaylist
        // uses remember with no keys, so the first lambda, which captures this instance's
        // playlistTargetTrack, is kept for the item's lifetime.
        HorizontalTrackGrid(
            tracks = uniqueHomeCatalogs.internationalThrowbacks,
            currentTrack = currentTrack.value,
            isPlaying = isPlaying.value,
            likedTrackIds = likedTrackIds.value,
            onTrackClick = remember(viewModel, uniqueHomeCatalogs) {
                { track ->
                    viewModel.playCatalogTrack(track, uniqueHomeCatalogs.internationalThrowbacks)
                }
            },
            onLike = remember(viewModel) {
                { track ->
                    viewModel.toggleLike(track)
                }
            },
            onQueue = remember(viewModel) {
                { track ->
                    viewModel.addToQueue(track)
                }
            },
            onAddToPlaylist = remember {
                { track ->
                    playlistTargetTrack.value = track
                }
            },
        )
    }
}
