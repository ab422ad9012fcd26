/*
 * Builds the settings page by appending items to a LazyListScope: a header, the settings rows,
 * this device's name and forget controls, an audio output toggle, the output devices while
 * expanded, and a confirmation dialog item. All dialog and edit state lives in MutableState
 * objects owned by the caller, so changing one here recomposes the item that reads it. The Share
 * and Unshare buttons only record the device in pendingShare or pendingRemove and open dialogOpen;
 * the caller's onConfirm then acts on those values. The device name is read from and written to
 * prefs under "device_name", and Forget removes both "device_name" and "device_id".
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralrilor.app.audio.AudioRouteDevice
import com.ralrilor.app.audio.AudioRouteManager

/**
 * The settings list (HomeSettingsContent): the settings rows, this device's entry (rename through
 * [nameText] and [errorText], forget through [showDelete]) and, while [expanded], the output devices
 * whose share and remove-shared wait in [pendingShare]/[pendingRemove] for [onConfirm] in the
 * [dialogOpen] confirmation.
 */
internal fun homeSettingsContent(
    onDismiss: () -> Unit,
    prefs: SharedPreferences,
    showRename: MutableState<Boolean>,
    showDelete: MutableState<Boolean>,
    context: Context,
    expanded: MutableState<Boolean>,
    dialogOpen: MutableState<Boolean>,
    pendingRemove: MutableState<String?>,
    pendingShare: MutableState<String?>,
    onConfirm: () -> Unit,
    deviceId: String,
    nameText: MutableState<String>,
    errorText: MutableState<String>,
    scope: LazyListScope,
) {
    scope.item { ElretraPageHeader("Settings", onDismiss) }
    scope.item {
        // One message line for the rows that report what they did.
        val message: MutableState<String?> = remember { mutableStateOf(null) }
        // The sub-page flags start closed and are drawn inside this same item, below the rows,
        // instead of being navigated to.
        val equalizerPageVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
        val playbackPageVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
        // Seeded once from prefs when first remembered, defaulting to off when the key is absent.
        val volumeNormalization: MutableState<Boolean> =
            remember { mutableStateOf(prefs.getBoolean("volume_normalization", false)) }
        // Reading this local throws unless an enclosing composition provides a MusicViewModel,
        // because its default only raises an error.
        val musicViewModel = LocalElretraMusicViewModel.current
        with(ElretraEqualizerItem(equalizerPageVisible)) { Content() }
        with(ElretraVolumeNormalizationItem(prefs, context, volumeNormalization)) { Content() }
        ElretraSettingsValueRow("Playback", "Volume, fades, speed and pitch", "") { playbackPageVisible.value = true }
        with(ElretraClearCacheItem(context, message)) { Content() }
        with(ElretraClearSearchHistoryItem(musicViewModel::clearRecentSearches, message)) { Content() }
        with(ElretraStorageItem(context, message)) { Content() }
        // Shown only after some row has set a message; it keeps the latest message until another
        // row replaces it.
        message.value?.let { Text(it, color = Color(0xFF1DB954), modifier = Modifier.padding(horizontal = 20.dp)) }
        // Each page's close callback clears its own flag, which removes the page on the next
        // recomposition.
        if (equalizerPageVisible.value) ElretraEqualizerPage(prefs) { equalizerPageVisible.value = false }
        if (playbackPageVisible.value) ElretraPreferencesPage(prefs) { playbackPageVisible.value = false }
    }
    scope.item {
        // Read in this item, so the subtitle shows the stored name again when the rename dialog closes.
        val renaming: Boolean = showRename.value
        // Falls back to the hardware model when no name is stored, for example right after Forget
        // removed "device_name".
        val storedName: String = prefs.getString("device_name", null) ?: Build.MODEL
        ElretraSettingsValueRow("This device", "$storedName · $deviceId", "Rename") {
            // Seeds the field with the current name and clears any old error, so each rename
            // starts from the saved value without the error state.
            nameText.value = storedName
            errorText.value = ""
            showRename.value = true
        }
        ElretraSettingsValueRow("Forget this device", "Clear its name and id", "") { showDelete.value = true }
        // Inline rather than in a dialog window: the settings page is already one.
        if (renaming) {
            OutlinedTextField(
                value = nameText.value,
                onValueChange = { nameText.value = it },
                modifier = Modifier.padding(horizontal = 20.dp),
                singleLine = true,
                isError = errorText.value.isNotEmpty(),
                supportingText = { Text(errorText.value) },
            )
            Row(Modifier.padding(horizontal = 12.dp)) {
                // The input is trimmed before it is checked and saved, so "  Den  " is stored as
                // "Den", a blank entry gets "Enter a name" and 31 characters are rejected. apply()
                // updates the in-memory prefs at once, so the subtitle read above shows the new
                // name when the field closes.
                TextButton(onClick = {
                    val name: String = nameText.value.trim()
                    errorText.value = when {
                        name.isEmpty() -> "Enter a name"
                        name.length > 30 -> "Use 30 characters or fewer"
                        else -> ""
                    }
                    if (errorText.value.isEmpty()) {
                        prefs.edit().putString("device_name", name).apply()
                        showRename.value = false
                    }
                }) { Text("Save") }
                // Cancel writes nothing; the next Rename reseeds the field from prefs.
                TextButton(onClick = { showRename.value = false }) { Text("Cancel") }
            }
        }
        if (showDelete.value) {
            AlertDialog(
                onDismissRequest = { showDelete.value = false },
                title = { Text("Forget this device?") },
                confirmButton = {
                    TextButton(onClick = {
                        prefs.edit().remove("device_name").remove("device_id").apply()
                        showDelete.value = false
                        // deviceId is fixed for this page, so the page closes; the next one gets a new id.
                        onDismiss()
                    }) { Text("Forget") }
                },
                dismissButton = { TextButton(onClick = { showDelete.value = false }) { Text("Cancel") } },
            )
        }
    }
    scope.item {
        // The trailing label names what a tap does, so it reads "Show" while the list is
        // collapsed.
        ElretraSettingsValueRow("Audio output", "Choose and share output devices", if (expanded.value) "Hide" else "Show") {
            expanded.value = !expanded.value
        }
    }
    // This check runs while the list is being built, not inside an item, so device items exist
    // only while expanded, and the devices are queried again every time this function runs.
    if (expanded.value) {
        val devices: List<AudioRouteDevice> = AudioRouteManager.devices(context)
        scope.items(
            count = devices.size,
            key = AudioRouteItemKey({ it.id }, devices),
            contentType = AudioRouteItemContentType(AudioRouteItemDefaultContentType, devices),
        ) { index ->
            val device: AudioRouteDevice = devices[index]
            Row(Modifier.padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(device.name, modifier = Modifier.weight(1f))
                // Disabled on the active device, so "Use" is only offered for the other devices.
                TextButton(
                    onClick = AudioRouteSwitchAction({ AudioRouteManager.switchTo(context, it) }, device),
                    enabled = !device.active,
                ) { Text(if (device.active) "Active" else "Use") }
                // Each device offers exactly one of Unshare or Share, and neither acts on its own:
                // each stores the device's value and opens the shared dialog.
                if (device.shared) {
                    TextButton(onClick = AudioRouteRemoveSharedAction({
                        pendingRemove.value = it
                        dialogOpen.value = true
                    }, device)) { Text("Unshare") }
                } else {
                    TextButton(onClick = AudioRouteShareAction({
                        pendingShare.value = it
                        dialogOpen.value = true
                    }, device)) { Text("Share") }
                }
            }
        }
    }
    scope.item {
        // The title shows the share question whenever pendingShare is set and the remove question
        // otherwise. Confirm only calls onConfirm, which must clear the pending values and close
        // the dialog itself.
        if (dialogOpen.value) {
            // Cancel clears both pending values, so a later dialog cannot pick up a device from an
            // abandoned one.
            val onCancel: () -> Unit = {
                pendingShare.value = null
                pendingRemove.value = null
                dialogOpen.value = false
            }
            AlertDialog(
                onDismissRequest = onCancel,
                title = { Text(if (pendingShare.value != null) "Share audio to this device?" else "Stop sharing to this device?") },
                confirmButton = { TextButton(onClick = onConfirm) { Text("Confirm") } },
                dismissButton = { TextButton(onClick = onCancel) { Text("Cancel") } },
            )
        }
    }
}
