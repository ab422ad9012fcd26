/*
 * Renders the profile row of a lazy list, choosing the signed-in summary or the sign-in prompt by
 * whether authUser holds a user. For a user it loads cloud playlists into shared state, then
 * derives like and playlist counts from that state and the liked tracks. The button callbacks only
 * call logout or set the shared visibility flags that open settings, profile editing or the
 * sign-in dialog.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import com.ralrilor.app.auth.AuthViewModel
import com.ralrilor.app.auth.ElretraUser
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.network.CloudPlaylist
import com.ralrilor.app.data.network.ElretraLibraryService

// Profile list item: signed-in summary when a user is present, otherwise the sign-in prompt
@Composable
internal fun LazyItemScope.ProfileItemContent(
    authViewModel: AuthViewModel,
    authUser: State<ElretraUser?>,
    isAuthDialogVisible: MutableState<Boolean>,
    authLoading: State<Boolean>,
    likedTracks: State<List<Track>>,
    cloudPlaylists: MutableState<List<CloudPlaylist>>,
    isSettingsPageVisible: MutableState<Boolean>,
    isEditProfileDialogVisible: MutableState<Boolean>
) {
    // When authUser is null, the elvis branch shows SignedOutProfileView instead; reading .value
    // here recomposes the item on sign-in or sign-out.
    authUser.value?.let { user ->
        // The counts below need the user's playlists, so they are fetched whenever the profile shows.
        val context: Context = LocalContext.current
        // Keyed on user.id, so the fetch is not repeated on recomposition, only when the effect
        // re-enters composition or a different user appears.
        LaunchedEffect(user.id) {
            val result = ElretraLibraryService.fetchPlaylists(context)
            // On failure the previous list stays in place, so the counts below keep whatever
            // playlists were loaded before.
            if (result.success) cloudPlaylists.value = result.playlists
        }
        val isLoading = authLoading.value
        val likesCount = likedTracks.value.size
        val allPlaylists = cloudPlaylists.value
        // Playlists imported from Spotify or YouTube are counted apart from the user's own
        val ownPlaylistsCount = allPlaylists.count { !it.description.startsWith("Imported from Spotify", ignoreCase = true) && !it.description.startsWith("Imported from YouTube", ignoreCase = true) }
        // This is the exact negation of the own-playlist test, so each playlist lands in one
        // count; descriptions "imported from youtube mix" and "Road trip" give 1 imported and 1
        // own.
        val importedPlaylistsCount = allPlaylists.count { it.description.startsWith("Imported from Spotify", ignoreCase = true) || it.description.startsWith("Imported from YouTube", ignoreCase = true) }
        SignedInProfileView(user = user, isLoading = isLoading, likesCount = likesCount, playlistsCount = ownPlaylistsCount, importedPlaylistsCount = importedPlaylistsCount, onLogout = { authViewModel.logout() }, onOpenSettings = { isSettingsPageVisible.value = true }, onEditProfile = { isEditProfileDialogVisible.value = true })
    } ?: SignedOutProfileView(onSignIn = { isAuthDialogVisible.value = true })
}
