/*
 * Renders the equalizer's High Mid slider, labelled 3.6 kHz, as a lazy-list item. It reads the
 * band level and the enabled flag from shared states. Each change writes the new level back, marks
 * the preset as Custom both in state and under the "equalizer_preset" key, and then saves all five
 * bands.
 */
package com.ralrilor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.ElretraHighMidBandItem(
    prefs: SharedPreferences,
    highMidDelegate: MutableFloatState,
    enabledDelegate: MutableState<Boolean>,
    presetDelegate: MutableState<String>,
    bassDelegate: MutableFloatState,
    lowMidDelegate: MutableFloatState,
    midDelegate: MutableFloatState,
    trebleDelegate: MutableFloatState,
) {
    // Reading these states during composition subscribes the item to them, so it recomposes with
    // the new slider position or enabled flag whenever either one changes.
    val value = highMidDelegate.floatValue
    val enabled = enabledDelegate.value
    // Moving a band by hand switches the preset to "Custom" and stores every band.
    val onChange: (Float) -> Unit = remember(prefs) {
        { level: Float ->
            highMidDelegate.floatValue = level
            presetDelegate.value = "Custom"
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so frequent slider changes do not block the UI thread on storage.
            prefs.edit().putString("equalizer_preset", "Custom").apply()
            saveElretraBands(prefs, bassDelegate, lowMidDelegate, midDelegate, highMidDelegate, trebleDelegate)
        }
    }
    ElretraEqualizerBand(
        name = "High Mid",
        freq = "3.6 kHz",
        value = value,
        isEnabled = enabled,
        onValueChange = onChange,
    )
}
