/*
 * Renders the equalizer's Mid slider, labelled 910 Hz, as a lazy-list item driven by shared band,
 * preset and enabled states. On each slider change it stores the level, sets the preset to Custom
 * in state and in the "equalizer_preset" preference, and persists all five bands.
 */
package com.ralrilor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.ElretraMidBandItem(
    prefs: SharedPreferences,
    midDelegate: MutableFloatState,
    enabledDelegate: MutableState<Boolean>,
    presetDelegate: MutableState<String>,
    bassDelegate: MutableFloatState,
    lowMidDelegate: MutableFloatState,
    highMidDelegate: MutableFloatState,
    trebleDelegate: MutableFloatState,
) {
    val value = midDelegate.floatValue
    val enabled = enabledDelegate.value
    // Moving a band by hand switches the preset to "Custom" and stores every band.
    val onChange: (Float) -> Unit = remember(prefs) {
        { level: Float ->
            midDelegate.floatValue = level
            presetDelegate.value = "Custom"
            prefs.edit().putString("equalizer_preset", "Custom").apply()
            // The mid state is set at the top of the lambda, so the holder passed here already
            // carries the new level when the bands are saved.
            saveElretraBands(prefs, bassDelegate, lowMidDelegate, midDelegate, highMidDelegate, trebleDelegate)
        }
    }
    ElretraEqualizerBand(
        name = "Mid",
        freq = "910 Hz",
        value = value,
        isEnabled = enabled,
        onValueChange = onChange,
    )
}
