/*
 * Plays its track together with the search results as they are at call time, because
 * searchResults.value is read on invoke, not at construction.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.runtime.State
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class PlaySearchTrackAction(
    private val viewModel: MusicViewModel,
    private val track: Track,
    private val searchResults: State<List<Track>>
) : Function0<Unit> {
    override fun invoke() {
        viewModel.playSearchTrack(track, searchResults.value)
    }
}
