/*
 * Loads the on/off flag, the preset name and the five band levels from preferences into state
 * once, then passes those states to the switch, the preset chips, the band items and the Flat
 * item, which write preferences themselves. A LaunchedEffect keyed on the flag and the band values
 * pushes each change to the player through applyElretraAudioPreferences.
 */
package com.ralrilor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/** The page the Equalizer row opens: on/off, the presets with the current one marked, the five bands and the Flat reset. */
@Composable
internal fun ElretraEqualizerPage(prefs: SharedPreferences, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val enabled: MutableState<Boolean> = remember { mutableStateOf(prefs.getBoolean("equalizer_enabled", false)) }
    // A missing preset shows as "Flat".
    val preset: MutableState<String> = remember { mutableStateOf(prefs.getString("equalizer_preset", "Flat")!!) }
    // elretraBandKeys must list the bands Bass to Treble to match the destructuring below. An
    // unsaved band starts at 0 dB.
    val bands: List<MutableFloatState> = remember { elretraBandKeys.map { mutableFloatStateOf(prefs.getFloat(it, 0f)) } }
    // List destructuring needs at least five keys, or it throws.
    val (bass, lowMid, mid, highMid, treble) = bands
    // The band items store through saveElretraBands, which has no context, so every change is applied here.
    LaunchedEffect(enabled.value, bands.map { it.floatValue }) { applyElretraAudioPreferences(context) }
    ElretraPage(onDismiss) {
        item { ElretraPageHeader("Equalizer", onDismiss) }
        item {
            ElretraSettingsSwitchRow(
                title = "Equalizer",
                subtitle = "Preset: ${preset.value}",
                checked = enabled.value,
                onCheckedChange = {
                    enabled.value = it
                    prefs.edit().putBoolean("equalizer_enabled", it).apply()
                },
            )
        }
        item {
            Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
                // Chips follow the map's order: Flat, Bass Boost, Vocal, Treble Boost. "Custom"
                // matches no chip, so none shows as selected.
                elretraPresets.keys.forEach { name ->
                    FilterChip(
                        selected = preset.value == name,
                        onClick = { applyElretraPreset(prefs, preset, bass, lowMid, mid, highMid, treble, name) },
                        label = { Text(name) },
                        modifier = Modifier.padding(end = 6.dp),
                    )
                }
            }
        }
        // Each band item gets its own state first, then the other four in Bass-to-Treble order.
        item { ElretraBassBandItem(prefs, bass, enabled, preset, lowMid, mid, highMid, treble) }
        item { ElretraLowMidBandItem(prefs, lowMid, enabled, preset, bass, mid, highMid, treble) }
        item { ElretraMidBandItem(prefs, mid, enabled, preset, bass, lowMid, highMid, treble) }
        item { ElretraHighMidBandItem(prefs, highMid, enabled, preset, bass, lowMid, mid, treble) }
        item { ElretraTrebleBandItem(prefs, treble, enabled, preset, bass, lowMid, mid, highMid) }
        // The Flat item gets the preset and all five bands, like a preset chip.
        item { ElretraFlatPresetItem(prefs, preset, bass, lowMid, mid, highMid, treble) }
    }
}
