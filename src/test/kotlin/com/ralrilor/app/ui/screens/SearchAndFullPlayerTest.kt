package com.ralrilor.app.ui.screens

import android.app.Application
import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.test.core.app.ApplicationProvider
import com.ralrilor.app.MainActivity
import com.ralrilor.app.PlaybackService
import com.ralrilor.app.TestApp
import com.ralrilor.app.data.network.ElretraBackend
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The search tab and the full player of the running app, with the backend stand-in and the
 * playback service. "drive" finds only the stand-in's songs (album Night Drive) and its playlist
 * Night Drive, so nothing played here needs a public host. Tall enough for the player's queue.
 */
@Config(qualifiers = "w360dp-h1200dp")
@RunWith(RobolectricTestRunner::class)
class SearchAndFullPlayerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val stub = TestApp.start(app)
    private val service = TestApp.bindPlaybackService(app)

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val vm: MusicViewModel by lazy { ViewModelProvider(compose.activity)[MusicViewModel::class.java] }
    private lateinit var controller: MediaController
    private val list: SemanticsMatcher = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    @Before
    fun openSearchTab() {
        TestApp.waitUntil { vm.mediaController != null }
        controller = vm.mediaController!!
        compose.onNodeWithText("search").performClick()
    }

    @After
    fun stopService() = service.onDestroy()

    private fun waitUntil(condition: () -> Boolean) = TestApp.waitUntil {
        compose.waitForIdle()
        condition()
    }

    private fun controllerIds(): List<String> = (0 until controller.mediaItemCount).map { controller.getMediaItemAt(it).mediaId }

    private fun search(query: String) {
        compose.onNode(hasSetTextAction()).performTextInput(query)
        waitUntil { vm.searchResults.value.isNotEmpty() && vm.searchPlaylistResults.value.isNotEmpty() }
    }

    // Plays the first result and waits until the controller holds all of them.
    private fun playFirstResult(): List<String> {
        search("drive")
        val ids = vm.searchResults.value.map { it.id }
        compose.onNode(list).performScrollToNode(hasText(vm.searchResults.value[0].title))
        compose.onAllNodesWithText(vm.searchResults.value[0].title)[0].performClick()
        waitUntil { controllerIds() == ids }
        return ids
    }

    @Test
    fun searchShowsSongsAndPlaylistsAndPlaysAResult() {
        search("drive")
        val results = vm.searchResults.value
        assertEquals(setOf("en-06", "en-09", "en-12"), results.map { it.id }.toSet())
        compose.onNodeWithText("Songs (3)").assertExists()
        compose.onNode(list).performScrollToNode(hasText("Night Drive"))
        compose.onNodeWithText("northbound · youtube").assertExists()
        compose.onNodeWithText("4 songs").assertExists()

        compose.onNode(list).performScrollToNode(hasText(results[1].title))
        compose.onAllNodesWithText(results[1].title)[0].performClick()
        waitUntil { controller.currentMediaItem?.mediaId == results[1].id }
        // The results after the tapped one follow it; the query becomes a recent search.
        assertEquals(results.drop(1).map { it.id }, vm.queue.value.map { it.id })
        assertEquals(listOf("drive"), vm.recentSearches.value)
    }

    @Test
    fun recentSearchIsSelectedRemovedAndCleared() {
        vm.setRecentSearches(listOf("rain", "night", "drive"))
        compose.onNodeWithContentDescription("Remove rain").performClick()
        waitUntil { vm.recentSearches.value == listOf("night", "drive") }

        compose.onNodeWithText("drive").performClick()
        assertEquals("drive", vm.searchQuery.value)
        compose.onNodeWithText("Recent Searches").assertDoesNotExist()

        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNodeWithText("Clear All").performClick()
        waitUntil { vm.recentSearches.value.isEmpty() }
        compose.onNodeWithText("Recent Searches").assertDoesNotExist()
    }

    private fun saveToLibrary() {
        compose.onNode(list).performScrollToNode(hasContentDescription("More options for Night Drive"))
        compose.onNodeWithContentDescription("More options for Night Drive").performClick()
        compose.onNodeWithText("Save to library").performClick()
    }

    @Test
    fun playlistCardOpensItsTracksAndAddsThemToTheQueue() {
        search("drive")
        val playlist = vm.searchPlaylistResults.value.single()
        compose.onNode(list).performScrollToNode(hasText("Open"))
        compose.onNodeWithText("Open").performClick()
        waitUntil { vm.openedSearchPlaylistTracks.value.size == playlist.trackCount }
        val tracks = vm.openedSearchPlaylistTracks.value
        compose.onNode(list).performScrollToNode(hasText(tracks.last().title))

        compose.onNode(list).performScrollToNode(hasText("Add to queue"))
        compose.onNodeWithText("Add to queue").performClick()
        waitUntil { vm.searchPlaylistMessage.value == "${tracks.size} songs added to queue" }
        assertEquals(tracks.map { it.id }, controllerIds())
        compose.onNode(list).performScrollToNode(hasText("${tracks.size} songs added to queue"))

        // A row of the opened playlist plays the playlist from that track.
        compose.onNode(list).performScrollToNode(hasText(tracks[1].title))
        compose.onAllNodesWithText(tracks[1].title).onLast().performClick()
        waitUntil { controller.currentMediaItem?.mediaId == tracks[1].id }
        assertEquals(tracks.drop(1).map { it.id }, vm.queue.value.map { it.id })

        // Signed out, saving to the library asks for sign-in; signed in (the stand-in's Google
        // account) it saves.
        saveToLibrary()
        waitUntil { compose.onAllNodesWithText("Continue with Google").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Continue with Google").performClick()
        waitUntil { compose.onAllNodesWithText("Continue with Google").fetchSemanticsNodes().isEmpty() }
        saveToLibrary()
        waitUntil { compose.onAllNodesWithText("Saved to your library").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun fullPlayerTogglesShuffleRepeatMuteAndDragsAQueueTrack() {
        // A stored playback volume with fades, which the service reapplies while it plays.
        app.getSharedPreferences(ElretraBackend.PREFS, Context.MODE_PRIVATE).edit()
            .putFloat("playback_volume", 0.8f).putFloat("fade_in", 0.2f).putFloat("fade_out", 0.2f).commit()
        val ids = playFirstResult()
        // The mini player is the row holding the play/pause button.
        compose.onNode(hasAnyChild(hasContentDescription("Pause") or hasContentDescription("Play"))).performClick()
        // The short stand-in streams may have moved on to the next track by now.
        compose.onNodeWithText("Lyrics - ", substring = true).assertExists()

        compose.onNodeWithContentDescription("Shuffle").performClick()
        compose.onNodeWithContentDescription("Repeat").performClick()
        compose.onNodeWithContentDescription("Mute").performClick()
        waitUntil { controller.shuffleModeEnabled && controller.repeatMode == Player.REPEAT_MODE_ALL && controller.volume == 0f }
        // Mute holds through the fade updates while it plays (again from the first track: the short
        // stand-in streams may have ended the queue), into the middle of another track.
        val player = PlaybackService.player!!
        controller.seekTo(0, 0)
        waitUntil {
            assertEquals(0f, player.volume)
            player.isPlaying && player.currentMediaItemIndex != 0 && player.currentPosition > 500
        }
        compose.onNodeWithContentDescription("Unmute").performClick()
        waitUntil { player.volume == 0.8f }

        // A long press on the first queue row's handle, then a drag of a bit more than one row.
        val step = with(compose.density) { 80.dp.toPx() }
        compose.onAllNodesWithContentDescription("Drag to reorder")[0].performTouchInput {
            down(center)
            advanceEventTime(1_000)
            moveBy(Offset(0f, step / 2))
            moveBy(Offset(0f, step / 2))
            up()
        }
        val moved = listOf(ids[1], ids[0]) + ids.drop(2)
        assertEquals(moved, vm.queue.value.map { it.id })
        waitUntil { controllerIds() == moved }
    }
}
