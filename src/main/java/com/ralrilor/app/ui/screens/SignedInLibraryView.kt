/*
 * Builds the signed-in library tab: a header with search and create buttons, the liked songs, the
 * user's cloud playlists and a create-playlist dialog. All state is remembered in this composable.
 * A keyed LaunchedEffect fills the playlist list or a message. The dialog's name, busy flag and
 * error are handed, together with the list, to SignedInCreatePlaylistAction, which runs in this
 * view's coroutine scope. Tapping a playlist that has tracks plays it through
 * viewModel.playCatalog.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.ralrilor.app.auth.ElretraGreen
import com.ralrilor.app.auth.ElretraMuted
import com.ralrilor.app.auth.ElretraUser
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.network.CloudPlaylist
import com.ralrilor.app.data.network.ElretraLibraryService
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Library tab of a signed-in user: the liked songs, the user's cloud playlists (fetched again
 * whenever the user changes) and a dialog that creates a new one.
 */
@Composable
internal fun LazyItemScope.SignedInLibraryView(
    authUser: ElretraUser,
    viewModel: MusicViewModel,
    currentTrack: Track?,
    isPlaying: Boolean,
    likedTrackIds: Set<String>,
    likedTracks: List<Track>,
    onGoSearch: () -> Unit,
) {
    // Read during composition because the fetch effect and the create action run outside it, where
    // LocalContext can't be read.
    val libraryContext: Context = LocalContext.current
    // Bound to this composable, so a create still running is cancelled when the view leaves
    // composition.
    val scope: CoroutineScope = rememberCoroutineScope()
    // Starts empty, so the header shows 0 and the empty-state text appears until a fetch succeeds.
    val libraryPlaylists: MutableState<List<CloudPlaylist>> = remember { mutableStateOf(emptyList()) }
    // Set only by a failed fetch, and it stays null if the service returns no message.
    val libraryMessage: MutableState<String?> = remember { mutableStateOf(null) }
    val showCreatePlaylistDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val newPlaylistName: MutableState<String> = remember { mutableStateOf("") }
    // Drives the confirm button's label and disables it. It is set true on tap, before launch, so
    // a second tap can't start another create.
    val creatingPlaylist: MutableState<Boolean> = remember { mutableStateOf(false) }
    val createPlaylistError: MutableState<String?> = remember { mutableStateOf(null) }
    // rememberUpdatedState keeps the same State objects while their values follow each
    // recomposition; LikedSongsListItem takes States, not plain values.
    val currentTrackState: State<Track?> = rememberUpdatedState(currentTrack)
    val isPlayingState: State<Boolean> = rememberUpdatedState(isPlaying)
    val likedTrackIdsState: State<Set<String>> = rememberUpdatedState(likedTrackIds)

    // Keyed on the user id: a different user restarts the fetch and cancels the old one, while
    // recompositions for the same user don't fetch again.
    LaunchedEffect(authUser.id) {
        val result = ElretraLibraryService.fetchPlaylists(libraryContext)
        // A failure keeps whatever list is already shown, and a success doesn't clear an earlier
        // message.
        if (result.success) libraryPlaylists.value = result.playlists else libraryMessage.value = result.message
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Your Library", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            IconButton(onClick = onGoSearch) {
                Icon(Icons.Default.Search, contentDescription = "Find music", tint = Color.White)
            }
            IconButton(onClick = { showCreatePlaylistDialog.value = true }) {
                Icon(Icons.Default.Add, contentDescription = "Create playlist", tint = Color.White)
            }
        }

        // Inside Column the receiver is ColumnScope, so the labelled this is needed to hand the
        // item builder its LazyItemScope.
        LikedSongsListItem(likedTracks, viewModel, currentTrackState, isPlayingState, likedTrackIdsState)(this@SignedInLibraryView)

        SectionHeader("Your Playlists (${libraryPlaylists.value.size})")
        libraryMessage.value?.let { Text(it, color = ElretraMuted, fontSize = 13.sp, modifier = Modifier.padding(16.dp)) }
        // This shows before the first fetch returns and after a failed one, next to any message.
        if (libraryPlaylists.value.isEmpty()) {
            Text(
                "No playlists yet. Create one, or save a playlist from search.",
                color = Color.Gray, fontSize = 14.sp, modifier = Modifier.padding(16.dp),
            )
        }
        // A row is clickable only when it has tracks. A tap plays that playlist's whole track
        // list.
        libraryPlaylists.value.forEach { playlist ->
            Column(
                modifier = Modifier.fillMaxWidth()
                    .clickable(enabled = playlist.tracks.isNotEmpty()) { viewModel.playCatalog(playlist.tracks) }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            ) {
                Text(playlist.name, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                // A blank description is dropped: 12 tracks with no description reads "12 songs",
                // and with "Road trip" it reads "12 songs · Road trip".
                Text(
                    listOf("${playlist.tracks.size} songs", playlist.description).filter { it.isNotBlank() }.joinToString(" · "),
                    color = ElretraMuted, fontSize = 13.sp,
                )
            }
        }
        TextButton(onClick = onGoSearch, modifier = Modifier.padding(8.dp)) {
            Text("Search for music", color = ElretraGreen)
        }
    }

    // The dialog sits outside the Column and is composed only while the flag is true. Closing it
    // keeps the typed name and error, since both are remembered above.
    if (showCreatePlaylistDialog.value) {
        // The name is trimmed when Confirm is tapped, so "  Mix " is sent as "Mix". The enabled
        // check uses isNotBlank, so an all-space name can't be sent.
        AlertDialog(
            onDismissRequest = { showCreatePlaylistDialog.value = false },
            title = { Text("New playlist") },
            text = {
                Column {
                    OutlinedTextField(
                        value = newPlaylistName.value,
                        onValueChange = { newPlaylistName.value = it },
                        label = { Text("Playlist name") },
                        singleLine = true,
                    )
                    // Shown under the field and left in place while the user types, since
                    // onValueChange touches only the name.
                    createPlaylistError.value?.let { Text(it, color = Color(0xFFFFA3A3), fontSize = 13.sp) }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        creatingPlaylist.value = true
                        val action = SignedInCreatePlaylistAction(
                            libraryContext, newPlaylistName.value.trim(), creatingPlaylist, libraryPlaylists,
                            showCreatePlaylistDialog, newPlaylistName, createPlaylistError,
                        )
                        scope.launch { action() }
                    },
                    enabled = newPlaylistName.value.isNotBlank() && !creatingPlaylist.value,
                ) {
                    // The label is built from the busy flag, so it follows creatingPlaylist as the
                    // create runs.
                    with(SignedInCreateButtonLabel(ElretraGreen, creatingPlaylist)) { Content() }
                }
            },
            dismissButton = {
                TextButton(onClick = { showCreatePlaylistDialog.value = false }) { Text("Cancel", color = ElretraMuted) }
            },
            // The dialog sizes itself; with the platform width a text field in it never settles
            // under Robolectric.
            properties = DialogProperties(usePlatformDefaultWidth = false),
        )
    }
}
