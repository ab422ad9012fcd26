/*
 * Creates a cloud playlist with the given name and updates the create-dialog states from the
 * result. As an operator invoke, it is called like a suspend function.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ralrilor.app.data.network.CloudPlaylist
import com.ralrilor.app.data.network.ElretraLibraryService

internal class SignedInCreatePlaylistAction(
    private val libraryContext: Context,
    private val name: String,
    private val creatingPlaylist: MutableState<Boolean>,
    private val libraryPlaylists: MutableState<List<CloudPlaylist>>,
    private val showCreatePlaylistDialog: MutableState<Boolean>,
    private val newPlaylistName: MutableState<String>,
    private val createPlaylistError: MutableState<String?>,
) {
    suspend operator fun invoke() {
        val result = ElretraLibraryService.createPlaylist(libraryContext, name)
        // Cleared once the service call returns, on both success and failure.
        creatingPlaylist.value = false
        if (result.success) {
            // Keep the current list when the service returns no playlists
            if (result.playlists.isNotEmpty()) {
                libraryPlaylists.value = result.playlists
            }
            // On success the dialog closes and its name and error fields reset, so reopening it
            // starts empty.
            showCreatePlaylistDialog.value = false
            newPlaylistName.value = ""
            createPlaylistError.value = null
        } else {
            // On failure the dialog stays open with the typed name kept, and the service message
            // becomes the error.
            createPlaylistError.value = result.message
        }
    }
}
