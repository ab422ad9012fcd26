/*
 * Drives the whole app under Robolectric through the library, home and profile tabs while signed
 * in and signed out. Each instance starts the stub backend and binds the playback service as field
 * initialisers, so both are ready before the compose rule launches MainActivity. The @Before hook
 * then logs out through the activity's AuthViewModel, and @After destroys the service. The sign-up
 * test walks the email-code flow, reading the issued code back from the stub, then checks the new
 * playlist and the profile counts against the backend services. The Google test signs in with one
 * tap and creates a playlist from the library tab.
 */
package com.ralrilor.app.ui.screens

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.ralrilor.app.MainActivity
import com.ralrilor.app.TestApp
import com.ralrilor.app.auth.AuthViewModel
import com.ralrilor.app.data.network.ElretraLibraryService
import com.ralrilor.app.data.network.MusicSearchService
import com.ralrilor.stub.lastCode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The library and profile tabs of the running app with the auth dialog and the home rows' add to
 * playlist. The stand-in is shared by all tests, so the signed-up email is used here only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AccountTabsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * TestApp.start returns the stub backend's handle, which the sign-up test uses to read back
     * the code sent to its email.
     */
    private val stub = TestApp.start(app)
    /**
     * Stays bound for the whole test; stopService destroys it after each one.
     */
    private val service = TestApp.bindPlaybackService(app)

    /**
     * Field initialisers run when the instance is built, before this rule launches MainActivity,
     * so the stub and the service already exist when the activity starts.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    // View models of one Robolectric sandbox keep the first test's Application (the factory caches
    // it), so a session an earlier test saved in its prefs would come back: start signed out.
    @Before
    fun signOut() = ViewModelProvider(compose.activity)[AuthViewModel::class.java].logout()

    @After
    fun stopService() = service.onDestroy()

    /**
     * Idles Compose before every check, so each poll sees the composition after the latest state
     * changes.
     */
    private fun waitUntil(condition: () -> Boolean) = TestApp.waitUntil {
        compose.waitForIdle()
        condition()
    }

    /**
     * Waits until at least one node has exactly this text, then returns the single-node finder,
     * which fails if the text shows more than once.
     */
    private fun waitFor(text: String): SemanticsNodeInteraction {
        waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNodeWithText(text)
    }

    /**
     * Text fields are indexed in composition order among nodes with a set-text action, so the same
     * index means a different field after a dialog replaces the form: the name first, then the
     * code, then the playlist name.
     */
    private fun field(index: Int): SemanticsNodeInteraction = compose.onAllNodes(hasSetTextAction())[index]

    @Test
    fun signUpShowsTheNameAndAddsAHomeTrackToANewPlaylistThenSignsOut() {
        val email = "meera.tabs@example.com"
        compose.onNodeWithText("library").performClick()
        // Takes the first Sign in node, in case the tab shows that text more than once.
        compose.onAllNodesWithText("Sign in")[0].performClick()
        compose.onNodeWithText("Sign up").performClick()
        val send = compose.onNodeWithText("Send code")
        field(0).performTextInput("Meera")
        // Send stays disabled until the name, the email and the first toggleable control are all
        // set.
        send.assertIsNotEnabled()
        field(1).performTextInput(email)
        send.assertIsNotEnabled()
        compose.onAllNodes(isToggleable())[0].performClick()
        send.assertIsEnabled().performClick()

        // The resend countdown starts at 30 seconds, and idling the main looper for 2 seconds
        // moves it to 28, so the timer runs on the main looper's clock.
        waitFor("Didn't receive the code? Resend (30s)")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        compose.onNodeWithText("Didn't receive the code? Resend (28s)").assertExists()
        // A made-up code is rejected, and the form stays on the verify step.
        field(0).performTextInput("111111")
        compose.onNodeWithText("Verify code").performClick()
        waitFor("Invalid or expired code")
        compose.onNodeWithText("Verify code").assertExists()
        // lastCode reads the code the stub issued for this email, so the second try verifies and
        // lands on the empty library.
        field(0).performTextReplacement(stub.lastCode(email))
        compose.onNodeWithText("Verify code").performClick()
        waitFor("Your Playlists (0)")
        compose.onNodeWithText("Verify code").assertDoesNotExist()

        // Home's top bar greets the new user; a tile's menu adds its track to a playlist made there.
        compose.onNodeWithText("home").performClick()
        // The top bar's greeting carries the display name given at sign-up.
        waitFor("Meera")
        // Tiles load asynchronously, so the menu buttons are awaited before the first tile's menu
        // is opened.
        waitUntil { compose.onAllNodesWithContentDescription("More options").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("More options")[0].performClick()
        compose.onNodeWithText("Add to playlist").performClick()
        waitFor("New playlist")
        field(0).performTextInput("Road Trip")
        compose.onNodeWithText("Create").performClick()
        waitFor("Road Trip (0)").performClick()
        // The picker row vanishing marks the add as done, and only then is the backend queried.
        waitUntil { compose.onAllNodesWithText("Road Trip (0)").fetchSemanticsNodes().isEmpty() }
        // single() fails unless the account holds exactly one playlist, and that playlist must
        // have the typed name and the one added track.
        val saved = runBlocking { ElretraLibraryService.fetchPlaylists(app) }.playlists.single()
        assertEquals("Road Trip" to 1, saved.name to saved.tracks.size)

        // The profile counts what it fetches on showing: own playlists apart from imported ones.
        val playlist = runBlocking { MusicSearchService.searchPlaylists("tamil love", 5) }.first()
        runBlocking { ElretraLibraryService.saveSearchPlaylist(app, playlist) }
        compose.onNodeWithText("profile").performClick()
        waitFor("Meera")
        // The profile fetches its counts when it shows, so they are polled, and each stat node
        // must carry both its label and its number.
        waitUntil { compose.onAllNodes(hasText("Imported") and hasText("1")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Playlists") and hasText("1")).assertExists()

        // Signing out puts both the profile tab and the library tab back to their signed-out text.
        compose.onNodeWithText("Sign out").performClick()
        waitFor("You are not signed in")
        compose.onNodeWithText("library").performClick()
        waitFor("Your library lives in your account")
    }

    @Test
    fun googleSignInCreatesAPlaylistInTheLibrary() {
        compose.onNodeWithText("library").performClick()
        compose.onNodeWithText("Sign in").performClick()
        compose.onNodeWithText("Continue with Google").performClick()
        // Matches only the start of the title, so the test passes whatever number of playlists the
        // Google account already holds.
        waitUntil { compose.onAllNodesWithText("Your Playlists (", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Create playlist").performClick()
        field(0).performTextInput("Gym Mix")
        compose.onNodeWithText("Create").performClick()
        waitFor("Gym Mix")
        compose.onNodeWithText("profile").performClick()
        // The profile shows the display name of the stub's Google account.
        waitFor("Test Listener")
    }
}
