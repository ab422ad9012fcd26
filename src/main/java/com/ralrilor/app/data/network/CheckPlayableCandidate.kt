/*
 * Returns the candidate string when isPlayableMediaUrl accepts it, else null.
 */
package com.ralrilor.app.data.network

internal suspend fun checkPlayableCandidate(candidate: String): String? =
    candidate.takeIf { MusicSearchService.isPlayableMediaUrl(it, 2200) }
