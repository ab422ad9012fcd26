/*
 * Shows a Volume Normalization switch bound to the shared volumeNormalization state. Each toggle
 * updates that state, saves the choice under the volume_normalization preference key, and then
 * calls applyElretraAudioPreferences with the context, in that order.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ElretraVolumeNormalizationItem(
    private val prefs: SharedPreferences,
    private val context: Context,
    private val volumeNormalization: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Reading value during composition makes the switch recompose whenever the shared state
        // changes.
        val volumeNormalizationEnabled = volumeNormalization.value
        val onVolumeNormalizationChange = remember(prefs, context) {
            { enabled: Boolean ->
                volumeNormalization.value = enabled
                prefs.edit()
                    .putBoolean("volume_normalization", enabled)
                    .apply()
                // Runs after the asynchronous apply, which has already updated the in-memory
                // preferences before this call.
                applyElretraAudioPreferences(context)
            }
        }

        ElretraSettingsSwitchRow(
            title = "Volume Normalization",
            subtitle = "Keep songs at a consistent volume",
            checked = volumeNormalizationEnabled,
            onCheckedChange = onVolumeNormalizationChange
        )
    }
}
