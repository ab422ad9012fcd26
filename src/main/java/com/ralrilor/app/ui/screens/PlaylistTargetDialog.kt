/*
 * Shows an add-to-playlist dialog for one track, listing the user's cloud playlists and offering a
 * field to create a new one. Every library call goes through callLibrary, which marks the dialog
 * busy, runs the call on the main dispatcher and, on success, replaces the shared cloudPlaylists
 * with the playlists in the result before running the caller's follow-up. Failed calls leave the
 * dialog open with a message. The list is fetched when the dialog opens, adding a track closes it
 * with a toast, and creating a playlist only clears the field.
 */
package com.ralrilor.app.ui.screens

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.network.CloudPlaylist
import com.ralrilor.app.data.network.ElretraLibraryService
import com.ralrilor.app.data.network.LibraryResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Picks which of the signed-in user's cloud playlists gets [track], or creates a new one to pick.
 * The list is fetched again on opening and kept in [cloudPlaylists], which other screens show.
 */
@Composable
internal fun PlaylistTargetDialog(
    track: Track,
    cloudPlaylists: MutableState<List<CloudPlaylist>>,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // This scope is cancelled when the dialog leaves composition, so a call still running after
    // dismissal never applies its result.
    val scope: CoroutineScope = rememberCoroutineScope()
    val newName: MutableState<String> = remember { mutableStateOf("") }
    val message: MutableState<String?> = remember { mutableStateOf(null) }
    val busy: MutableState<Boolean> = remember { mutableStateOf(false) }
    // While busy, the playlist rows and Create are disabled, so a user can't start a second add or
    // create on top of a running call; the opening fetch sets busy too.
    val callLibrary: (suspend () -> LibraryResult, (LibraryResult) -> Unit) -> Unit = { call, onSuccess ->
        busy.value = true
        // On Main explicitly: the toast needs the main thread even where the host's scope resumes elsewhere.
        scope.launch(Dispatchers.Main) {
            val result: LibraryResult = call()
            busy.value = false
            if (result.success) {
                // Every successful call, including an add or a create, replaces the shared list
                // with the result's playlists, so the rows and their counts follow the latest
                // server answer.
                cloudPlaylists.value = result.playlists
                onSuccess(result)
            } else {
                // The fallback text is used when a failed result has no message of its own.
                message.value = result.message ?: "Could not reach your library"
            }
        }
    }
    // Keyed on the track id, so the fetch runs once on opening and again only if the dialog is
    // recomposed with a different track.
    LaunchedEffect(track.id) {
        callLibrary({ ElretraLibraryService.fetchPlaylists(context) }) {}
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Add to playlist") },
        text = {
            Column {
                Text(track.title, modifier = Modifier.padding(bottom = 8.dp))
                // Each row shows the playlist name with its track count from the last successful
                // result, for example "Road trip (12)".
                cloudPlaylists.value.forEach { playlist ->
                    Text(
                        "${playlist.name} (${playlist.tracks.size})",
                        modifier = Modifier.fillMaxWidth()
                            .clickable(enabled = !busy.value) {
                                // On success the toast appears and the dialog closes; on failure
                                // the dialog stays open and shows the message.
                                callLibrary({ ElretraLibraryService.addTrackToPlaylist(context, playlist.id, track) }) {
                                    Toast.makeText(context, "Added to ${playlist.name}", Toast.LENGTH_SHORT).show()
                                    onDismiss()
                                }
                            }
                            .padding(vertical = 10.dp),
                    )
                }
                Row {
                    OutlinedTextField(
                        value = newName.value,
                        onValueChange = { newName.value = it },
                        label = { Text("New playlist") },
                        singleLine = true,
                        modifier = Modifier.weight(1f),
                    )
                    // Create stays disabled for blank input, and the name is trimmed before it is
                    // sent; on success the field is cleared and the refreshed list comes from the
                    // result.
                    TextButton(
                        enabled = !busy.value && newName.value.isNotBlank(),
                        onClick = {
                            callLibrary({ ElretraLibraryService.createPlaylist(context, newName.value.trim()) }) { newName.value = "" }
                        },
                    ) { Text("Create") }
                }
                // Only failures set this text; it stays under the form until another failure
                // replaces it.
                message.value?.let { Text(it) }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("Close") } },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    )
}
