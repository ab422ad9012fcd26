/*
 * Sets the shared playlistTargetTrack state to its track when invoked, so composables reading that
 * state recompose.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.runtime.MutableState
import com.ralrilor.app.data.model.Track

internal class OpenPlaylistTargetAction(
    private val track: Track,
    private val playlistTargetTrack: MutableState<Track?>
) : Function0<Unit> {
    override fun invoke() {
        playlistTargetTrack.value = track
    }
}
