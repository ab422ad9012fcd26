/*
 * Packs forty-two values captured from the home screen into one object that a lazy list can run as
 * its content, forwarding them together with the LazyListScope it is given. The MutableState and
 * State fields are passed as holders, not as read values, so their contents are not fixed when
 * this object is built. The lists, greeting, unreadNotificationCount, context and coroutineScope
 * are fixed per instance, so changing one needs a new instance.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrilor.app.auth.AuthViewModel
import com.ralrilor.app.auth.ElretraUser
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import kotlinx.coroutines.CoroutineScope

// Hands the captured values and the list scope to homeFeedContent.
public class HomeFeedContent public constructor(
    val forYou: List<Track>,
    val artistMix: List<Track>,
    val dailyTrending: List<Track>,
    val query: MutableState<String>,
    val greeting: String,
    val unreadNotificationCount: Int,
    val isPlaying: State<Boolean>,
    val isNotificationCenterVisible: MutableState<Boolean>,
    val viewModel: MusicViewModel,
    val likedTrackIds: State<Set<String>>,
    val tamilCatalog: List<Track>,
    val expanded: MutableState<Boolean>,
    val showRename: MutableState<Boolean>,
    val showDelete: MutableState<Boolean>,
    val favorites: State<Set<Any?>>,
    val likedTracks: State<List<Track>>,
    val offline: State<Boolean>,
    val sleepTimer: State<Any?>,
    val repeatMode: State<Any?>,
    val shuffle: State<Boolean>,
    val volume: State<Float>,
    val dialogOpen: MutableState<Boolean>,
    val routes: State<Any?>,
    val currentTrack: State<Track?>,
    val progress: State<Any?>,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val searchResults: State<Any?>,
    val selectedIds: MutableState<Set<Any?>>,
    val pendingShare: MutableState<Any?>,
    val pendingRemove: MutableState<Any?>,
    val pendingDelete: MutableState<Any?>,
    val pendingRename: MutableState<Any?>,
    val internationalCatalog: List<Track>,
    val sharedUsers: List<Any?>,
    val genres: List<Any?>,
    val authUser: State<ElretraUser?>,
    val uniqueCatalogs: UniqueHomeCatalogs,
    val authViewModel: AuthViewModel,
    val signedIn: State<Boolean>,
    val recentPlays: MutableState<List<Track>>,
    val playlistTargetTrack: MutableState<Track?>,
) : Function1<LazyListScope, Unit> {
  // Each call forwards the same stored references with the scope it is given, and keeps no state
  // of its own between calls.
  public override fun invoke(scope: LazyListScope) {
    // Arguments go by position in constructor order, with scope appended last. Many neighbours
    // share a type, such as the MutableState<Boolean> flags expanded, showRename and showDelete,
    // or the List<Track> catalogs, so a swap here would still compile.
    homeFeedContent(forYou, artistMix, dailyTrending, query, greeting, unreadNotificationCount,
        isPlaying, isNotificationCenterVisible, viewModel, likedTrackIds, tamilCatalog, expanded,
        showRename, showDelete, favorites, likedTracks, offline, sleepTimer,
        repeatMode, shuffle, volume, dialogOpen, routes, currentTrack, progress,
        coroutineScope, context, searchResults, selectedIds, pendingShare,
        pendingRemove, pendingDelete, pendingRename, internationalCatalog, sharedUsers,
        genres, authUser, uniqueCatalogs, authViewModel, signedIn, recentPlays,
        playlistTargetTrack, scope)
  }
}
