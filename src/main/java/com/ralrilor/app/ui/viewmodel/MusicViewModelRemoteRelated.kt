/*
 * Builds a search query from the language and genres, then fetches related songs from the remote
 * search service.
 */
package com.ralrilor.app.ui.viewmodel

import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.network.MusicSearchService

internal suspend fun fetchRemoteRelated(selectedLanguage: String, selectedGenres: List<String>): List<Track> {
    // Blank parts drop out, so an empty language with genres pop and rock gives "pop rock songs".
    val query = listOf(selectedLanguage, selectedGenres.joinToString(" "), "songs")
        .filter { it.isNotBlank() }
        .joinToString(" ")
    val language = selectedLanguage.ifBlank { "all" }
    return MusicSearchService.searchSongs(query, language, 2, 25)
}
