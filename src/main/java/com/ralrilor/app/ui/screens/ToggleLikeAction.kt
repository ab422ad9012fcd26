/*
 * A no-argument callback that passes its fixed track to the view model's toggleLike.
 */
package com.ralrilor.app.ui.screens

import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class ToggleLikeAction(
    private val viewModel: MusicViewModel,
    private val track: Track
) : Function0<Unit> {
    override fun invoke() {
        viewModel.toggleLike(track)
    }
}
