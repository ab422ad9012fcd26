package com.ralrilor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.runtime.MutableFloatState

/** Prefs keys of the five bands (dB), low to high: the platform Equalizer's bands in the same order. */
internal val elretraBandKeys: List<String> =
    listOf("equalizer_bass", "equalizer_low_mid", "equalizer_mid", "equalizer_high_mid", "equalizer_treble")

/** Stores all five band values; the equalizer page applies them to the player. */
internal fun saveElretraBands(
    prefs: SharedPreferences,
    bass: MutableFloatState,
    lowMid: MutableFloatState,
    mid: MutableFloatState,
    highMid: MutableFloatState,
    treble: MutableFloatState,
) {
    val editor = prefs.edit()
    listOf(bass, lowMid, mid, highMid, treble).forEachIndexed { index, band ->
        editor.putFloat(elretraBandKeys[index], band.floatValue)
    }
    editor.apply()
}
