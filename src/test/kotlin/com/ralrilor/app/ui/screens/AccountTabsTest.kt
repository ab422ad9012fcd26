package com.ralrilor.app.ui.screens

import android.app.Application
import android.os.Looper
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.ralrilor.app.auth.AuthViewModel
import com.ralrilor.app.auth.ElretraAuthDialog
import com.ralrilor.app.data.network.CloudPlaylist
import com.ralrilor.app.data.network.ElretraBackend
import com.ralrilor.app.data.network.ElretraLibraryService
import com.ralrilor.app.data.network.MusicSearchService
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import com.ralrilor.stub.BackendStub
import com.ralrilor.stub.lastCode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The library and profile tabs with the auth dialog, hosted the way HomeScreen hosts them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AccountTabsTest {
    @get:Rule
    val compose = createComposeRule()
    private val stub = BackendStub().start()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var auth: AuthViewModel

    @Before
    fun start() {
        ElretraBackend.baseUrl = stub.baseUrl
        auth = AuthViewModel(app)
        val music = MusicViewModel(app)
        compose.setContent { Tabs(music, auth) }
    }

    @After
    fun stopStub() = stub.stop()

    private val tab: MutableState<String> = mutableStateOf("library")

    @Composable
    private fun Tabs(music: MusicViewModel, auth: AuthViewModel) {
        val authUser = auth.user.collectAsState()
        val dialog: MutableState<Boolean> = remember { mutableStateOf(false) }
        val cloudPlaylists: MutableState<List<CloudPlaylist>> = remember { mutableStateOf(emptyList()) }
        val flag: MutableState<Boolean> = remember { mutableStateOf(false) }
        val current = music.currentTrack.collectAsState()
        val playing = music.isPlaying.collectAsState()
        val likedIds = music.likedTrackIds.collectAsState()
        val liked = music.likedTracks.collectAsState()
        val loading = auth.loading.collectAsState()
        if (tab.value == "library") LazyColumn {
            item { LibraryItem(music, authUser, dialog, current, playing, likedIds, liked, tab)(this) }
        } else LazyColumn {
            item {
                ProfileItemContent(
                    auth, authUser, dialog, loading, liked, cloudPlaylists, flag, flag,
                )
            }
        }
        if (dialog.value) ElretraAuthDialog(auth) { dialog.value = false }
    }

    private fun show(name: String) = compose.runOnIdle { tab.value = name }

    private fun waitFor(text: String): SemanticsNodeInteraction {
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNodeWithText(text)
    }

    @Test
    fun signUpWithCodeSignsInBothTabs() {
        compose.onAllNodesWithText("Sign in")[0].performClick()
        compose.onNodeWithText("Sign up").performClick()
        val send = compose.onNodeWithText("Send code")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Meera")
        send.assertIsNotEnabled()
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("meera@example.com")
        send.assertIsNotEnabled()
        compose.onAllNodes(isToggleable())[0].performClick()
        send.assertIsEnabled().performClick()

        waitFor("Didn't receive the code? Resend (30s)")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        compose.onNodeWithText("Didn't receive the code? Resend (28s)").assertExists()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("111111")
        compose.onNodeWithText("Verify code").performClick()
        waitFor("Invalid or expired code")
        compose.onNodeWithText("Verify code").assertExists()

        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(stub.lastCode("meera@example.com"))
        compose.onNodeWithText("Verify code").performClick()
        waitFor("Your Library")
        compose.onNodeWithText("Verify code").assertDoesNotExist()
        show("profile")
        waitFor("Meera")
    }

    @Test
    fun googleAccountCreatesAndImportsPlaylistsThenSignsOut() {
        compose.onNodeWithText("Sign in").performClick()
        compose.onNodeWithContentDescription("Continue with Google").performClick()
        waitFor("Your Playlists (0)")

        compose.onNodeWithContentDescription("Create playlist").performClick()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Road Trip")
        compose.onNodeWithText("Create").performClick()
        waitFor("Your Playlists (1)")
        compose.onNodeWithText("Road Trip").assertExists()

        // The profile counts what it fetches on showing: own playlists apart from imported ones.
        val playlist = runBlocking { MusicSearchService.searchPlaylists("tamil love", 5) }.first()
        runBlocking { ElretraLibraryService.saveSearchPlaylist(app, playlist) }
        show("profile")
        waitFor("Test Listener")
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("Imported") and hasText("1")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNode(hasText("Playlists") and hasText("1")).assertExists()

        compose.onNodeWithText("Sign out").performClick()
        waitFor("You are not signed in")
        show("library")
        waitFor("Your library lives in your account")
    }
}
