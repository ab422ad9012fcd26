/*
 * Hosts the settings page. It opens the private SharedPreferences named by ElretraBackend.PREFS
 * and creates the rename, delete, menu, dialog and pending share/remove states. It also creates a
 * stable device id, the device name and the error text. All of these go by position to
 * HomeSettingsContent, which ElretraPage shows. The music view model is not an argument: it
 * reaches the content through LocalElretraMusicViewModel.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.ralrilor.app.audio.AudioRouteManager
import com.ralrilor.app.data.network.ElretraBackend
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import java.util.UUID

/** The settings page: a full-screen dialog whose list is HomeSettingsContent. */
@Composable
fun ElretraSettingsPage(musicViewModel: MusicViewModel, onDismiss: () -> Unit) {
    val context: Context = LocalContext.current
    // Remembered, so the preferences object is fetched once per entry into composition rather than
    // on every recomposition.
    val prefs: SharedPreferences = remember { context.getSharedPreferences(ElretraBackend.PREFS, Context.MODE_PRIVATE) }
    val showRename: MutableState<Boolean> = remember { mutableStateOf(false) }
    val showDelete: MutableState<Boolean> = remember { mutableStateOf(false) }
    val expanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    val dialogOpen: MutableState<Boolean> = remember { mutableStateOf(false) }
    // A non-null id here waits for onConfirm to act on it, and null means nothing is pending.
    // Share and remove are separate slots, so both can be pending at once.
    val pendingRemove: MutableState<String?> = remember { mutableStateOf(null) }
    val pendingShare: MutableState<String?> = remember { mutableStateOf(null) }
    // Made once and stored, so this device keeps its id until it is forgotten.
    val deviceId: String = remember {
        prefs.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
    }
    // Without a saved name this falls back to the device's model string. The value is only held in
    // state here and is not written to prefs.
    val nameText: MutableState<String> = remember { mutableStateOf(prefs.getString("device_name", null) ?: Build.MODEL) }
    val errorText: MutableState<String> = remember { mutableStateOf("") }
    // If both ids are set, share runs before removeShared. Both ids are then cleared and the
    // dialog closes, so a repeated confirm finds nothing pending and calls neither.
    val onConfirm: () -> Unit = {
        pendingShare.value?.let { AudioRouteManager.share(context, it) }
        pendingRemove.value?.let { AudioRouteManager.removeShared(context, it) }
        pendingShare.value = null
        pendingRemove.value = null
        dialogOpen.value = false
    }
    // Only composables inside this block can read LocalElretraMusicViewModel, so
    // HomeSettingsContent's items get the view model from here.
    CompositionLocalProvider(LocalElretraMusicViewModel provides musicViewModel) {
        ElretraPage(
            onDismiss,
            HomeSettingsContent(
                onDismiss, prefs, showRename, showDelete, context, expanded, dialogOpen, pendingRemove,
                pendingShare, onConfirm, deviceId, nameText, errorText,
            ),
        )
    }
}
