/*
 * Adds the Home tab's rows to a LazyListScope in a fixed order. The top bar comes first; each
 * track row follows only when its list is non-empty; the trending row and the Tamil and
 * international collections come last. Most rows are built by calling a factory such as
 * HomeScreenForYouItem with the view model, the row's list, and the shared current-track, playing,
 * liked-id and playlist-target states, then drawing the result inside the item. Every item has its
 * own fixed string key, so a row that appears or disappears leaves the other rows' keys unchanged.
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

/**
 * The Home tab's list: the top bar, every home row (the liked and the recently played tracks among
 * them) and the two collections. [HomeFeedContent] passes its captures by position, so the
 * parameters follow its order.
 */
@Suppress("UNUSED_PARAMETER")
internal fun homeFeedContent(
    forYou: List<Track>,
    artistMix: List<Track>,
    dailyTrending: List<Track>,
    query: MutableState<String>,
    greeting: String,
    unreadNotificationCount: Int,
    isPlaying: State<Boolean>,
    isNotificationCenterVisible: MutableState<Boolean>,
    viewModel: MusicViewModel,
    likedTrackIds: State<Set<String>>,
    tamilCatalog: List<Track>,
    expanded: MutableState<Boolean>,
    showRename: MutableState<Boolean>,
    showDelete: MutableState<Boolean>,
    favorites: State<Set<Any?>>,
    likedTracks: State<List<Track>>,
    offline: State<Boolean>,
    sleepTimer: State<Any?>,
    repeatMode: State<Any?>,
    shuffle: State<Boolean>,
    volume: State<Float>,
    dialogOpen: MutableState<Boolean>,
    routes: State<Any?>,
    currentTrack: State<Track?>,
    progress: State<Any?>,
    coroutineScope: CoroutineScope,
    context: Context,
    searchResults: State<Any?>,
    selectedIds: MutableState<Set<Any?>>,
    pendingShare: MutableState<Any?>,
    pendingRemove: MutableState<Any?>,
    pendingDelete: MutableState<Any?>,
    pendingRename: MutableState<Any?>,
    internationalCatalog: List<Track>,
    sharedUsers: List<Any?>,
    genres: List<Any?>,
    authUser: State<ElretraUser?>,
    uniqueCatalogs: UniqueHomeCatalogs,
    authViewModel: AuthViewModel,
    signedIn: State<Boolean>,
    recentPlays: MutableState<List<Track>>,
    playlistTargetTrack: MutableState<Track?>,
    scope: LazyListScope,
) {
    // The top bar has no emptiness check, so it is always the first item. It receives the flag
    // that opens the notification center, which HomeScreen watches.
    scope.item(key = "top-bar") {
        HomeScreenTopBarItem(greeting, unreadNotificationCount, authUser, isNotificationCenterVisible)(this)
    }
    // Rows with no tracks yet are left out rather than drawn as a bare header.
    if (forYou.isNotEmpty()) scope.item(key = "for-you") {
        // The Tamil, English and international rows follow the same build-then-invoke pattern;
        // only their factory and list differ.
        HomeScreenForYouItem(viewModel, forYou, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)(this)
    }
    if (artistMix.isNotEmpty()) scope.item(key = "artist-mix") {
        HomeScreenArtistMixItem(viewModel, artistMix, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)(this)
    }
    // likedTracks.value is read while the list is built, so whether this row exists follows the
    // value at that moment.
    if (likedTracks.value.isNotEmpty()) scope.item(key = "liked-songs") {
        LikedSongsGridItem(viewModel, likedTracks.value, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)(this)
    }
    // A tapped tile plays with the recent plays as its queue, as they are at the tap.
    if (recentPlays.value.isNotEmpty()) scope.item(key = "recently-played") {
        SectionHeader("Recently Played")
        // Like and queue go straight to the view model. Add-to-playlist only sets
        // playlistTargetTrack, which HomeScreen turns into the playlist dialog or, when signed
        // out, a sign-in prompt.
        HorizontalTrackGrid(
            tracks = recentPlays.value,
            currentTrack = currentTrack.value,
            isPlaying = isPlaying.value,
            likedTrackIds = likedTrackIds.value,
            onTrackClick = { track -> PlayRecentTrackAction(viewModel, track, recentPlays)() },
            onLike = { viewModel.toggleLike(it) },
            onQueue = { viewModel.addToQueue(it) },
            onAddToPlaylist = { playlistTargetTrack.value = it },
        )
    }
    // Each row from here on checks one field of uniqueCatalogs for emptiness but passes the whole
    // object to its factory.
    if (uniqueCatalogs.popularTamil.isNotEmpty()) scope.item(key = "popular-tamil") {
        HomeScreenPopularTamilItem(viewModel, uniqueCatalogs, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)(this)
    }
    if (uniqueCatalogs.tamilNew.isNotEmpty()) scope.item(key = "tamil-new") {
        // Some factories' results are drawn by calling invoke and others by calling Content; each
        // draws inside this item.
        with(HomeScreenTamilNewItem(viewModel, uniqueCatalogs, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)) { invoke() }
    }
    if (uniqueCatalogs.tamilModern.isNotEmpty()) scope.item(key = "tamil-modern") {
        with(HomeScreenTamilModernItem(viewModel, uniqueCatalogs, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)) { invoke() }
    }
    if (uniqueCatalogs.tamilRomantic.isNotEmpty()) scope.item(key = "tamil-romantic") {
        with(HomeScreenTamilRomanticItem(viewModel, uniqueCatalogs, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)) { Content() }
    }
    if (uniqueCatalogs.tamilDance.isNotEmpty()) scope.item(key = "tamil-dance") {
        with(HomeScreenTamilDanceItem(viewModel, uniqueCatalogs, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)) { Content() }
    }
    if (uniqueCatalogs.tamilEvergreen.isNotEmpty()) scope.item(key = "tamil-evergreen") {
        with(HomeScreenTamilEvergreenItem(viewModel, uniqueCatalogs, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)) { invoke() }
    }
    if (uniqueCatalogs.englishPop.isNotEmpty()) scope.item(key = "english-pop") {
        with(HomeScreenEnglishPopItem(viewModel, uniqueCatalogs, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)) { Content() }
    }
    if (uniqueCatalogs.internationalTrending.isNotEmpty()) scope.item(key = "international-trending") {
        HomeScreenInternationalTrendingItem(viewModel, uniqueCatalogs, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)(this)
    }
    if (uniqueCatalogs.internationalRnB.isNotEmpty()) scope.item(key = "international-rnb") {
        HomeScreenInternationalRnBItem(viewModel, uniqueCatalogs, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)(this)
    }
    if (uniqueCatalogs.internationalLove.isNotEmpty()) scope.item(key = "international-love") {
        InternationalLoveItem(viewModel, uniqueCatalogs, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)(this)
    }
    if (uniqueCatalogs.internationalThrowbacks.isNotEmpty()) scope.item(key = "international-throwbacks") {
        InternationalThrowbacksItem(viewModel, uniqueCatalogs, currentTrack, isPlaying, likedTrackIds, playlistTargetTrack)(this)
    }
    // The trending row and the two collections take their list first and get no
    // playlistTargetTrack.
    if (dailyTrending.isNotEmpty()) scope.item(key = "trending") {
        TrendingSectionItem(dailyTrending, viewModel, currentTrack, isPlaying, likedTrackIds)(this)
    }
    // HomeScreen passes its popularTamil list in this slot.
    if (tamilCatalog.isNotEmpty()) scope.item(key = "tamil-collection") {
        TamilCollectionItem(tamilCatalog, viewModel, currentTrack, isPlaying, likedTrackIds)(this)
    }
    // HomeScreen passes its popularEnglish list in this slot.
    if (internationalCatalog.isNotEmpty()) scope.item(key = "international-collection") {
        InternationalCollectionItem(internationalCatalog, viewModel, currentTrack, isPlaying, likedTrackIds)(this)
    }
}
