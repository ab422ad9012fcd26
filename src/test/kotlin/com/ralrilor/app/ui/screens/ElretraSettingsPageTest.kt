/*
 * Composes ElretraSettingsPage alone around a real MusicViewModel and a created PlaybackService,
 * then checks that each control writes its SharedPreferences key and reaches the live audio
 * objects. setUp starts the test app, builds the service and makes the view model, in that order;
 * tearDown destroys the service. The tests read the backend's prefs file directly, and the static
 * elretraLoudnessEnhancer, elretraEqualizer and PlaybackService.player handles show what the
 * effects and the player received. Sliders are found by their SetProgress action and addressed by
 * index in composition order, so an index depends on which page is open.
 */
package com.ralrilor.app.ui.screens

import android.app.Application
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.ralrilor.app.PlaybackService
import com.ralrilor.app.TestApp
import com.ralrilor.app.audio.AudioRouteManager
import com.ralrilor.app.data.network.ElretraBackend
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.AudioDeviceInfoBuilder
import java.io.File

// A tall screen, so every row of each page is composed without scrolling.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ElretraSettingsPageTest {
    @get:Rule
    val compose = createComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The same prefs file the settings page writes, read back directly by the tests.
     */
    private val prefs = app.getSharedPreferences(ElretraBackend.PREFS, Context.MODE_PRIVATE)
    /**
     * lateinit because each test builds these in setUp, after TestApp.start.
     */
    private lateinit var service: ServiceController<PlaybackService>
    private lateinit var viewModel: MusicViewModel

    @Before
    fun setUp() {
        TestApp.start(app)
        // create() runs the service's onCreate; tearDown destroys it.
        service = Robolectric.buildService(PlaybackService::class.java).create()
        viewModel = MusicViewModel(app)
    }

    @After
    fun tearDown() {
        service.destroy()
    }

    /**
     * The page's trailing callback is an empty lambda, so anything it fires does nothing here.
     */
    private fun open() = compose.setContent { ElretraSettingsPage(viewModel) {} }

    /**
     * Sets the slider at that index to a raw value through its SetProgress action, without touch
     * input.
     */
    private fun slider(index: Int, value: Float) =
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[index]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(value) }

    /**
     * NaN stands for a band key that was never written, so an unset band fails a comparison with
     * 0.
     */
    private fun bands(): List<Float> = elretraBandKeys.map { prefs.getFloat(it, Float.NaN) }

    @Test
    fun normalizationAndEqualizerAreStoredAndReachTheEffects() {
        // Written before open(), so the page already sees the equalizer as enabled when it first
        // composes.
        prefs.edit().putBoolean("equalizer_enabled", true).commit()
        open()
        // onNode fails unless exactly one toggleable node exists, so the normalization switch is
        // the only one on the opening page.
        compose.onNode(isToggleable()).performClick()
        assertTrue(prefs.getBoolean("volume_normalization", false))
        val enhancer = elretraLoudnessEnhancer!!
        assertTrue(enhancer.enabled)
        assertEquals(600f, enhancer.targetGain, 0f)

        compose.onNodeWithText("Equalizer").performClick()
        // Sets the third band to 4; Android's Equalizer takes levels in millibels, so the
        // equalizer reads it back as 400 and the preset turns to Custom.
        slider(2, 4f)
        compose.waitForIdle()
        compose.onNodeWithText("Preset: Custom").assertExists()
        assertEquals("Custom", prefs.getString("equalizer_preset", null))
        assertEquals(listOf(0f, 0f, 4f, 0f, 0f), bands())
        val equalizer = elretraEqualizer!!
        assertEquals(400.toShort(), equalizer.getBandLevel(2))

        compose.onNodeWithText("Bass Boost").performClick()
        // Choosing a preset overwrites all five stored bands at once.
        assertEquals(listOf(6f, 4f, 0f, 0f, 0f), bands())
        compose.onNodeWithText("Reset to Flat").performClick()
        compose.onNodeWithText("Preset: Flat").assertExists()
        assertEquals(listOf(0f, 0f, 0f, 0f, 0f), bands())
    }

    @Test
    fun clearSearchHistoryAndCache() {
        viewModel.setRecentSearches(listOf("anirudh"))
        // A file in the cache directory, which Clear Cache must delete.
        val cached = File(app.cacheDir, "artwork.tmp").apply { writeText("x") }
        open()
        compose.onNodeWithText("Clear Search History").performClick()
        assertEquals(emptyList<String>(), viewModel.recentSearches.value)
        compose.onNodeWithText("Clear Cache").performClick()
        assertFalse(cached.exists())
        compose.onNodeWithText("Cache cleared").assertExists()
    }

    @Test
    fun blankRenameShowsTheErrorAndKeepsTheName() {
        prefs.edit().putString("device_name", "Pixel").commit()
        open()
        // The dialog focuses its text field, whose cursor blinks forever: frames are stepped by hand.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Rename").performClick()
        compose.mainClock.advanceTimeByFrame()
        // Replaces the field's text with an empty string, which is the blank-name case.
        compose.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("")) }
        compose.onNodeWithText("Save").performClick()
        compose.mainClock.advanceTimeByFrame()
        compose.onNodeWithText("Enter a name").assertExists()
        // The stored name is unchanged, so Save does not write a blank name.
        assertEquals("Pixel", prefs.getString("device_name", null))
    }

    @Test
    fun speedAndPitchReachThePlayer() {
        open()
        compose.onNodeWithText("Playback").performClick()
        // On the Playback page, speed and pitch are the fourth and fifth SetProgress nodes.
        slider(3, 1.5f)
        slider(4, 0.8f)
        val parameters = PlaybackService.player!!.playbackParameters
        assertEquals(1.5f, parameters.speed, 0.001f)
        assertEquals(0.8f, parameters.pitch, 0.001f)
        assertEquals(1.5f, prefs.getFloat("playback_speed", 1f), 0f)
    }

    @Test
    fun switchShareAndRemoveSharedOutput() {
        val audioManager = app.getSystemService(AudioManager::class.java)
        shadowOf(audioManager).addOutputDevice(
            AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build(),
            false,
        )
        open()
        compose.onNodeWithText("Audio output").performClick()
        compose.onNodeWithText("Use").performClick()
        compose.onNodeWithText("Active").assertExists()
        // The wired headphones are the only listed device, so single() finds them, and they are
        // now the active route.
        assertTrue(AudioRouteManager.devices(app).single().active)

        val shared = { prefs.getStringSet("shared_audio_devices", emptySet()) }
        // Share only asks first; the shared set stays empty until Confirm.
        compose.onNodeWithText("Share").performClick()
        assertEquals(emptySet<String>(), shared())
        compose.onNodeWithText("Confirm").performClick()
        // The device is stored by its id as a string, which is "0" for the built device.
        assertEquals(setOf("0"), shared())
        compose.onNodeWithText("Unshare").performClick()
        compose.onNodeWithText("Confirm").performClick()
        assertEquals(emptySet<String>(), shared())
    }
}
