/*
 * Renders the equalizer's Treble slider, labelled 14 kHz, as a lazy-list item. Its level and
 * enabled flag come from shared states. On each change it updates the level, switches the preset
 * to Custom in state and in the "equalizer_preset" preference, and saves every band.
 */
package com.ralrilor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.ElretraTrebleBandItem(
    prefs: SharedPreferences,
    trebleDelegate: MutableFloatState,
    enabledDelegate: MutableState<Boolean>,
    presetDelegate: MutableState<String>,
    bassDelegate: MutableFloatState,
    lowMidDelegate: MutableFloatState,
    midDelegate: MutableFloatState,
    highMidDelegate: MutableFloatState,
) {
    val value = trebleDelegate.floatValue
    val enabled = enabledDelegate.value
    // Moving a band by hand switches the preset to "Custom" and stores every band.
    val onChange: (Float) -> Unit = remember(prefs) {
        { level: Float ->
            trebleDelegate.floatValue = level
            presetDelegate.value = "Custom"
            prefs.edit().putString("equalizer_preset", "Custom").apply()
            saveElretraBands(prefs, bassDelegate, lowMidDelegate, midDelegate, highMidDelegate, trebleDelegate)
        }
    }
    ElretraEqualizerBand(
        name = "Treble",
        freq = "14 kHz",
        value = value,
        isEnabled = enabled,
        onValueChange = onChange,
    )
}
