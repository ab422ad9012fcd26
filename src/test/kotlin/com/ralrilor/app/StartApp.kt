/*
 * Runs MainActivity against the local BackendStub and reports what Home shows. A rule chain
 * prepares the backend setting and the PlaybackService binding before the compose rule launches
 * the activity. The run then pumps the main looper until the view model's Tamil feed has grown.
 * Next it walks the semantics tree for on-screen text. Last, it copies the window into a bitmap
 * and saves it as a PNG under target/start.
 */
package com.ralrilor.app

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.ralrilor.app.data.repository.MusicRepository
import com.ralrilor.app.ui.viewmodel.MusicViewModel
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start example (not a test): `mvn -B test -Dtest=StartApp`. Does what the device does — starts
 * the backend stand-in from stubs/, points the app at it and binds PlaybackService — then launches
 * MainActivity, waits for the Home feed to load from the stand-in, prints the visible texts and
 * writes a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The outer rule does its setup when the chain is built, before the compose rule starts
     * MainActivity, so the activity reads the stub's URL and finds the service already bindable;
     * it returns the base statement unchanged.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(TestRule { base, _ ->
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("Backend stand-in at ${TestApp.start(app).baseUrl}")
        TestApp.bindPlaybackService(app)
        base
    }).around(compose)

    @Test
    fun start() {
        val model = ViewModelProvider(compose.activity)[MusicViewModel::class.java]
        // Waits until the feed holds more tracks than MusicRepository's own Tamil list alone,
        // which only happens once fetched items have been added.
        TestApp.waitUntil { model.popularTamil.value.size > MusicRepository.getPopularTamil().size }
        compose.waitForIdle()

        val root = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()
        println("Visible texts:")
        visibleTexts(root, root).forEach { println("  $it") }

        val window = compose.activity.window
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        // PixelCopy delivers its result through the main-looper handler; the empty callback
        // ignores the result code.
        compose.runOnUiThread { PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper())) }
        // Runs that posted copy, so the bitmap is filled before it is compressed.
        shadowOf(Looper.getMainLooper()).idle()
        val file = File("target/start/home.png").absoluteFile
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }

    private fun visibleTexts(node: SemanticsNode, root: SemanticsNode): List<String> {
        // A node whose bounds fall outside the root's contributes no text, but its children are
        // still visited, because each child is checked on its own bounds.
        val own = if (node.boundsInRoot.overlaps(root.boundsInRoot)) {
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        } else emptyList()
        // Pre-order: a node's texts come before its descendants'.
        return own + node.children.flatMap { visibleTexts(it, root) }
    }
}
