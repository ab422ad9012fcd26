package com.ralrilor.app.ui.screens

import android.app.Application
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.ralrilor.app.data.network.ElretraBackend
import com.ralrilor.app.data.repository.MusicRepository
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import com.ralrilor.stub.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Tall enough for the player and its queue without scrolling.
@Config(qualifiers = "w360dp-h1200dp")
@RunWith(RobolectricTestRunner::class)
class FullPlayerSheetTest {
    @get:Rule
    val compose = createComposeRule()
    private val stub = BackendStub().start().also { ElretraBackend.baseUrl = it.baseUrl }

    @After
    fun stopStub() = stub.stop()

    @Test
    fun togglesShuffleRepeatMuteAndDragsAQueueTrack() {
        val vm = MusicViewModel(ApplicationProvider.getApplicationContext<Application>())
        val tracks = MusicRepository.allTracks.take(3)
        vm.playTrack(tracks[0], tracks)
        compose.setContent { FullPlayerSheet(vm) {} }
        compose.onAllNodesWithText(tracks[0].title).assertCountEquals(2) // now playing and first in the queue

        compose.onNodeWithContentDescription("Shuffle").performClick()
        compose.onNodeWithContentDescription("Repeat").performClick()
        compose.onNodeWithContentDescription("Mute").performClick()
        assertTrue(vm.shuffleEnabled.value && vm.repeatEnabled.value && vm.isMuted.value)
        compose.onNodeWithContentDescription("Unmute").assertExists()

        // A long press on the first row's handle, then a drag of a bit more than one row.
        val step = with(compose.density) { 80.dp.toPx() }
        compose.onAllNodesWithContentDescription("Drag to reorder")[0].performTouchInput {
            down(center)
            advanceEventTime(1_000)
            moveBy(Offset(0f, step / 2))
            moveBy(Offset(0f, step / 2))
            up()
        }
        assertEquals(listOf(tracks[1], tracks[0], tracks[2]).map { it.id }, vm.queue.value.map { it.id })
    }
}
