package com.ralrilor.app.ui.viewmodel

import android.app.Application
import android.content.ComponentName
import androidx.lifecycle.viewModelScope
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.test.core.app.ApplicationProvider
import com.ralrilor.app.PlaybackService
import com.ralrilor.app.TestApp
import com.ralrilor.app.TestApp.waitUntil
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.network.MusicSearchService
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The view model playing through a real MediaController connected to PlaybackService. */
@RunWith(RobolectricTestRunner::class)
class MusicViewModelPlaybackTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val stub = TestApp.start(app)
    private val service = TestApp.bindPlaybackService(app)
    private val vm = MusicViewModel(app)
    private val dance: List<Track> = runBlocking { MusicSearchService.searchSongs("tamil dance", "tamil", 1, 10) }
    // Its video id is malformed, so it fails to resolve without any request.
    private val broken = Track(id = "broken", name = "Broken", singer = "Nobody", videoId = "bad", durationSeconds = 245)
    private lateinit var controller: MediaController

    @Before
    fun connect() {
        vm.connectController(
            MediaController.Builder(app, SessionToken(app, ComponentName(app, PlaybackService::class.java))).buildAsync()
        )
        waitUntil { vm.mediaController != null }
        controller = vm.mediaController!!
    }

    @After
    fun release() {
        controller.release()
        service.onDestroy()
    }

    private fun controllerIds() = (0 until controller.mediaItemCount).map { controller.getMediaItemAt(it).mediaId }

    private fun queueIds() = vm.queue.value.map { it.id }

    @Test
    fun tappedCatalogTrackPlaysFirstThenTheRestIsQueued() {
        vm.playCatalogTrack(track = dance[1], catalog = listOf(dance[0], broken, dance[1], dance[2]))
        assertEquals(dance[1], vm.currentTrack.value)
        assertEquals(listOf(dance[1].id, dance[0].id, "broken", dance[2].id), queueIds())

        waitUntil { controller.currentMediaItem?.mediaId == dance[1].id }
        assertEquals(1, controller.mediaItemCount)
        // The service's player takes the item a moment after the controller shows it.
        waitUntil { service.sessions.single().player.currentMediaItem?.mediaId == dance[1].id }
        val played = service.sessions.single().player.currentMediaItem?.localConfiguration?.uri.toString()
        assertEquals("${stub.baseUrl}/api/stream/${dance[1].youtubeVideoId}", played)
        waitUntil { vm.isPlaying.value }

        // After the wait the others follow in catalog order; the broken one leaves the queue.
        val expected = listOf(dance[1].id, dance[0].id, dance[2].id)
        waitUntil { controllerIds() == expected && queueIds() == expected }
    }

    @Test
    fun newerRequestSupersedesTheOlderQueueJob() {
        vm.playCatalogTrack(dance[0], dance.take(3))
        waitUntil { controller.currentMediaItem?.mediaId == dance[0].id }
        // Tapped during the older request's wait: its remaining tracks must never be queued.
        val english = runBlocking { MusicSearchService.searchSongs("english pop", "english", 1, 2) }
        vm.playCatalogTrack(english[0], english)
        waitUntil { controllerIds() == english.map { it.id } }
        assertEquals(english.map { it.id }, controllerIds())
        assertEquals(english.map { it.id }, queueIds())
    }

    @Test
    fun mediaItemTransitionUpdatesCurrentTrackLastPlayedAndForYou() {
        vm.playCatalogTrack(dance[0], dance.take(2))
        waitUntil { controller.mediaItemCount == 2 }
        vm.skipNext()
        waitUntil { vm.currentTrack.value?.id == dance[1].id }
        assertEquals(dance[1].id, MusicViewModel(app).currentTrack.value?.id)
        // The recorded interest (Tamil dance hits) turns For You into the backend's related tracks.
        val related = runBlocking { MusicSearchService.searchSongs("tamil Tamil Dance Hits songs", "tamil", 2, 25) }
        assertTrue(related.isNotEmpty())
        waitUntil { vm.forYou.value == related }
    }

    @Test
    fun progressDurationFallsBackToTheTrackLength() {
        // Nothing loads for the broken track, so the controller knows no duration.
        vm.playCatalogTrack(broken, listOf(broken))
        waitUntil { vm.duration.value == 245_000L }
        // The stand-in streams two seconds of tone.
        vm.playCatalogTrack(dance[0], listOf(dance[0]))
        waitUntil { vm.duration.value in 1_900L..2_100L }
    }

    @Test
    fun controllerWaitOnTheMainThreadLetsTheConnectionFinish() {
        // viewModelScope starts on the main thread at once; the connection needs that thread's looper.
        val future = MediaController.Builder(app, SessionToken(app, ComponentName(app, PlaybackService::class.java))).buildAsync()
        val waiting = vm.viewModelScope.async { awaitMediaController(future) }
        waitUntil { waiting.isCompleted }
        val second = runBlocking { waiting.await() }
        assertTrue(second.isConnected)
        second.release()
    }

    @Test
    fun addToQueueAppendsOnceAndDropsWhatFails() {
        vm.addToQueue(dance[0])
        vm.addToQueue(dance[0])
        vm.addToQueue(broken)
        waitUntil { controller.mediaItemCount == 1 && queueIds() == listOf(dance[0].id) }
        assertEquals(listOf(dance[0].id), controllerIds())
    }
}
