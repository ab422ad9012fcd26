/*
 * Draws one band as a label row above a slider. It holds no state of its own: value comes from the
 * caller, and onValueChange must write it back or the slider stays where it was.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** One equalizer band: name, centre frequency, level in dB and a slider from -15 to +15 dB. */
@Composable
internal fun ElretraEqualizerBand(name: String, freq: String, value: Float, isEnabled: Boolean, onValueChange: (Float) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        Row {
            Text("$name  ", modifier = Modifier.weight(1f))
            // Rounds for display only, for example 3.6 shows "4 dB" and -2.5 shows "-2 dB".
            Text("$freq  ${value.roundToInt()} dB", color = Color.Gray)
        }
        // A disabled slider is greyed and ignores drags. The presets only use levels from -2 to 6.
        Slider(value = value, onValueChange = onValueChange, enabled = isEnabled, valueRange = -15f..15f)
    }
}
