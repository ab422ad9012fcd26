/*
 * Fills the playback queue in the background once a track is selected, resolving each remaining
 * track in order on the IO dispatcher, appending it to the controller after the current queue,
 * then rewriting the view model's queue list. Comparing playbackRequestGeneration with this job's
 * id before starting, before each track and before the rewrite means a superseded job stops
 * without further changes.
 */
package com.ralrilor.app.ui.viewmodel

import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import com.ralrilor.app.data.model.Track
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class CatalogTrackQueueJob(
    private val viewModel: MusicViewModel,
    private val playbackRequestId: Long,
    private val remaining: List<Track>,
    private val selectedPlayable: Pair<Track, MediaItem>,
    private val controller: MediaController
) {
    suspend operator fun invoke() {
        // Waits 1.5 seconds before any work, and the check below catches requests made during the
        // wait.
        delay(1500)
        if (viewModel.playbackRequestGeneration.get() != playbackRequestId) return
        val attemptedIds = remaining.mapTo(mutableSetOf()) { it.id }
        val queuedTrackIds = mutableSetOf(selectedPlayable.first.id)
        val resolved = mutableMapOf<String, Pair<Track, MediaItem>>()
        remaining.forEach { next ->
            // A newer playback request supersedes this background queue fill.
            if (viewModel.playbackRequestGeneration.get() != playbackRequestId) return
            // Cancellation is rethrown so the coroutine stops, and any other failure only skips
            // this track, which the final rewrite then drops.
            val playable = try {
                withContext(Dispatchers.IO) {
                    if (viewModel.shouldUsePlaylistRediscovery(next, false)) {
                        viewModel.buildImportedPlaylistPlayableTrack(next)
                    } else {
                        viewModel.buildPlayableTrack(next, true)
                    }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                Log.w("ELRETRA_CATALOG", "QUEUE RESOLVE SKIP title=${next.title}", error)
                null
            }
            if (playable != null) {
                queuedTrackIds += playable.first.id
                resolved[playable.first.id] = playable
                viewModel.addMediaItemFollowingCurrentQueue(controller, playable.first.id, playable.second)
                Log.d("ELRETRA_CATALOG", "QUEUED title=${playable.first.title}")
            }
            // A 150 ms pause separates successive resolutions.
            delay(150)
        }
        if (viewModel.playbackRequestGeneration.get() != playbackRequestId) return
        // Drop tracks that failed to resolve and swap in the resolved versions.
        viewModel._queue.value = viewModel._queue.value
            .filterNot { it.id in attemptedIds && it.id !in queuedTrackIds }
            .map { track ->
                when {
                    // For queue [A, B, C, D] with A selected and remaining [B, C], if B resolves
                    // and C fails, the result is [A, B resolved, D], and D stays because it was
                    // never attempted.
                    track.id == selectedPlayable.first.id -> selectedPlayable.first
                    resolved.containsKey(track.id) -> resolved.getValue(track.id).first
                    else -> track
                }
            }
            .distinctBy { it.id }
    }
}
