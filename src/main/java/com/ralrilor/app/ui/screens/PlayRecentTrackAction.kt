/*
 * Wraps playing one track from the recent-plays list as a no-argument callback.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.runtime.MutableState
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class PlayRecentTrackAction(val viewModel: MusicViewModel, val track: Track, val recentPlays: MutableState<List<Track>>) : Function0<Unit> {
    /**
     * The list is read at click time, so playTrack gets the recent plays current when invoked, not
     * when the action was built.
     */
    override fun invoke() { viewModel.playTrack(track, recentPlays.value) }
}
