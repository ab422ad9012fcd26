/*
 * Runs up to two track searches for an imported playlist entry concurrently in the caller's scope
 * and returns both result lists as a pair, title-plus-artist results first.
 */
package com.ralrilor.app.ui.viewmodel

import com.ralrilor.app.data.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.buildImportedPlaylistCandidateLists(
    primaryArtist: String,
    titleArtistQuery: String,
    coreTitle: String,
    searchImportCandidates: suspend (String) -> List<Track>,
): Pair<List<Track>, List<Track>> {
    val titleArtistDeferred = async { searchImportCandidates(titleArtistQuery) }
    // A title-only search is only worth running when an artist narrowed the first query
    val titleOnlyDeferred = primaryArtist
        .takeIf { it.isNotBlank() }
        ?.let { async { searchImportCandidates(coreTitle) } }
    val titleArtistResults = titleArtistDeferred.await()
    // With a blank artist no second search starts, so the second list is empty rather than null.
    val titleOnlyResults = titleOnlyDeferred?.await().orEmpty()
    return titleArtistResults to titleOnlyResults
}
