/*
 * Lays out playlist search results as a horizontally scrolling row of fixed-width rounded cards,
 * each built by SearchPlaylistCardContent. The row computes only a per-card key and a loading
 * flag. The shared states for menus, library actions, the auth dialog, messages and cloud
 * playlists go unchanged to every card, so the cards coordinate through those states.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralrilor.app.auth.ElretraUser
import com.ralrilor.app.data.network.CloudPlaylist
import com.ralrilor.app.data.network.SearchPlaylistResult
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

@Composable
internal inline fun LazyItemScope.SearchPlaylistRowItem(
    searchPlaylistResults: State<List<SearchPlaylistResult>>,
    loadingSearchPlaylistId: State<String?>,
    viewModel: MusicViewModel,
    authUser: State<ElretraUser?>,
    playlistScope: CoroutineScope,
    context: Context,
    searchPlaylistActionId: State<String?>,
    searchPlaylistMenuId: MutableState<String>,
    searchPlaylistLibraryActionId: MutableState<String>,
    isAuthDialogVisible: MutableState<Boolean>,
    searchPlaylistLibraryMessage: MutableState<String>,
    cloudPlaylists: MutableState<List<CloudPlaylist>>
) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Stable keys let Compose keep each card's state when results are reordered or replaced.
        // Two results count as the same item when their normalized source and id match, so results
        // should be distinct after this normalization.
        items(
            searchPlaylistResults.value,
            // Key is the normalized source plus the trimmed playlist id
            key = { it.source.trim().lowercase(Locale.ROOT) + ":" + it.id.trim() }
        ) { result ->
            val playlistKey = result.source.trim().lowercase(Locale.ROOT) + ":" + result.id.trim()
            // A card shows as loading only when the shared loading id equals its key. For example,
            // source " Web " and id "42 " give "web:42", which must match exactly, including the
            // lowercasing and trimming.
            val isLoading = loadingSearchPlaylistId.value == playlistKey
            Surface(
                modifier = Modifier
                    .width(230.dp)
                    .clip(RoundedCornerShape(16.dp)),
                shape = RoundedCornerShape(16.dp),
                color = Color(0xFF171D19),
                border = BorderStroke(1.dp, Color(0xFF274832))
            ) {
                // The arguments are positional, so their order must follow
                // SearchPlaylistCardContent's parameters. playlistKey is passed along so the card
                // can compare it with the shared menu and action ids.
                SearchPlaylistCardContent(
                    viewModel,
                    result,
                    loadingSearchPlaylistId,
                    isLoading,
                    playlistKey,
                    searchPlaylistMenuId,
                    authUser,
                    playlistScope,
                    context,
                    searchPlaylistLibraryActionId,
                    isAuthDialogVisible,
                    searchPlaylistLibraryMessage,
                    cloudPlaylists,
                    searchPlaylistActionId
                )
            }
        }
    }
}
