/*
 * Shows the Low Mid slider for lowMidDelegate. Each drag stores the new level, marks the preset
 * "Custom" in state and in preferences, and saves every band. Saving needs the other four states,
 * so the item takes them even though it draws only one.
 */
package com.ralrilor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.ElretraLowMidBandItem(
    prefs: SharedPreferences,
    lowMidDelegate: MutableFloatState,
    enabledDelegate: MutableState<Boolean>,
    presetDelegate: MutableState<String>,
    bassDelegate: MutableFloatState,
    midDelegate: MutableFloatState,
    highMidDelegate: MutableFloatState,
    trebleDelegate: MutableFloatState,
) {
    // Because the value is read here, a preset chip that changes lowMidDelegate redraws this
    // slider.
    val value = lowMidDelegate.floatValue
    val enabled = enabledDelegate.value
    // Moving a band by hand switches the preset to "Custom" and stores every band.
    val onChange: (Float) -> Unit = remember(prefs) {
        { level: Float ->
            lowMidDelegate.floatValue = level
            presetDelegate.value = "Custom"
            prefs.edit().putString("equalizer_preset", "Custom").apply()
            // The save keeps the Bass-to-Treble order, so lowMidDelegate goes second, not first.
            saveElretraBands(prefs, bassDelegate, lowMidDelegate, midDelegate, highMidDelegate, trebleDelegate)
        }
    }
    ElretraEqualizerBand(
        name = "Low Mid",
        freq = "230 Hz",
        value = value,
        isEnabled = enabled,
        onValueChange = onChange,
    )
}
