/*
 * Fetches the first page of up to 40 songs across all languages.
 */
package com.ralrilor.app.ui.viewmodel

import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.network.MusicSearchService

internal suspend fun searchAllSongs(trimmed: String): List<Track> {
    return MusicSearchService.searchSongs(trimmed, "all", 1, 40)
}
