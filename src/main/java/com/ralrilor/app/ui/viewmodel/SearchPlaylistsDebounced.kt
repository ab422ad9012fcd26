/*
 * Waits half a second, then searches up to 12 playlists. Queries shorter than three characters
 * return an empty list without waiting.
 */
package com.ralrilor.app.ui.viewmodel

import com.ralrilor.app.data.network.MusicSearchService
import com.ralrilor.app.data.network.SearchPlaylistResult
import kotlinx.coroutines.delay

internal suspend fun searchPlaylistsDebounced(trimmed: String): List<SearchPlaylistResult> {
    if (trimmed.length < 3) {
        return emptyList()
    }
    // Debounce before querying playlists
    delay(500L)
    return MusicSearchService.searchPlaylists(trimmed, 12)
}
