/*
 * Bundles the preference-panel values so a lazy list can run them as content with its scope. The
 * five MutableFloatState fields are passed as holders, so their values are not fixed when the
 * object is built.
 */
package com.ralrilor.app.ui.screens

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

// Hands the captured values and the list scope to homePreferencesContent.
public class HomePreferencesContent public constructor(
    val onDismiss: () -> Unit,
    val prefs: SharedPreferences,
    val showDialog: MutableState<Boolean>,
    val showMenu: MutableState<Boolean>,
    val showSettings: MutableState<Boolean>,
    val volume: MutableFloatState,
    val fadeIn: MutableFloatState,
    val fadeOut: MutableFloatState,
    val speed: MutableFloatState,
    val pitch: MutableFloatState,
) : Function1<LazyListScope, Unit> {
  public override fun invoke(scope: LazyListScope) {
    // volume, fadeIn, fadeOut, speed and pitch are all MutableFloatState, so a swap would compile.
    homePreferencesContent(onDismiss, prefs, showDialog, showMenu, showSettings,
        volume, fadeIn, fadeOut, speed, pitch, scope)
  }
}
