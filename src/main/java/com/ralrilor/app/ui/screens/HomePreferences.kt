/*
 * Adds the playback preferences items to a LazyListScope: a header with a back button, then one
 * labelled slider per setting. Each slider's label is formatted from its state's current value, so
 * it updates as the thumb moves.
 */
package com.ralrilor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.ralrilor.app.audio.applyElretraPlaybackPreferences

/**
 * The playback preferences list (HomePreferencesContent): volume, fade in, fade out, speed and
 * pitch, each stored in [prefs] and applied to the player as it moves. showDialog, showMenu and
 * showSettings are the caller's flags; this list has no dialog or menu of its own.
 */
internal fun homePreferencesContent(
    onDismiss: () -> Unit,
    prefs: SharedPreferences,
    showDialog: MutableState<Boolean>,
    showMenu: MutableState<Boolean>,
    showSettings: MutableState<Boolean>,
    volume: MutableFloatState,
    fadeIn: MutableFloatState,
    fadeOut: MutableFloatState,
    speed: MutableFloatState,
    pitch: MutableFloatState,
    scope: LazyListScope,
) {
    // ElretraPageHeader's back button calls the same onDismiss the page was given.
    scope.item { ElretraPageHeader("Playback", onDismiss) }
    // The label shows the volume as a whole percent, truncated rather than rounded: 0.456 shows
    // 45%.
    scope.item { PreferenceSlider(prefs, "playback_volume", volume, 0f..1f, "Volume", "${(volume.floatValue * 100).toInt()}%") }
    // Fades run from 0 to 10 and show one decimal, for example 2.46 shows 2.5 s. String.format
    // uses the default locale, so some locales show a comma as the decimal separator.
    scope.item { PreferenceSlider(prefs, "fade_in", fadeIn, 0f..10f, "Fade in", "%.1f s".format(fadeIn.floatValue)) }
    scope.item { PreferenceSlider(prefs, "fade_out", fadeOut, 0f..10f, "Fade out", "%.1f s".format(fadeOut.floatValue)) }
    // Speed and pitch run from 0.5 to 2 and show two decimals, so 1.25 shows 1.25x.
    scope.item { PreferenceSlider(prefs, "playback_speed", speed, 0.5f..2f, "Speed", "%.2fx".format(speed.floatValue)) }
    scope.item { PreferenceSlider(prefs, "playback_pitch", pitch, 0.5f..2f, "Pitch", "%.2fx".format(pitch.floatValue)) }
}

/**
 * Each move of the slider updates the state that drives the thumb and label, stores the value
 * under key, and calls applyElretraPlaybackPreferences, in that order.
 */
@Composable
private fun PreferenceSlider(
    prefs: SharedPreferences,
    key: String,
    state: MutableFloatState,
    range: ClosedFloatingPointRange<Float>,
    title: String,
    label: String,
) {
    // Read here because applyElretraPlaybackPreferences needs a Context and LocalContext can only
    // be read during composition.
    val context = LocalContext.current
    Column(Modifier.padding(horizontal = 20.dp, vertical = 4.dp)) {
        Row {
            Text(title, modifier = Modifier.weight(1f))
            Text(label, color = Color.Gray)
        }
        // apply() queues the write without blocking. onValueChange fires for every drag step, so a
        // single drag stores the value and calls applyElretraPlaybackPreferences many times.
        Slider(
            value = state.floatValue,
            onValueChange = {
                state.floatValue = it
                prefs.edit().putFloat(key, it).apply()
                applyElretraPlaybackPreferences(context)
            },
            valueRange = range,
        )
    }
}
