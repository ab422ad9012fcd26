/*
 * Fetches up to 100 tracks of a search playlist and appends those not already queued to the queue
 * state. If a media controller exists, it then resolves each new track on the IO dispatcher and
 * adds it to the controller. The caller passes in a playback generation, and a newer generation
 * stops the loop. Results go to _searchPlaylistMessage.
 */
package com.ralrilor.app.ui.viewmodel

import android.util.Log
import com.ralrilor.app.data.network.MusicSearchService
import com.ralrilor.app.data.network.SearchPlaylistResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds the playlist's tracks to the queue without duplicating songs already
 * present in the current queue.
 */
internal suspend fun MusicViewModel.addSearchPlaylistToQueue(
    playlist: SearchPlaylistResult,
    playbackGenerationAtAdd: Long,
    playlistInteractionKey: String
) {
    try {
        val fetchedTracks = MusicSearchService.fetchPlaylistTracks(
            playlist.id,
            playlist.source,
            100
        )
        if (fetchedTracks.isEmpty()) {
            _searchPlaylistMessage.value = "No playable songs found in this playlist"
            return
        }
        val currentQueue = _queue.value
            .distinctBy { it.id }
        // Seeded with the queued ids; add returns false for an id already seen, so the filter
        // drops queued tracks and repeats within the fetch. Example: queue {a, b}, fetched [b, c,
        // c] gives [c].
        val seenIds = currentQueue.mapTo(mutableSetOf()) { it.id }
        val newTracks = sanitizeSearchPlaylistQueue(fetchedTracks)
            .filter { seenIds.add(it.id) }
        if (newTracks.isEmpty()) {
            _searchPlaylistMessage.value = "Playlist songs are already in your queue"
            return
        }

        // The queue state is updated before resolving, so the new tracks show even when there is
        // no controller or the loop breaks early.
        _queue.value = (currentQueue + newTracks).distinctBy { it.id }

        val controller = mediaController
        if (controller != null) {
            // Stop adding once a newer playback request has started
            for (track in newTracks) {
                if (playbackRequestGeneration.get() != playbackGenerationAtAdd) break
                val playable = withContext(Dispatchers.IO) {
                    resolvePlayableTrack(track)
                }
                if (playable != null) {
                    // Checked again because resolving suspends, and a newer playback request may
                    // start during it.
                    if (playbackRequestGeneration.get() != playbackGenerationAtAdd) break
                    addMediaItemFollowingCurrentQueue(controller, playable.first.id, playable.second)
                    // Replaces the queued entry with the same id by the resolved track returned
                    // with the media item.
                    _queue.value = _queue.value.map {
                        if (it.id == playable.first.id) playable.first else it
                    }
                }
            }
        }
        // The count covers tracks added to the queue state, whether or not each one reached the
        // controller.
        _searchPlaylistMessage.value = "${newTracks.size} songs added to queue"
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not caught below and reported as a failure.
        throw e
    } catch (e: Exception) {
        Log.w("ELRETRA_PLAYLIST_SEARCH", "Unable to add playlist to queue ${playlist.id}", e)
        _searchPlaylistMessage.value = "Unable to add playlist to queue"
    } finally {
        // Runs on early returns too, and clears the action id only while it still holds this
        // call's key, so a newer action keeps its own id.
        if (_searchPlaylistActionId.value == playlistInteractionKey) {
            _searchPlaylistActionId.value = null
        }
    }
}
