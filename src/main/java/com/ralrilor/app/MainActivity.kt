/*
 * Startup for the app's single activity. It points the backend client at the stored address, then
 * gives the music view model a pending controller for PlaybackService's media session. Only then
 * does it draw the home screen in a dark Material theme, passing both view models.
 */
package com.ralrilor.app

import android.content.ComponentName
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.ralrilor.app.auth.AuthViewModel
import com.ralrilor.app.data.network.ElretraBackend
import com.ralrilor.app.ui.screens.HomeScreen
import com.ralrilor.app.ui.viewmodel.MusicViewModel

class MainActivity : ComponentActivity() {
    /**
     * by viewModels() ties both view models to this activity. A rotation runs onCreate again with
     * the same instances, so connectController gets a fresh controller future each time.
     */
    private val musicViewModel: MusicViewModel by viewModels()
    private val authViewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The backend address must be known before the view models make their first requests.
        ElretraBackend.load(this)
        // buildAsync returns a ListenableFuture that completes once the session connects, so the
        // view model receives a future rather than a ready controller.
        musicViewModel.connectController(
            MediaController.Builder(this, SessionToken(this, ComponentName(this, PlaybackService::class.java))).buildAsync()
        )
        setContent {
            MaterialTheme(colorScheme = darkColorScheme()) {
                HomeScreen(musicViewModel, authViewModel)
            }
        }
    }
}
