/*
 * Fills one lazy-list item with a section header and a horizontal grid built from the
 * internationalLove list of uniqueHomeCatalogs, and routes taps to the MusicViewModel. The three
 * State fields are read with .value during composition, so the grid recomposes whenever the
 * current track, the playing flag or the liked ids change. Choosing "add to playlist" calls no
 * view model method; it only writes the track into playlistTargetTrack, a MutableState the caller
 * owns and can react to.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

/**
 * Lazy-list item content for the "International Love & Pop" section; the list calls it with its
 * item scope.
 */
internal class InternationalLoveItem(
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
        // Keyed on viewModel and uniqueHomeCatalogs, so the header keeps the same lambda across
        // recompositions until either changes; "See all" hands the whole section list to
        // playCatalog.
        val onInternationalLoveSeeAll = remember(viewModel, uniqueHomeCatalogs) {
            {
                viewModel.playCatalog(uniqueHomeCatalogs.internationalLove)
            }
        }
        SectionHeader("International Love & Pop", onInternationalLoveSeeAll)
        HorizontalTrackGrid(
            tracks = uniqueHomeCatalogs.internationalLove,
            currentTrack = currentTrack.value,
            isPlaying = isPlaying.value,
            likedTrackIds = likedTrackIds.value,
            onTrackClick = remember(viewModel, uniqueHomeCatalogs) {
                { track ->
                    viewModel.playCatalogTrack(track, uniqueHomeCatalogs.internationalLove)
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
