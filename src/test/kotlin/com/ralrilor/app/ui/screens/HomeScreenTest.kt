package com.ralrilor.app.ui.screens

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.media3.session.MediaController
import androidx.test.core.app.ApplicationProvider
import com.ralrilor.app.MainActivity
import com.ralrilor.app.TestApp
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Home tab of the running app, with the backend stand-in and the playback service. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val stub = TestApp.start(app)
    private val service = TestApp.bindPlaybackService(app)

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val vm: MusicViewModel by lazy { ViewModelProvider(compose.activity)[MusicViewModel::class.java] }
    private val controller: MediaController by lazy {
        TestApp.waitUntil { vm.mediaController != null }
        vm.mediaController!!
    }

    // The controller connects only while the main looper runs.
    @Before
    fun connect() {
        controller
    }

    @After
    fun stopService() = service.onDestroy()

    private fun waitUntil(condition: () -> Boolean) = TestApp.waitUntil {
        compose.waitForIdle()
        condition()
    }

    private fun controllerIds(): List<String> = (0 until controller.mediaItemCount).map { controller.getMediaItemAt(it).mediaId }

    private val home: SemanticsMatcher = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    // A home row, found once by its tiles (a track shows in one home row only; LazyRow alone
    // scrolls horizontally), then by its node, which stays while it is on screen.
    private fun showRow(title: String, tracks: List<Track>): SemanticsMatcher {
        waitUntil { compose.onAllNodesWithText("Good", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(home).performScrollToNode(hasText(title))
        val tiles: SemanticsMatcher = tracks.map { hasText(it.title) }.reduce { a, b -> a or b }
        val id: Int = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange) and hasAnyDescendant(tiles))
            .fetchSemanticsNode().id
        val row = SemanticsMatcher(title) { it.id == id }
        compose.onNode(home).performScrollToNode(row)
        return row
    }

    private fun showDanceRow(): SemanticsMatcher = showRow("Tamil Party & Dance", vm.tamilDance.value)

    // Grows the row's pool with the backend's page; those are the row's playable tracks.
    private fun loadMore(row: SemanticsMatcher, pool: StateFlow<List<Track>>): List<Track> {
        val before: Int = pool.value.size
        compose.onNode(row).performScrollToNode(hasText("Load more"))
        compose.onNode(hasText("Load more") and hasAnyAncestor(row)).performClick()
        waitUntil { pool.value.size > before }
        return pool.value.drop(before)
    }

    private fun homeRows(): UniqueHomeCatalogs = buildUniqueHomeCatalogs(
        vm.popularTamil.value, vm.popularEnglish.value, vm.tamilDance.value, vm.tamilRomantic.value,
        vm.tamilEvergreen.value, vm.englishPop.value,
    )

    private fun openMenu(row: SemanticsMatcher, title: String) {
        compose.onNode(row).performScrollToNode(hasText(title))
        compose.onNode(hasContentDescription("More options") and hasParent(hasText(title))).performClick()
    }

    @Test
    fun rowsShowCatalogsLoadMorePlayATileAndPlayAll() {
        waitUntil { compose.onAllNodesWithText("Good", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("home").assertExists()
        compose.onNode(home).performScrollToNode(hasText("International Pop Hits"))
        compose.onNode(home).performScrollToNode(hasText("Trending Viral Hits", substring = true))

        val row: SemanticsMatcher = showDanceRow()
        val page: List<Track> = loadMore(row, vm.tamilDance)
        assertTrue(page.map { it.id }.containsAll(listOf("ta-01", "ta-03", "ta-07", "ta-12")))
        compose.onNode(row).performScrollToNode(hasText(page[0].title))

        // A tapped tile plays that track; the mini player shows it.
        compose.onNode(hasText(page[0].title) and hasAnyAncestor(row)).performClick()
        waitUntil { controller.currentMediaItem?.mediaId == page[0].id }
        assertEquals(page[0], vm.currentTrack.value)
        waitUntil { compose.onAllNodesWithText(page[0].title).fetchSemanticsNodes().size >= 2 }

        // Play all plays the row's tracks in row order.
        compose.onNode(home).performScrollToNode(hasText("Tamil Party & Dance"))
        compose.onNode(hasText("Play all") and hasParent(hasText("Tamil Party & Dance"))).performClick()
        val rowIds: List<String> = homeRows().tamilDance.map { it.id }
        assertTrue(rowIds.containsAll(page.map { it.id }))
        waitUntil { controllerIds() == rowIds }
        assertEquals(rowIds, vm.queue.value.map { it.id })
    }

    @Test
    fun everyRowHasTracksOfItsOwnAndEvergreenLoadsMore() {
        // Throwbacks come with the English pool that grows from the stand-in at start.
        waitUntil { homeRows().internationalThrowbacks.isNotEmpty() }
        val rows: UniqueHomeCatalogs = homeRows()
        val all: List<List<Track>> = with(rows) {
            listOf(popularTamil, tamilNew, tamilModern, tamilRomantic, tamilDance, tamilEvergreen, englishPop,
                internationalTrending, internationalRnB, internationalLove, internationalThrowbacks)
        }
        assertTrue(all.none { it.isEmpty() })
        assertEquals(all.flatten().size, all.flatten().distinctBy { it.id }.size)
        showRow("International Trending Now", rows.internationalTrending)
        showRow("International Throwbacks", rows.internationalThrowbacks)

        val evergreen: SemanticsMatcher = showRow("Tamil Evergreen Classics", rows.tamilEvergreen)
        val page: List<Track> = loadMore(evergreen, vm.tamilEvergreen)
        assertTrue(page.map { it.id }.containsAll(listOf("ta-05", "ta-06", "ta-10", "ta-14")))
        assertTrue(homeRows().tamilEvergreen.containsAll(page))
        compose.onNode(evergreen).performScrollToNode(hasText(page[0].title))
    }

    // A backend English track in no home row, only in the collection at the bottom, so its title
    // shows once near the top.
    private fun englishTrack(id: String): Track {
        waitUntil { vm.popularEnglish.value.any { it.id == id } }
        return vm.popularEnglish.value.first { it.id == id }
    }

    @Test
    fun likedSongsAndRecentlyPlayedRows() {
        // Two likes show in Liked Songs; a tile's menu adds its track to the queue.
        val liked: List<Track> = listOf(englishTrack("en-13"), englishTrack("en-14"))
        liked.forEach { vm.toggleLike(it) }
        val likedRow: SemanticsMatcher = showRow("Liked Songs", liked)
        openMenu(likedRow, liked[0].title)
        compose.onNodeWithText("Add to queue").performClick()
        waitUntil { controllerIds() == listOf(liked[0].id) }
        assertEquals(listOf(liked[0].id), vm.queue.value.map { it.id })

        // Played tracks are listed newest first (after the queued one, which played first), and kept
        // for a new view model.
        val played: List<Track> = listOf("en-15", "en-16", "en-17").map { englishTrack(it) }
        played.forEach { track ->
            vm.playTrack(track, listOf(track))
            waitUntil { vm.recentlyPlayed.value.firstOrNull()?.id == track.id }
        }
        val recent: List<Track> = vm.recentlyPlayed.value
        assertEquals(listOf("en-17", "en-16", "en-15", liked[0].id), recent.take(4).map { it.id })
        assertEquals(recent, MusicViewModel(vm.getApplication()).recentlyPlayed.value)

        // The second tile plays its track with the recent plays after it as the queue (the short
        // stand-in streams may have moved on by the time it is checked).
        val recentRow: SemanticsMatcher = showRow("Recently Played", recent.take(3))
        compose.onNode(recentRow).performScrollToNode(hasText(recent[1].title))
        compose.onNode(hasText(recent[1].title) and hasAnyAncestor(recentRow)).performClick()
        waitUntil { controllerIds() == recent.drop(1).map { it.id } }
        assertEquals(recent.drop(1).map { it.id }, vm.queue.value.map { it.id })
    }

    @Test
    fun trackMenuLikesUnlikesAndQueues() {
        val row: SemanticsMatcher = showDanceRow()
        val page: List<Track> = loadMore(row, vm.tamilDance)
        val track: Track = page[0]

        openMenu(row, track.title)
        compose.onNodeWithText("Like").performClick()
        waitUntil { track.id in vm.likedTrackIds.value }
        openMenu(row, track.title)
        compose.onNodeWithText("Unlike").performClick()
        waitUntil { track.id !in vm.likedTrackIds.value }

        openMenu(row, track.title)
        compose.onNodeWithText("Add to queue").performClick()
        waitUntil { controllerIds() == listOf(track.id) }
        assertEquals(listOf(track.id), vm.queue.value.map { it.id })
    }
}
