package com.ralrilor.app

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.media3.session.MediaSessionService
import com.ralrilor.app.data.network.ElretraBackend
import com.ralrilor.stub.BackendStub
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration

/** Starts the app's surroundings under Robolectric: the backend stand-in and the playback service. */
object TestApp {
    /** One stand-in server for the whole test run. */
    val stub: BackendStub by lazy {
        // No test may reach a public host (cover art, fallback mirrors): every host but this
        // machine goes to a closed port.
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1") listOf(Proxy.NO_PROXY)
                else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 1)))

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) = Unit
        })
        BackendStub().start()
    }

    /**
     * Sends the snapshot apply notifications that Compose's GlobalSnapshotManager sends on a device.
     * Its dispatcher (AndroidUiDispatcher.Main) is made once per run and stalls once Robolectric
     * resets the main looper for the next test, so state written outside a frame (a cover that
     * failed to load) would stay unapplied and the compose rule would wait for it until it fails.
     */
    private val snapshotNotifications: ObserverHandle by lazy {
        val main = Handler(Looper.getMainLooper())
        Snapshot.registerGlobalWriteObserver { main.post { Snapshot.sendApplyNotifications() } }
    }

    /** Points the app's backend setting at the stand-in, as a user would in the settings. */
    fun start(app: Application): BackendStub {
        snapshotNotifications
        app.getSharedPreferences(ElretraBackend.PREFS, Context.MODE_PRIVATE).edit()
            .putString(ElretraBackend.BASE_URL_KEY, stub.baseUrl).commit()
        ElretraBackend.baseUrl = stub.baseUrl
        return stub
    }

    /**
     * Does what the host does on a device: creates PlaybackService and hands its binder to whoever
     * binds it, so a MediaController connects (after the main looper runs).
     */
    fun bindPlaybackService(app: Application): PlaybackService {
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        val name = ComponentName(app, PlaybackService::class.java)
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(name)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent)!!)
        return service
    }

    /** Runs the main looper (its clock too) while real threads work, until the condition holds; fails after 30 s (a slow machine). */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met within 30 s" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
