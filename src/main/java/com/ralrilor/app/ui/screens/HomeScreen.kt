/*
 * Composes the whole app screen as a Scaffold. Its bottom bar stacks the mini player, shown only
 * while a track is loaded, above four navigation tabs. Its body is a LazyColumn chosen by the
 * active tab. The screen collects the music and auth view models' flows into state, builds the
 * deduplicated home catalogs, and creates the visibility flags and pending values that tab items
 * set. After the Scaffold, each set flag composes its dialog or sheet, which closes by clearing
 * that same flag. Effects keep the local recent-search and recent-play copies in step with the
 * view model and turn a signed-out playlist request into a sign-in prompt.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import com.ralrilor.app.auth.AuthViewModel
import com.ralrilor.app.auth.ElretraAuthDialog
import com.ralrilor.app.auth.ElretraUser
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.network.CloudPlaylist
import com.ralrilor.app.data.network.SearchPlaylistResult
import com.ralrilor.app.data.repository.MusicRepository
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import com.ralrilor.app.update.checkElretraUpdate
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

/**
 * The app's one screen: the four tabs, the mini player above the tab bar, and the dialogs and
 * sheets that the tabs' items open through the shared states created here.
 */
@Composable
fun HomeScreen(musicViewModel: MusicViewModel, authViewModel: AuthViewModel) {
    val viewModel: MusicViewModel = musicViewModel
    val context: Context = LocalContext.current
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // rememberSaveable keeps the chosen tab across configuration changes. The overlay flags use
    // plain remember and reset to closed.
    val activeNavTab: MutableState<String> = rememberSaveable { mutableStateOf("home") }

    val currentTrack: State<Track?> = viewModel.currentTrack.collectAsState()
    val isPlaying: State<Boolean> = viewModel.isPlaying.collectAsState()
    val likedTrackIds: State<Set<String>> = viewModel.likedTrackIds.collectAsState()
    val popularTamil: State<List<Track>> = viewModel.popularTamil.collectAsState()
    val popularEnglish: State<List<Track>> = viewModel.popularEnglish.collectAsState()
    val tamilDance: State<List<Track>> = viewModel.tamilDance.collectAsState()
    val tamilRomantic: State<List<Track>> = viewModel.tamilRomantic.collectAsState()
    val tamilEvergreen: State<List<Track>> = viewModel.tamilEvergreen.collectAsState()
    val englishPop: State<List<Track>> = viewModel.englishPop.collectAsState()
    val forYou: State<List<Track>> = viewModel.forYou.collectAsState()
    val artistMix: State<List<Track>> = viewModel.artistMix.collectAsState()
    val authUser: State<ElretraUser?> = authViewModel.user.collectAsState()
    val searchQuery: State<String> = viewModel.searchQuery.collectAsState()
    val searchResults: State<List<Track>> = viewModel.searchResults.collectAsState()
    val searchPlaylistResults: State<List<SearchPlaylistResult>> = viewModel.searchPlaylistResults.collectAsState()
    val searchPlaylistMessage: State<String?> = viewModel.searchPlaylistMessage.collectAsState()
    val searchPlaylistActionId: State<String?> = viewModel.searchPlaylistActionId.collectAsState()
    val loadingSearchPlaylistId: State<String?> = viewModel.loadingSearchPlaylistId.collectAsState()
    val openedSearchPlaylist: State<SearchPlaylistResult?> = viewModel.openedSearchPlaylist.collectAsState()
    val openedSearchPlaylistTracks: State<List<Track>> = viewModel.openedSearchPlaylistTracks.collectAsState()
    val savedRecentSearches: State<List<String>> = viewModel.recentSearches.collectAsState()
    val likedTracks: State<List<Track>> = viewModel.likedTracks.collectAsState()
    val recentlyPlayed: State<List<Track>> = viewModel.recentlyPlayed.collectAsState()
    val authLoading: State<Boolean> = authViewModel.loading.collectAsState()

    // Shared with the tabs' items: each item only sets these; the host acts on them below.
    val playlistTargetTrack: MutableState<Track?> = remember { mutableStateOf(null) }
    val isAuthDialogVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isFullPlayerVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isTopBarNotificationCenterVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isSettingsPageVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isEditProfileDialogVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isSupportDialogVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
    val cloudPlaylists: MutableState<List<CloudPlaylist>> = remember { mutableStateOf(emptyList()) }
    // Seeded from the saved list; the effects below keep the two in step in both directions.
    val recentSearches: MutableState<List<String>> = remember { mutableStateOf(savedRecentSearches.value) }
    // Home's Recently Played tiles read this copy when tapped (PlayRecentTrackAction).
    val recentPlays: MutableState<List<Track>> = remember { mutableStateOf(recentlyPlayed.value) }
    val searchPlaylistMenuId: MutableState<String> = remember { mutableStateOf("") }
    val searchPlaylistLibraryActionId: MutableState<String> = remember { mutableStateOf("") }
    val searchPlaylistLibraryMessage: MutableState<String> = remember { mutableStateOf("") }
    // derivedStateOf notifies readers only when the boolean flips, not on every change of the user
    // object.
    val isSignedIn: State<Boolean> = remember { derivedStateOf { authUser.value != null } }

    // remember compares its keys with equals, so the catalogs are rebuilt only when one of the six
    // lists changes in content.
    val uniqueHomeCatalogs: UniqueHomeCatalogs = remember(
        popularTamil.value, popularEnglish.value, tamilDance.value, tamilRomantic.value, tamilEvergreen.value, englishPop.value,
    ) {
        buildUniqueHomeCatalogs(
            popularTamil.value, popularEnglish.value, tamilDance.value, tamilRomantic.value, tamilEvergreen.value, englishPop.value,
        )
    }
    // Remembered with no key, so the hourly rotation is taken once when HomeScreen enters
    // composition and stays fixed while it remains.
    val dailyTrending: List<Track> = remember { MusicRepository.getHourlyRotated("daily_trending", MusicRepository.getTrending()) }
    // Hours 5 to 11 give morning, 12 to 16 give afternoon, and everything else gives evening, so
    // 04:30 reads "Good evening". Like the trending list, the greeting is computed once and does
    // not follow the clock.
    val greeting: String = remember {
        when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            in 5..11 -> "Good morning"
            in 12..16 -> "Good afternoon"
            else -> "Good evening"
        }
    }
    val notificationInbox: ElretraNotificationInbox = rememberElretraNotificationInbox(authUser.value)
    // The top bar receives only this count; the notification center below is given the whole
    // inbox.
    val unreadNotificationCount: Int = notificationInbox.unreadCount
    // HomeFeedContent carries slots the home feed does not read; these fill them.
    val unusedFlag: MutableState<Boolean> = remember { mutableStateOf(false) }
    val unusedValue: MutableState<Any?> = remember { mutableStateOf(null) }
    val unusedSet: MutableState<Set<Any?>> = remember { mutableStateOf(emptySet()) }
    val unusedVolume: MutableFloatState = remember { mutableFloatStateOf(1f) }
    val unusedQuery: MutableState<String> = remember { mutableStateOf("") }

    // Keyed on Unit, so the update check runs once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { checkElretraUpdate(context) }
    // The search tab edits recentSearches; the view model keeps (and may change) the saved list.
    LaunchedEffect(savedRecentSearches.value) { recentSearches.value = savedRecentSearches.value }
    // The recent-plays copy follows the view model only; nothing here writes it back.
    LaunchedEffect(recentlyPlayed.value) { recentPlays.value = recentlyPlayed.value }
    // This writes back only when the local list differs from the saved one. Without that check, a
    // list just copied in from the saved value would be sent straight back to setRecentSearches.
    LaunchedEffect(recentSearches.value) {
        if (recentSearches.value != savedRecentSearches.value) viewModel.setRecentSearches(recentSearches.value)
    }
    // A signed-out user who picks "Add to playlist" is asked to sign in instead.
    LaunchedEffect(playlistTargetTrack.value, authUser.value) {
        // Keyed on both values, so this also fires when the user signs out while a target is set.
        // Clearing the target keeps the playlist dialog below from opening.
        if (playlistTargetTrack.value != null && authUser.value == null) {
            playlistTargetTrack.value = null
            isAuthDialogVisible.value = true
        }
    }

    Scaffold(
        containerColor = Color.Black,
        bottomBar = {
            Column {
                // Tapping the mini player only sets isFullPlayerVisible; FullPlayerSheet is
                // composed further down.
                currentTrack.value?.let { track ->
                    ElretraMiniPlayer(
                        track = track,
                        isPlaying = isPlaying.value,
                        onOpen = { isFullPlayerVisible.value = true },
                        onPlayPause = { viewModel.togglePlayPause() },
                    )
                }
                NavigationBar(containerColor = Color(0xFF121212)) {
                    // The tab id string is also the label shown under its icon.
                    listOf(
                        "home" to Icons.Default.Home,
                        "search" to Icons.Default.Search,
                        "library" to Icons.Default.LibraryMusic,
                        "profile" to Icons.Default.Person,
                    ).forEach { (tab: String, icon: ImageVector) ->
                        NavigationBarItem(
                            selected = activeNavTab.value == tab,
                            onClick = { activeNavTab.value = tab },
                            icon = { Icon(icon, contentDescription = null) },
                            label = { Text(tab) },
                        )
                    }
                }
            }
        },
    ) { padding ->
        val listModifier: Modifier = Modifier.fillMaxSize().padding(padding)
        // Any tab id other than home, search or library shows the profile list. HomeFeedContent
        // takes its arguments in homeFeedContent's order: popularTamil.value fills the Tamil
        // collection slot and popularEnglish.value the international one. Several unused slots
        // share one unusedFlag or unusedValue object.
        when (activeNavTab.value) {
            "home" -> LazyColumn(
                modifier = listModifier,
                content = HomeFeedContent(
                    forYou.value, artistMix.value, dailyTrending, unusedQuery, greeting, unreadNotificationCount,
                    isPlaying, isTopBarNotificationCenterVisible, viewModel, likedTrackIds, popularTamil.value,
                    unusedFlag, unusedFlag, unusedFlag, unusedSet, likedTracks, unusedFlag, unusedValue, unusedValue,
                    unusedFlag, unusedVolume, unusedFlag, unusedValue, currentTrack, unusedValue, coroutineScope,
                    context, unusedValue, unusedSet, unusedValue, unusedValue, unusedValue, unusedValue,
                    popularEnglish.value, emptyList(), MusicRepository.genres, authUser, uniqueHomeCatalogs,
                    authViewModel, isSignedIn, recentPlays, playlistTargetTrack,
                ),
            )
            "search" -> LazyColumn(modifier = listModifier) {
                // The search tab gets the local recentSearches copy, which the effects above sync
                // with the view model, and the shared playlist-target and auth-dialog states.
                searchTabContent(
                    viewModel, searchQuery, searchResults, searchPlaylistResults, searchPlaylistMessage,
                    searchPlaylistActionId, loadingSearchPlaylistId, openedSearchPlaylist, openedSearchPlaylistTracks,
                    currentTrack, isPlaying, likedTrackIds, recentSearches, playlistTargetTrack, isAuthDialogVisible,
                    authUser, cloudPlaylists, searchPlaylistMenuId, searchPlaylistLibraryActionId,
                    searchPlaylistLibraryMessage, coroutineScope, context,
                )
            }
            "library" -> LazyColumn(modifier = listModifier) {
                item {
                    // LibraryItem is the only tab item here that receives activeNavTab.
                    LibraryItem(viewModel, authUser, isAuthDialogVisible, currentTrack, isPlaying, likedTrackIds, likedTracks, activeNavTab)(this)
                }
            }
            else -> LazyColumn(modifier = listModifier) {
                item {
                    ProfileItemContent(
                        authViewModel, authUser, isAuthDialogVisible, authLoading, likedTracks, cloudPlaylists,
                        isSettingsPageVisible, isEditProfileDialogVisible,
                    )
                }
                // This button only sets the flag; ElretraSupportDialog is composed below the
                // Scaffold.
                item { TextButton(onClick = { isSupportDialogVisible.value = true }) { Text("Help & Support") } }
            }
        }
    }

    // Each overlay below closes by clearing the flag that opened it.
    if (isFullPlayerVisible.value) {
        FullPlayerSheet(viewModel) { isFullPlayerVisible.value = false }
    }
    // Shown only while signed in. When signed out, the effect above clears the target and opens
    // the sign-in dialog instead.
    playlistTargetTrack.value?.let { track ->
        if (authUser.value != null) {
            PlaylistTargetDialog(track, cloudPlaylists) { playlistTargetTrack.value = null }
        }
    }
    if (isAuthDialogVisible.value) {
        ElretraAuthDialog(authViewModel) { isAuthDialogVisible.value = false }
    }
    if (isSettingsPageVisible.value) {
        ElretraSettingsPage(viewModel) { isSettingsPageVisible.value = false }
    }
    if (isEditProfileDialogVisible.value) {
        EditProfileDialog(authViewModel) { isEditProfileDialogVisible.value = false }
    }
    if (isSupportDialogVisible.value) {
        ElretraSupportDialog { isSupportDialogVisible.value = false }
    }
    if (isTopBarNotificationCenterVisible.value) {
        // The notification center gets the same inbox whose unread count feeds the top bar.
        ElretraNotificationCenter(notificationInbox) { isTopBarNotificationCenterVisible.value = false }
    }
}
