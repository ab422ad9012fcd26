package com.ralrilor.app.ui.screens

import androidx.compose.runtime.MutableState
import com.ralrilor.app.data.model.Track

internal class LikeMenuAction(
    private val onLikeClick: (Track) -> Unit,
    private val track: Track,
    private val menuExpanded: MutableState<Boolean>,
) : () -> Unit {
    // Toggles the like, then closes the menu like the other menu actions.
    override fun invoke() {
        onLikeClick(track)
        menuExpanded.value = false
    }
}
