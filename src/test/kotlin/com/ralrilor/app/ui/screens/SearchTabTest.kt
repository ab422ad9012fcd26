package com.ralrilor.app.ui.screens

import android.app.Application
import android.os.Looper
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.ralrilor.app.auth.ElretraUser
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.network.CloudPlaylist
import com.ralrilor.app.data.network.ElretraBackend
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import com.ralrilor.stub.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTabTest {
    @get:Rule
    val compose = createComposeRule()
    private val stub = BackendStub().start().also { ElretraBackend.baseUrl = it.baseUrl }
    private val vm = MusicViewModel(ApplicationProvider.getApplicationContext<Application>())
    private val recent: MutableState<List<String>> = mutableStateOf(listOf("rain", "night", "tamil"))
    private val authDialog: MutableState<Boolean> = mutableStateOf(false)

    @After
    fun stopStub() = stub.stop()

    private fun showSearchTab() = compose.setContent {
        val playlistTarget: MutableState<Track?> = remember { mutableStateOf(null) }
        val authUser: MutableState<ElretraUser?> = remember { mutableStateOf(null) }
        val cloudPlaylists: MutableState<List<CloudPlaylist>> = remember { mutableStateOf(emptyList()) }
        val menuId = remember { mutableStateOf("") }
        val savingId = remember { mutableStateOf("") }
        val saveMessage = remember { mutableStateOf("") }
        val searchQuery = vm.searchQuery.collectAsState()
        val results = vm.searchResults.collectAsState()
        val playlists = vm.searchPlaylistResults.collectAsState()
        val message = vm.searchPlaylistMessage.collectAsState()
        val actionId = vm.searchPlaylistActionId.collectAsState()
        val loadingId = vm.loadingSearchPlaylistId.collectAsState()
        val opened = vm.openedSearchPlaylist.collectAsState()
        val openedTracks = vm.openedSearchPlaylistTracks.collectAsState()
        val currentTrack = vm.currentTrack.collectAsState()
        val isPlaying = vm.isPlaying.collectAsState()
        val likedIds = vm.likedTrackIds.collectAsState()
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        LazyColumn(Modifier.testTag("search")) {
            searchTabContent(
                vm, searchQuery, results, playlists, message, actionId, loadingId, opened, openedTracks, currentTrack,
                isPlaying, likedIds, recent, playlistTarget, authDialog, authUser, cloudPlaylists, menuId, savingId,
                saveMessage, scope, context
            )
        }
    }

    private fun search(query: String) {
        compose.onNode(hasSetTextAction()).performTextInput(query)
        waitFor { vm.searchResults.value.isNotEmpty() && vm.searchPlaylistResults.value.isNotEmpty() }
    }

    // The view model's work resumes on the main looper, which only runs when idled.
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    @Test
    fun searchShowsSongsAndPlaylistsAndPlaysAResult() {
        showSearchTab()
        search("golden")
        val results = vm.searchResults.value
        compose.onNodeWithText("Songs (${results.size})").assertExists()
        compose.onNodeWithTag("search").performScrollToNode(hasText(vm.searchPlaylistResults.value[0].title))
        compose.onNodeWithTag("search").performScrollToNode(hasText(results[1].title))

        compose.onAllNodesWithText(results[1].title)[0].performClick()
        compose.waitForIdle()
        assertEquals(results[1], vm.currentTrack.value)
        // The results after the tapped one follow it in the queue.
        assertEquals(results.drop(1).map { it.id }, vm.queue.value.map { it.id })
    }

    @Test
    fun recentSearchIsSelectedRemovedAndCleared() {
        showSearchTab()
        compose.onNodeWithContentDescription("Remove rain").performClick()
        assertEquals(listOf("night", "tamil"), recent.value)

        compose.onNodeWithText("night").performClick()
        assertEquals("night", vm.searchQuery.value)
        compose.onNodeWithText("Recent Searches").assertDoesNotExist()

        vm.onSearchQueryChange("")
        compose.onNodeWithText("Clear All").performClick()
        assertEquals(emptyList<String>(), recent.value)
        compose.onNodeWithText("Recent Searches").assertDoesNotExist()
    }

    @Test
    fun playlistCardOpensItsTracksAndAddsThemToTheQueue() {
        showSearchTab()
        search("golden")
        val playlist = vm.searchPlaylistResults.value[0]
        val list = compose.onNodeWithTag("search")
        list.performScrollToNode(hasText("Open"))
        compose.onAllNodesWithText("Open")[0].performClick()
        waitFor { vm.openedSearchPlaylistTracks.value.isNotEmpty() }
        val tracks = vm.openedSearchPlaylistTracks.value
        assertEquals(playlist.trackCount, tracks.size)
        list.performScrollToNode(hasText(tracks.last().title))

        list.performScrollToNode(hasText("Add to queue"))
        compose.onAllNodesWithText("Add to queue")[0].performClick()
        waitFor { vm.searchPlaylistMessage.value != null }
        assertEquals("${tracks.size} songs added to queue", vm.searchPlaylistMessage.value)
        assertEquals(tracks.map { it.id }, vm.queue.value.map { it.id })
        list.performScrollToNode(hasText("${tracks.size} songs added to queue"))

        // A row of the opened playlist plays the playlist from that track.
        list.performScrollToNode(hasText(tracks[1].title))
        compose.onAllNodesWithText(tracks[1].title).onLast().performClick()
        assertEquals(tracks[1].id, vm.currentTrack.value?.id)
        assertEquals(tracks.drop(1).map { it.id }, vm.queue.value.map { it.id })

        // Signed out, saving to the library asks for sign-in instead.
        list.performScrollToNode(hasContentDescription("More options for ${playlist.title}"))
        compose.onNodeWithContentDescription("More options for ${playlist.title}").performClick()
        compose.onNodeWithText("Save to library").performClick()
        assertTrue(authDialog.value)
    }
}
