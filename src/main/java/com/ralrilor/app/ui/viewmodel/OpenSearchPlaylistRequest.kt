/*
 * Loads a search-result playlist in two stages: a 20-track first page shown at once, then a
 * background fetch of up to 100 tracks that replaces it and may grow the play queue. Each stage
 * compares searchPlaylistOpenGeneration with this request's id and the normalized query with the
 * one at open, so results from an older open or an edited search are dropped. The expansion job is
 * kept in searchPlaylistExpansionJob.
 */
package com.ralrilor.app.ui.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.ralrilor.app.data.network.MusicSearchService
import com.ralrilor.app.data.network.SearchPlaylistResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

internal suspend fun MusicViewModel.openSearchPlaylistRequest(
    playlist: SearchPlaylistResult,
    playlistOpenRequestId: Long,
    searchQueryAtOpen: String,
    playlistInteractionKey: String
) {
    try {
        val tracks = MusicSearchService.fetchPlaylistTracks(playlist.id, playlist.source, 20)
        // If a newer open changed the generation or the query changed during the fetch, return
        // without touching any state.
        if (searchPlaylistOpenGeneration.get() != playlistOpenRequestId ||
            normalizeSearchText(_searchQuery.value) != searchQueryAtOpen
        ) return

        val firstTracks = sanitizeSearchPlaylistQueue(tracks)
        _openedSearchPlaylistTracks.value = firstTracks
        // An empty sanitized first page ends here, so no expansion fetch is launched.
        if (firstTracks.isEmpty()) {
            _searchPlaylistMessage.value = "No playable songs found in this playlist"
            return
        }
        searchPlaylistExpansionJob = viewModelScope.launch expand@{
            try {
                val fetchedTracks = MusicSearchService.fetchPlaylistTracks(playlist.id, playlist.source, 100)
                // The same playlist must also still be open, since it may have been closed or
                // replaced meanwhile.
                if (searchPlaylistOpenGeneration.get() != playlistOpenRequestId ||
                    normalizeSearchText(_searchQuery.value) != searchQueryAtOpen ||
                    _openedSearchPlaylist.value?.id != playlist.id
                ) return@expand
                val expandedTracks = sanitizeSearchPlaylistQueue(fetchedTracks)
                if (expandedTracks.isEmpty()) return@expand
                _openedSearchPlaylistTracks.value = expandedTracks

                // Example: queue {a,b}, first page {a,b,c}, expanded {a..z} passes; a queue also
                // holding x, absent from expanded, fails.
                val currentIds = _queue.value.map { it.id }.toSet()
                val firstIds = firstTracks.map { it.id }.toSet()
                val expandedIds = expandedTracks.map { it.id }.toSet()
                // Only extend a queue that came from this playlist's first page and is fully covered by the expanded list
                val safeToExtend = playlistPlaybackMode &&
                    currentIds.isNotEmpty() &&
                    currentIds.any { it in firstIds } &&
                    currentIds.all { it in expandedIds }
                if (safeToExtend) {
                    extendActivePlaylistQueue(expandedTracks, playbackRequestGeneration.get())
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the job stops instead of being logged as a failure.
                if (e is CancellationException) throw e
                Log.w("ELRETRA_PLAYLIST_SEARCH", "Playlist expansion failed ${playlist.id}", e)
            } finally {
                // Only the current open's job clears the field, so an older job never nulls a
                // newer job's reference.
                if (searchPlaylistOpenGeneration.get() == playlistOpenRequestId) {
                    searchPlaylistExpansionJob = null
                }
            }
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Log.w("ELRETRA_PLAYLIST_SEARCH", "Unable to open playlist ${playlist.id}", e)
        // Error state is shown only if this request is still current.
        if (searchPlaylistOpenGeneration.get() == playlistOpenRequestId) {
            _openedSearchPlaylistTracks.value = emptyList()
            _searchPlaylistMessage.value = "Unable to load this playlist"
        }
    } finally {
        if (searchPlaylistOpenGeneration.get() == playlistOpenRequestId) {
            if (_loadingSearchPlaylistId.value == playlistInteractionKey) {
                _loadingSearchPlaylistId.value = null
            }
            searchPlaylistOpenJob = null
        }
    }
}
