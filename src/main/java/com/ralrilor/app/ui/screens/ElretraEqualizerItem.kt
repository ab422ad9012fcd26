/*
 * Shows an Equalizer settings row whose tap sets the shared equalizerPageVisible state to true;
 * nothing here sets it back to false.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ElretraEqualizerItem(
    private val equalizerPageVisible: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // No remember keys are needed because the lambda captures only the constructor's state
        // object.
        val onOpenEqualizer = remember {
            { equalizerPageVisible.value = true }
        }

        ElretraSettingsValueRow(
            title = "Equalizer",
            subtitle = "Adjust sound frequencies",
            value = "",
            onClick = onOpenEqualizer
        )
    }
}
