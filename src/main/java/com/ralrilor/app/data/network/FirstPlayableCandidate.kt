package com.ralrilor.app.data.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Checks all candidates in parallel and keeps the first playable one in list order.
internal suspend fun firstPlayableCandidate(candidates: List<String>): String? = coroutineScope {
    // Waits for every check, so the slowest candidate sets total time; an empty list yields null.
    candidates.map { candidate ->
        async(Dispatchers.IO) { checkPlayableCandidate(candidate) }
    }.awaitAll().firstOrNull { !it.isNullOrBlank() }
}
