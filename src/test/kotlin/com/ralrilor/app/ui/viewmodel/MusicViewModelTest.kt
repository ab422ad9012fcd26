package com.ralrilor.app.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ralrilor.app.TestApp
import com.ralrilor.app.TestApp.waitUntil
import com.ralrilor.app.data.repository.MusicRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search, the paged rows and liked tracks, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MusicViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val stub = TestApp.start(app).also { it.requests.clear() }
    private val vm = MusicViewModel(app)

    @Test
    fun searchRanksLocalWithRemoteSongsAndShowsBothProvidersPlaylists() {
        vm.onSearchQueryChange("Golden ")
        waitUntil { vm.searchResults.value.isNotEmpty() }
        val results = vm.searchResults.value
        // Titles starting with the word come first, most popular first, the built-in catalog's
        // (tamil-golden-sparrow) among the backend's; genre-only matches (si-04) follow.
        assertEquals(setOf("tamil-golden-sparrow", "en-07", "si-10"), results.take(3).map { it.id }.toSet())
        assertEquals(results.take(3).sortedByDescending { it.popularityScore }, results.take(3))
        assertTrue(results.indexOfFirst { it.id == "si-04" } > 2)

        vm.onSearchQueryChange("tamil")
        waitUntil { vm.searchPlaylistResults.value.size == 3 }
        assertEquals(setOf("spotify", "youtube"), vm.searchPlaylistResults.value.map { it.source }.toSet())
    }

    @Test
    fun staleSearchResultsAreDropped() {
        // The search starts at once; its answer then waits on the main looper.
        vm.onSearchQueryChange("golden")
        val end = System.currentTimeMillis() + 10_000
        while (stub.requests.none { it.startsWith("GET /api/songs/search?q=golden") } && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        Thread.sleep(1000)
        // Cleared while the answer waits: clearing starts no search of its own.
        vm.onSearchQueryChange("")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.searchResults.value.isEmpty())
        assertTrue(vm.searchPlaylistResults.value.isEmpty())
    }

    @Test
    fun shortQuerySearchesNoPlaylists() {
        vm.onSearchQueryChange("go")
        waitUntil { vm.searchResults.value.isNotEmpty() }
        Thread.sleep(700)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(stub.requests.none { "search-playlists" in it })
    }

    @Test
    fun loadMoreAppendsOnePageToItsRow() {
        val before = vm.tamilDance.value
        vm.loadMoreTamilDance()
        waitUntil { vm.tamilDance.value.size > before.size }
        assertEquals(before, vm.tamilDance.value.take(before.size))
        // A full page of 15, led by the backend's best matches (both words).
        val page = vm.tamilDance.value.drop(before.size)
        assertEquals(listOf("ta-01", "ta-03", "ta-07", "ta-12"), page.take(4).map { it.id })
        assertEquals(15, page.size)
        // The next page is short, so it was the last one: no further request.
        vm.loadMoreTamilDance()
        waitUntil { vm.tamilDance.value.size > before.size + page.size }
        vm.loadMoreTamilDance()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, stub.requests.count { it.startsWith("GET /api/songs/search?q=tamil+dance&") })
    }

    @Test
    fun likeTogglesAndSurvivesANewViewModel() {
        val hukum = MusicRepository.getTrackById("tamil-hukum")!!
        vm.toggleLike(hukum)
        assertEquals(setOf("tamil-hukum"), vm.likedTrackIds.value)
        val next = MusicViewModel(app)
        assertEquals(listOf("Hukum"), next.likedTracks.value.map { it.title })
        assertEquals(setOf("tamil-hukum"), next.likedTrackIds.value)
        next.toggleLike(hukum)
        assertTrue(MusicViewModel(app).likedTrackIds.value.isEmpty())
    }
}
