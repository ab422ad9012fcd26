/*
 * Calls MusicSearchService and firstPlayableCandidate directly against the shared BackendStub on a
 * plain JUnit runner, inside runBlocking. The first test covers song search paging and ordering,
 * playlist search over both sources and playlist track fetching. The second covers the media
 * probe: a real stream, JSON, an unknown id and a socket that never answers. Every expected id and
 * count comes from the stub's data.
 */
package com.ralrilor.app.data.network

import com.ralrilor.app.TestApp
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class MusicSearchServiceTest {
    private val stub = TestApp.stub

    @Before
    fun pointAtStub() {
        ElretraBackend.baseUrl = stub.baseUrl
    }

    @Test
    fun searchesPageAndFindBothProvidersPlaylists() = runBlocking {
        // Multi-word queries travel encoded; pages are 1-based and follow on from each other.
        val all = MusicSearchService.searchSongs("sinhala golden", "all", 1, 20)
        // 13 is the number of stub songs matching either word across all languages.
        assertEquals(13, all.size)
        assertEquals(all.take(4), MusicSearchService.searchSongs("sinhala golden", "all", 1, 4))
        // Page 2 of size 4 equals items 5 to 8 of the full list, so page n starts at index (n - 1)
        // × size, here 4.
        assertEquals(all.drop(4).take(4), MusicSearchService.searchSongs("sinhala golden", "all", 2, 4))
        // Any word matches; the tracks matching both words come first.
        val sinhala = MusicSearchService.searchSongs("Sinhala Golden", "sinhala", 1, 20)
        // Mixed-case words still match; the first four ids match both words, then the rest follow.
        assertEquals(listOf("si-04", "si-05", "si-11", "si-12", "si-01", "si-02", "si-03"), sinhala.map { it.id })
        // A song's audioUrl is its videoId behind a "yt:" prefix.
        assertEquals("yt:${all[0].videoId}", all[0].audioUrl)

        // Surrounding spaces in the query do not stop matches.
        val playlists = MusicSearchService.searchPlaylists("  tamil ", 10)
        assertEquals(setOf("spotify", "youtube"), playlists.map { it.source }.toSet())
        assertTrue(playlists.all { "tamil" in (it.title + it.description).lowercase() })
        // Even with a limit of 1, one Spotify playlist is returned.
        assertEquals(1, MusicSearchService.searchPlaylists("tamil", 1).count { it.source == "spotify" })

        // With a limit of 3, the playlist yields exactly these three ids in this order.
        val tracks = MusicSearchService.fetchPlaylistTracks("sp-tamil-love", "spotify", 3)
        assertEquals(listOf("ta-02", "ta-04", "ta-08"), tracks.map { it.id })
    }

    @Test
    fun playableProbeAcceptsOnlyReachableMedia() = runBlocking {
        val stream = MusicSearchService.getStreamUrl("Oy0gyfhm0Eu")
        assertTrue(MusicSearchService.isPlayableMediaUrl(stream, 2000))
        // A JSON answer is reachable but not media.
        assertFalse(MusicSearchService.isPlayableMediaUrl("${stub.baseUrl}/api/songs/search?q=tamil", 2000))
        assertFalse(MusicSearchService.isPlayableMediaUrl(MusicSearchService.getStreamUrl("Unknown0000"), 2000))
        // The socket accepts the connection but never answers.
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { silent ->
            val started = System.currentTimeMillis()
            assertFalse(MusicSearchService.isPlayableMediaUrl("http://127.0.0.1:${silent.localPort}/a.wav", 300))
            assertTrue(System.currentTimeMillis() - started < 2000)
        }

        // The first playable candidate in list order wins; none playable gives null.
        val other = MusicSearchService.getStreamUrl("EvmQGhr82g_")
        // The resolve URL with an unknown id does not play, so the second candidate wins even
        // though the third would also play.
        assertEquals(stream, firstPlayableCandidate(listOf("${stub.baseUrl}/api/stream/resolve?id=x", stream, other)))
        assertNull(firstPlayableCandidate(listOf("${stub.baseUrl}/api/songs/search?q=x")))
    }
}
