/*
 * Composes the home top bar and the notification centre against the stub backend, then checks the
 * unread badge, whether mark-all-read survives a rebuild, and the optional-update entry. Before
 * each test the backend URL is pointed at the stub and checkElretraUpdate runs once, so
 * ElretraUpdateCenter already holds the update when the inbox is built. The restarts state keys
 * the whole content: bumping it drops the remembered inbox and the centre's visibility and
 * rebuilds both, while anything the inbox persisted stays. @After publishes null so later tests
 * start with no update.
 */
package com.ralrilor.app.ui.screens

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.ralrilor.app.TestApp
import com.ralrilor.app.data.network.ElretraBackend
import com.ralrilor.app.update.ElretraUpdateCenter
import com.ralrilor.app.update.checkElretraUpdate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ElretraNotificationCenterTest {
    @get:Rule
    val compose = createComposeRule()
    private val stub = TestApp.stub
    /**
     * Read inside setContent, so a change recomposes the keyed block from scratch.
     */
    private val restarts: MutableState<Int> = mutableStateOf(0)

    @Before
    fun show() {
        // Must be set before the update check below, which calls the backend.
        ElretraBackend.baseUrl = stub.baseUrl
        // The app's start: the backend's update (version 2) against this app's manifest version 1.
        runBlocking { checkElretraUpdate(ApplicationProvider.getApplicationContext()) }
        compose.setContent {
            // A new restart value builds a fresh inbox, as a new launch of the app would.
            key(restarts.value) {
                val inbox: ElretraNotificationInbox = rememberElretraNotificationInbox(null)
                val centreVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
                // The bell's badge shows inbox.unreadCount; clicking the bell opens the centre,
                // and dismissing the centre closes it.
                ElretraHomeTopBar("Hello", "Listener", inbox.unreadCount) { centreVisible.value = true }
                if (centreVisible.value) ElretraNotificationCenter(inbox) { centreVisible.value = false }
            }
        }
    }

    @After
    fun clearUpdate() = ElretraUpdateCenter.publish(null, 1)

    @Test
    fun bellCountsUnreadAndMarkAllReadStaysAfterRestart() {
        // Two general notifications and the optional update.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("3").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Notifications").performClick()
        compose.onNodeWithText("Welcome to ELRETRA").assertExists()
        compose.onNodeWithText("Mark all read").performClick()
        compose.onNodeWithText("Done").performClick()
        // Once everything is marked read, the badge no longer shows 3.
        compose.onNodeWithText("3").assertDoesNotExist()

        // After this rebuild the centre starts closed, because its visibility state was rebuilt
        // too, so the bell is clicked again.
        restarts.value++
        compose.onNodeWithContentDescription("Notifications").performClick()
        // The fresh inbox loads again, so its list is awaited; the missing 3 afterwards shows the
        // read marks outlived the rebuilt inbox.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Welcome to ELRETRA").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Done").assertExists()
        compose.onNodeWithText("3").assertDoesNotExist()
    }

    @Test
    fun newerOptionalUpdateShowsInTheCentre() {
        // The update check in show() already stored the backend's newer version as the optional
        // update.
        assertEquals("1.1.0", ElretraUpdateCenter.optionalUpdate?.latestVersionName)
        compose.onNodeWithContentDescription("Notifications").performClick()
        compose.onNodeWithText("A new ELRETRA is ready").assertExists()
        compose.onNodeWithText("Version 1.1.0").assertExists()
        compose.onNodeWithText("• Equalizer presets").assertExists()
        compose.onNodeWithText("Update").performClick()
        // Update starts an activity instead of downloading inside the app; Robolectric records
        // that activity, and its data string is the download address.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals("https://elretra.example/download/elretra-1.1.0.apk", opened.dataString)
    }
}
