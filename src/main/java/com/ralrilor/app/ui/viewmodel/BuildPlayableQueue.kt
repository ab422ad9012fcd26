package com.ralrilor.app.ui.viewmodel

import androidx.media3.common.MediaItem
import com.ralrilor.app.data.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Resolves every track in parallel on IO. awaitAll keeps the input order, and tracks that fail to
 * resolve are dropped.
 */
internal suspend fun CoroutineScope.buildPlayableQueue(
    uniqueTracks: List<Track>,
    model: MusicViewModel,
): List<Pair<Track, MediaItem>> = uniqueTracks.map { candidate ->
    async(Dispatchers.IO) {
        runCatching { model.buildPlayableTrack(candidate, false) }.getOrNull()
    }
}.awaitAll().filterNotNull()
