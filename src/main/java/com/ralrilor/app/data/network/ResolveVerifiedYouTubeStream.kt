/*
 * Strips a yt: or yt- marker and checks the id, then tries three sources in turn and returns the
 * first nonblank result. Only the backend proxy URL must also pass isPlayableMediaUrl.
 */
package com.ralrilor.app.data.network

import android.util.Log

suspend fun resolveVerifiedYouTubeStream(videoIdOrRaw: String): String? {
    val videoId = videoIdOrRaw
        .removePrefix("yt:")
        .removePrefix("yt-")
        .trim()
    // Trim runs after prefix removal, so " yt:abcdefghijk" keeps its colon and returns null.
    if (!videoId.matches(Regex("^[A-Za-z0-9_-]{11}$"))) return null

    // Try the exact stream first, then the backend proxy, then the on-device fallback.
    (try { MusicSearchService.resolveExactStreamUrl(videoId) } catch (e: Exception) { null })
        ?.takeIf { it.isNotBlank() }
        ?.let { return it }

    // This step is not wrapped in try, so its exceptions propagate and skip the on-device step.
    MusicSearchService.getStreamUrl(videoId).takeIf { MusicSearchService.isPlayableMediaUrl(it, 4200) }?.let {
        Log.d("ELRETRA_STREAM_CHECK", "Verified backend proxy id=$videoId")
        return it
    }

    return (try { MusicSearchService.resolveYouTubeOnDevice(videoId) } catch (e: Exception) { null })
        ?.takeIf { it.isNotBlank() }
        ?: run {
            Log.w("ELRETRA_STREAM_CHECK", "No verified YouTube stream available id=$videoId")
            null
        }
}
