/*
 * Shows the Bass slider for bassDelegate. A drag writes the new level, sets the preset to "Custom"
 * in both state and preferences, and then saves all five bands. That save is why the other four
 * band states are passed in.
 */
package com.ralrilor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.ElretraBassBandItem(
    prefs: SharedPreferences,
    bassDelegate: MutableFloatState,
    enabledDelegate: MutableState<Boolean>,
    presetDelegate: MutableState<String>,
    lowMidDelegate: MutableFloatState,
    midDelegate: MutableFloatState,
    highMidDelegate: MutableFloatState,
    trebleDelegate: MutableFloatState,
) {
    // Reading floatValue during composition ties this item to the state, so a preset or a Flat
    // reset redraws the slider.
    val value = bassDelegate.floatValue
    val enabled = enabledDelegate.value
    // Moving a band by hand switches the preset to "Custom" and stores every band.
    val onChange: (Float) -> Unit = remember(prefs) {
        { level: Float ->
            bassDelegate.floatValue = level
            presetDelegate.value = "Custom"
            prefs.edit().putString("equalizer_preset", "Custom").apply()
            // Passes the bands in Bass-to-Treble order, whichever band moved.
            saveElretraBands(prefs, bassDelegate, lowMidDelegate, midDelegate, highMidDelegate, trebleDelegate)
        }
    }
    ElretraEqualizerBand(
        name = "Bass",
        freq = "60 Hz",
        value = value,
        isEnabled = enabled,
        onValueChange = onChange,
    )
}
