/*
 * Checks resolveVerifiedYouTubeStream against the shared BackendStub, with stub.requests showing
 * which requests the resolver made. It covers an id that resolves exactly, an id only the proxy
 * serves and ids rejected before any request.
 */
package com.ralrilor.app.data.network

import com.ralrilor.app.TestApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResolveVerifiedYouTubeStreamTest {
    private val stub = TestApp.stub

    @Before
    fun pointAtStub() {
        ElretraBackend.baseUrl = stub.baseUrl
        // The request log is shared across tests, so it is emptied first, leaving each test only
        // its own requests.
        stub.requests.clear()
    }

    @Test
    fun exactStreamFirstThenVerifiedProxy() = runBlocking {
        // Exact resolution wins and its URL is not probed.
        assertEquals("${stub.baseUrl}/api/stream/Oy0gyfhm0Eu", resolveVerifiedYouTubeStream("yt:Oy0gyfhm0Eu"))
        // Only the resolve request was made, so an exactly resolved URL is returned without a
        // probe.
        assertEquals(listOf("GET /api/stream/resolve?id=Oy0gyfhm0Eu"), stub.requests.toList())

        // si-03 is proxy-only: resolve answers 404, the proxy passes the probe.
        stub.requests.clear()
        val proxy = MusicSearchService.getStreamUrl("2TNyogo3G2X")
        // The "yt-" prefix is accepted as well as "yt:".
        assertEquals(proxy, resolveVerifiedYouTubeStream("yt-2TNyogo3G2X"))
        // Resolve is tried first; after its 404 the proxy stream is fetched as the probe.
        assertEquals("GET /api/stream/resolve?id=2TNyogo3G2X", stub.requests.first())
        assertTrue(stub.requests.any { it.startsWith("GET /api/stream/2TNyogo3G2X") })
    }

    @Test
    fun malformedIdGivesNullWithoutARequest() = runBlocking {
        // An id that is too short, or one with a stray character, returns null, and the empty log
        // shows no request was sent.
        assertNull(resolveVerifiedYouTubeStream("yt:short"))
        assertNull(resolveVerifiedYouTubeStream("Oy0gyfhm0Eu!"))
        assertTrue(stub.requests.isEmpty())
    }
}
