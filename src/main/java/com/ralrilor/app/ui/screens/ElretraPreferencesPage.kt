/*
 * Builds the playback preferences page by reading each stored playback value once into a float
 * state. It hands those states, three flag states and onDismiss to HomePreferencesContent.
 * ElretraPage then shows the result together with the same onDismiss.
 */
package com.ralrilor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** The playback preferences page the settings' Playback row opens; its list is HomePreferencesContent. */
@Composable
internal fun ElretraPreferencesPage(prefs: SharedPreferences, onDismiss: () -> Unit) {
    // These three flags are only passed on to HomePreferencesContent, and showSettings starts as
    // true.
    val showDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val showMenu: MutableState<Boolean> = remember { mutableStateOf(false) }
    val showSettings: MutableState<Boolean> = remember { mutableStateOf(true) }
    // Stored values are read only when the page enters composition. If a key is missing, volume,
    // speed and pitch start at 1 and the fades at 0. After that, the sliders change these states
    // directly rather than reading prefs again.
    val volume: MutableFloatState = remember { mutableFloatStateOf(prefs.getFloat("playback_volume", 1f)) }
    val fadeIn: MutableFloatState = remember { mutableFloatStateOf(prefs.getFloat("fade_in", 0f)) }
    val fadeOut: MutableFloatState = remember { mutableFloatStateOf(prefs.getFloat("fade_out", 0f)) }
    val speed: MutableFloatState = remember { mutableFloatStateOf(prefs.getFloat("playback_speed", 1f)) }
    val pitch: MutableFloatState = remember { mutableFloatStateOf(prefs.getFloat("playback_pitch", 1f)) }
    ElretraPage(
        onDismiss,
        HomePreferencesContent(onDismiss, prefs, showDialog, showMenu, showSettings, volume, fadeIn, fadeOut, speed, pitch),
    )
}
