/*
 * Bundles the settings-panel values for use as lazy list content. deviceId and the two callbacks
 * are fixed per instance, while the MutableState fields are passed as holders whose values can
 * change later.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

// Hands the captured values and the list scope to homeSettingsContent.
public class HomeSettingsContent public constructor(
    val onDismiss: () -> Unit,
    val prefs: SharedPreferences,
    val showRename: MutableState<Boolean>,
    val showDelete: MutableState<Boolean>,
    val context: Context,
    val expanded: MutableState<Boolean>,
    val dialogOpen: MutableState<Boolean>,
    val pendingRemove: MutableState<String?>,
    val pendingShare: MutableState<String?>,
    val onConfirm: () -> Unit,
    val deviceId: String,
    val nameText: MutableState<String>,
    val errorText: MutableState<String>,
) : Function1<LazyListScope, Unit> {
  public override fun invoke(scope: LazyListScope) {
    // Goes by position with scope last; pendingRemove and pendingShare are both
    // MutableState<String?>, and nameText and errorText both MutableState<String>, so swaps would
    // compile.
    homeSettingsContent(onDismiss, prefs, showRename, showDelete, context, expanded,
        dialogOpen, pendingRemove, pendingShare, onConfirm, deviceId, nameText,
        errorText, scope)
  }
}
