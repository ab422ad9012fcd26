/*
 * Renders a full-width "Reset to Flat" text button as a lazy-list item, with a 16 dp gap above it.
 * A click passes the preferences, the preset state and all five band states to applyElretraPreset.
 * The states are passed as holders rather than as values, so that function can write new values
 * straight into what the band items read.
 */
package com.ralrilor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ElretraFlatPresetItem(
    prefs: SharedPreferences,
    presetDelegate: MutableState<String>,
    bassDelegate: MutableFloatState,
    lowMidDelegate: MutableFloatState,
    midDelegate: MutableFloatState,
    highMidDelegate: MutableFloatState,
    trebleDelegate: MutableFloatState,
) {
    Spacer(Modifier.height(16.dp))
    val modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
    // The click lambda is keyed on prefs alone, so it is kept across recompositions while the same
    // preferences object is passed, and the button does not get a new onClick on every
    // recomposition.
    val onClick: () -> Unit = remember(prefs) {
        {
            // The reset calls applyElretraPreset with the name "Flat" instead of setting the bands
            // here, so the preset state and every band change in one call.
            applyElretraPreset(
                prefs,
                presetDelegate,
                bassDelegate,
                lowMidDelegate,
                midDelegate,
                highMidDelegate,
                trebleDelegate,
                "Flat",
            )
        }
    }
    TextButton(
        onClick = onClick,
        modifier = modifier,
        content = { Text("Reset to Flat") },
    )
}
