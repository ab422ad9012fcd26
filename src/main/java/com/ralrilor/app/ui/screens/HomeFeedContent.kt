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
    val `$recent`: List<Track>,
    val `$featured`: List<Track>,
    val `$playlists`: List<Track>,
    val `$query`: MutableState<String>,
    val `$title`: String,
    val `$selectedTab`: Int,
    val `$isLoading`: State<Boolean>,
    val `$showMenu`: MutableState<Boolean>,
    val `$musicViewModel`: MusicViewModel,
    val `$downloads`: State<Set<String>>,
    val `$queue`: List<Track>,
    val `$expanded`: MutableState<Boolean>,
    val `$showRename`: MutableState<Boolean>,
    val `$showDelete`: MutableState<Boolean>,
    val `$favorites`: State<Set<Any?>>,
    val `$history`: State<List<Track>>,
    val `$offline`: State<Boolean>,
    val `$sleepTimer`: State<Any?>,
    val `$repeatMode`: State<Any?>,
    val `$shuffle`: State<Boolean>,
    val `$volume`: State<Float>,
    val `$dialogOpen`: MutableState<Boolean>,
    val `$routes`: State<Any?>,
    val `$playing`: State<Track?>,
    val `$progress`: State<Any?>,
    val `$coroutineScope`: CoroutineScope,
    val `$context`: Context,
    val `$searchResults`: State<Any?>,
    val `$selectedIds`: MutableState<Set<Any?>>,
    val `$pendingShare`: MutableState<Any?>,
    val `$pendingRemove`: MutableState<Any?>,
    val `$pendingDelete`: MutableState<Any?>,
    val `$pendingRename`: MutableState<Any?>,
    val `$sharedItems`: List<Track>,
    val `$sharedUsers`: List<Any?>,
    val `$genres`: List<Any?>,
    val `$catalogs`: State<ElretraUser?>,
    val `$uniqueCatalogs`: UniqueHomeCatalogs,
    val `$authViewModel`: AuthViewModel,
    val `$signedIn`: State<Boolean>,
    val `$messages`: MutableState<List<Track>>,
    val `$visible`: MutableState<Track?>,
) : Function1<LazyListScope, Unit> {
  // The list scope is the only value not fixed at construction, so each call fills whichever scope
  // the list supplies.
  public override fun invoke(p1: LazyListScope) {
    // Forty-two captured values go through by position with the list scope last; many share a
    // type, such as MutableState<Boolean> or State<Any?>, so swapping two of them still compiles.
    homeFeedContent(`$recent`, `$featured`, `$playlists`, `$query`, `$title`, `$selectedTab`,
        `$isLoading`, `$showMenu`, `$musicViewModel`, `$downloads`, `$queue`, `$expanded`,
        `$showRename`, `$showDelete`, `$favorites`, `$history`, `$offline`, `$sleepTimer`,
        `$repeatMode`, `$shuffle`, `$volume`, `$dialogOpen`, `$routes`, `$playing`, `$progress`,
        `$coroutineScope`, `$context`, `$searchResults`, `$selectedIds`, `$pendingShare`,
        `$pendingRemove`, `$pendingDelete`, `$pendingRename`, `$sharedItems`, `$sharedUsers`,
        `$genres`, `$catalogs`, `$uniqueCatalogs`, `$authViewModel`, `$signedIn`, `$messages`,
        `$visible`, p1)
  }
}
