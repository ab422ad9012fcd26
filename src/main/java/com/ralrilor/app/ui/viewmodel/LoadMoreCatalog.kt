/*
 * Appends the next page of catalog search results to a shared track list, filtered by language and
 * by tracks already present. The caller's paging state gives the page number and is changed here.
 * The page moves forward after each non-empty batch. hasMore turns false on an empty or short
 * batch. loading is cleared at the end whether the request worked or not.
 */
package com.ralrilor.app.ui.viewmodel

import android.util.Log
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.network.MusicSearchService
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CancellationException

/**
 * Loads one page of search results into [target], skipping tracks already present,
 * and clears [paging.loading] when done.
 */
internal suspend fun loadMoreCatalog(
    query: String,
    language: String,
    paging: MusicViewModel.CatalogPagingState,
    target: MutableStateFlow<List<Track>>
) {
    // Failures other than cancellation are only logged, and the page is not advanced, so the next
    // call retries the same page. The finally block always clears loading so paging can resume.
    try {
        // Asks for the current page with a page size of 15, the same size the short-page check
        // below uses.
        val batch = MusicSearchService.searchSongs(query, language, paging.page, 15)
        // Debug logging only: each returned track is logged with its index when the query mentions
        // "golden".
        if (query.contains("golden", ignoreCase = true)) {
            batch.forEachIndexed { i, track ->
                Log.d(
                    "ELRETRA_GOLDEN",
                    "#$i title=${track.title} artist=${track.artist} language=${track.language} year=${track.year} id=${track.id}"
                )
            }
        }
        if (batch.isEmpty()) {
            paging.hasMore = false
        } else {
            // Ids already in the target are skipped, so a track returned again on a later page is
            // not appended twice.
            val seen = target.value.map { it.id }.toHashSet()
            val filtered = when {
                // When the query names both words, the language argument is ignored. A track
                // passes if its language is Sinhala or its artist matches a fixed list of names.
                query.contains("sinhala", ignoreCase = true) && query.contains("golden", ignoreCase = true) -> {
                    batch.filter { track ->
                        track.id !in seen &&
                            (
                                track.language.trim().equals("sinhala", ignoreCase = true) ||
                                    track.artist.contains("Amaradeva", ignoreCase = true) ||
                                    track.artist.contains("Victor Ratnayake", ignoreCase = true) ||
                                    track.artist.contains("Sanath Nandasiri", ignoreCase = true) ||
                                    track.artist.contains("Milton Mallawarachchi", ignoreCase = true) ||
                                    track.artist.contains("Nanda Malini", ignoreCase = true) ||
                                    track.artist.contains("T. M. Jayaratne", ignoreCase = true) ||
                                    track.artist.contains("Sunil Edirisinghe", ignoreCase = true) ||
                                    track.artist.contains("Clarence Wijewardena", ignoreCase = true)
                                )
                    }
                }
                // "all" turns off language filtering and keeps only the duplicate check.
                language.equals("all", ignoreCase = true) -> {
                    batch.filter { track -> track.id !in seen }
                }
                else -> {
                    batch.filter { track ->
                        track.id !in seen && track.language.trim().equals(language, ignoreCase = true)
                    }
                }
            }
            // A page whose tracks were all filtered out leaves the list untouched.
            if (filtered.isNotEmpty()) {
                target.value = target.value + filtered
            }
            // The page advances even when nothing was kept, so a page of only duplicates is not
            // fetched again.
            paging.page += 1
            // A short page means the end: 15 results may have more after them, but 9 do not.
            if (batch.size < 15) {
                paging.hasMore = false
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops as asked; the finally block still runs.
        if (e is CancellationException) throw e
        e.printStackTrace()
    } finally {
        paging.loading = false
    }
}
