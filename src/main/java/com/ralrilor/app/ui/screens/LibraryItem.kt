/*
 * Renders the library tab for one lazy-list item, picking a view from the signed-in user held in
 * authUser. With no user, the sign-in action only sets the shared isAuthDialogVisible flag to
 * true. With a user, the signed-in view gets snapshots of the current track, playing flag, liked
 * ids and liked tracks, plus a callback that switches activeNavTab to "search".
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.ralrilor.app.auth.ElretraUser
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class LibraryItem(
    val viewModel: MusicViewModel,
    val authUser: androidx.compose.runtime.State<ElretraUser?>,
    val isAuthDialogVisible: MutableState<Boolean>,
    val currentTrack: androidx.compose.runtime.State<Track?>,
    val isPlaying: androidx.compose.runtime.State<Boolean>,
    val likedTrackIds: androidx.compose.runtime.State<Set<String>>,
    val likedTracks: androidx.compose.runtime.State<List<Track>>,
    val activeNavTab: MutableState<String>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        // Binding authUser.value to user reads the state once, so both branches see the same value
        // and the else branch gets a non-null ElretraUser.
        when (val user = authUser.value) {
            null -> {
                SignedOutLibraryView(onSignIn = remember {
                    {
                        isAuthDialogVisible.value = true
                    }
                })
            }

            else -> {
                // SignedInLibraryView is an extension on LazyItemScope, so it is called on the
                // scope passed into invoke.
                scope.SignedInLibraryView(
                    authUser = user,
                    viewModel = viewModel,
                    currentTrack = currentTrack.value,
                    isPlaying = isPlaying.value,
                    likedTrackIds = likedTrackIds.value,
                    likedTracks = likedTracks.value,
                    onGoSearch = remember {
                        {
                            activeNavTab.value = "search"
                        }
                    },
                )
            }
        }
    }
}
