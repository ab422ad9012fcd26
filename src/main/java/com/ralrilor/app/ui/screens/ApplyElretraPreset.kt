package com.ralrilor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/** The presets the equalizer page offers: band values in dB, Bass to Treble. */
internal val elretraPresets: Map<String, List<Float>> = mapOf(
    "Flat" to listOf(0f, 0f, 0f, 0f, 0f),
    "Bass Boost" to listOf(6f, 4f, 0f, 0f, 0f),
    "Vocal" to listOf(-2f, 0f, 4f, 3f, 0f),
    "Treble Boost" to listOf(0f, 0f, 0f, 4f, 6f),
)

/** Sets every band to [presetName]'s values and stores the preset name and the bands. */
internal fun applyElretraPreset(
    prefs: SharedPreferences,
    preset: MutableState<String>,
    bass: MutableFloatState,
    lowMid: MutableFloatState,
    mid: MutableFloatState,
    highMid: MutableFloatState,
    treble: MutableFloatState,
    presetName: String,
) {
    val levels: List<Float> = elretraPresets.getValue(presetName)
    listOf(bass, lowMid, mid, highMid, treble).forEachIndexed { index, band -> band.floatValue = levels[index] }
    preset.value = presetName
    prefs.edit().putString("equalizer_preset", presetName).apply()
    saveElretraBands(prefs, bass, lowMid, mid, highMid, treble)
}
