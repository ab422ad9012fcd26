/*
 * Renders one search-result playlist card and routes its three actions. Open and Add to queue go
 * straight to the view model, and the menu's save runs ElretraLibraryService.saveSearchPlaylist in
 * playlistScope. The card keeps no state of its own: it compares each shared marker with its
 * playlistKey to decide whether its menu is open, which labels it shows and which buttons are
 * enabled. A save sets the library-action marker before it launches and clears it only after the
 * result message is written.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrilor.app.auth.ElretraUser
import com.ralrilor.app.data.network.CloudPlaylist
import com.ralrilor.app.data.network.ElretraLibraryService
import com.ralrilor.app.data.network.SearchPlaylistResult
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One playlist card: title, owner, source and size, Open and Add to queue, and a menu that saves
 * the playlist to the signed-in user's library. The three MutableState<String> markers hold the
 * card's playlistKey while its menu is open or its save runs, and "" otherwise.
 */
@Composable
internal fun SearchPlaylistCardContent(
    viewModel: MusicViewModel,
    result: SearchPlaylistResult,
    loadingSearchPlaylistId: State<String?>,
    isLoading: Boolean,
    playlistKey: String,
    searchPlaylistMenuId: MutableState<String>,
    authUser: State<ElretraUser?>,
    playlistScope: CoroutineScope,
    context: Context,
    searchPlaylistLibraryActionId: MutableState<String>,
    isAuthDialogVisible: MutableState<Boolean>,
    searchPlaylistLibraryMessage: MutableState<String>,
    cloudPlaylists: MutableState<List<CloudPlaylist>>,
    searchPlaylistActionId: State<String?>
) {
    // A null action id matches no key, so a card shows "Adding…" only while the view model is
    // adding this exact playlist.
    val isAdding = searchPlaylistActionId.value == playlistKey
    Column(modifier = Modifier.padding(start = 14.dp, top = 12.dp, end = 4.dp, bottom = 4.dp)) {
        Text(result.title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text("${result.owner} · ${result.source}", color = Color(0xFF8B8B8B), fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text("${result.trackCount} songs", color = Color(0xFF8B8B8B), fontSize = 12.sp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // One playlist opens at a time; the loading card says so.
            TextButton(onClick = { viewModel.openSearchPlaylist(result) }, enabled = loadingSearchPlaylistId.value == null) {
                // The label comes from the caller's isLoading, while enabled comes from
                // loadingSearchPlaylistId.
                Text(if (isLoading) "Opening…" else "Open", color = Color(0xFF00E676))
            }
            // Only the card being added is disabled here; other cards can still be added to the
            // queue while one is adding.
            TextButton(onClick = { viewModel.addSearchPlaylistToQueue(result) }, enabled = !isAdding) {
                Text(if (isAdding) "Adding…" else "Add to queue", color = Color(0xFF00E676))
            }
            Box {
                // The marker holds one key, so opening this card's menu closes any other card's
                // menu.
                IconButton(onClick = { searchPlaylistMenuId.value = playlistKey }) {
                    Icon(Icons.Default.MoreVert, contentDescription = "More options for ${result.title}", tint = Color.Gray)
                }
                // Dismissing writes "" back to the shared marker instead of a per-card flag.
                DropdownMenu(expanded = searchPlaylistMenuId.value == playlistKey, onDismissRequest = { searchPlaylistMenuId.value = "" }) {
                    // The label checks this card's key, but enabled only checks that the marker is
                    // empty. So while any card is saving, Save is off on every card.
                    DropdownMenuItem(
                        text = { Text(if (searchPlaylistLibraryActionId.value == playlistKey) "Saving…" else "Save to library") },
                        enabled = searchPlaylistLibraryActionId.value.isEmpty(),
                        onClick = {
                            searchPlaylistMenuId.value = ""
                            // Saving needs an account, so a signed-out tap asks for sign-in instead.
                            if (authUser.value == null) {
                                // The menu was already closed above, so a signed-out tap shows
                                // only the auth dialog and leaves the save marker empty.
                                isAuthDialogVisible.value = true
                            } else {
                                // The marker is set before launching, so the item shows "Saving…"
                                // and is disabled at once, before the coroutine runs.
                                searchPlaylistLibraryActionId.value = playlistKey
                                playlistScope.launch {
                                    val saved = ElretraLibraryService.saveSearchPlaylist(context, result)
                                    // On success, the returned list replaces the shared
                                    // cloudPlaylists as a whole; on failure, the old list stays.
                                    if (saved.success) cloudPlaylists.value = saved.playlists
                                    // A message from the service wins. With a null message the
                                    // text depends on success, so a successful save with no
                                    // message shows "Saved to your library".
                                    searchPlaylistLibraryMessage.value = saved.message ?: if (saved.success) "Saved to your library" else "Unable to save playlist"
                                    // Clearing the marker last turns Save back on for every card.
                                    searchPlaylistLibraryActionId.value = ""
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}
