/*
 * Runs a song search and a playlist search in parallel on the IO dispatcher. Each result is
 * published only if the normalized current query still equals requestedQuery, so a newer search is
 * not overwritten. Songs are published first, after the local tracks, ranked and capped at 50.
 */
package com.ralrilor.app.ui.viewmodel

import com.ralrilor.app.data.model.Track
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.util.Locale

internal suspend fun MusicViewModel.runSearch(
    requestedQuery: String,
    local: List<Track>,
    trimmed: String
) = coroutineScope {
    val songsDeferred = async(Dispatchers.IO) { searchAllSongs(trimmed) }
    val playlistsDeferred = async(Dispatchers.IO) { searchPlaylistsDebounced(trimmed) }

    val songResults = songsDeferred.await()
    if (normalizeSearchText(_searchQuery.value) != requestedQuery) return@coroutineScope
    _searchResults.value = rankSearchResults(local + songResults, trimmed, 50)

    val playlistResults = playlistsDeferred.await()
    if (normalizeSearchText(_searchQuery.value) != requestedQuery) return@coroutineScope
    // Playlists are deduplicated by lowercased source plus trimmed id and capped at 12.
    _searchPlaylistResults.value = playlistResults
        .distinctBy { "${it.source.trim().lowercase(Locale.ROOT)}:${it.id.trim()}" }
        .take(12)
    _searchPlaylistMessage.value = null
}
