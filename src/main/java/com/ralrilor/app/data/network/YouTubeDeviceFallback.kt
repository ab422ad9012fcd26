/*
 * Builds four Invidious latest_version URLs for a valid video id and returns the first playable
 * one, or null.
 */
package com.ralrilor.app.data.network

import android.util.Log

internal suspend fun youtubeDeviceFallback(videoIdOrRaw: String): String? {
    // Only a leading marker is stripped; an id may itself hold "yt-".
    val videoId = videoIdOrRaw
        .removePrefix("yt:")
        .removePrefix("yt-")
        .trim()
    // Uses the same 11-character id rule as resolveVerifiedYouTubeStream, so anything else returns
    // null before any request.
    if (!videoId.matches(Regex("^[A-Za-z0-9_-]{11}$"))) return null

    // List order sets priority: all URLs are probed at once, but the earliest playable entry wins.
    val candidates = listOf(
        "https://invidious.tiekoetter.com/latest_version?id=$videoId&itag=140&local=false",
        "https://invidious.no-logs.com/latest_version?id=$videoId&itag=140&local=false",
        "https://yewtu.be/latest_version?id=$videoId&itag=140&local=false",
        "https://inv.nadeko.net/latest_version?id=$videoId&itag=140&local=false"
    )

    return firstPlayableCandidate(candidates).also { result ->
        if (!result.isNullOrBlank()) {
            Log.d("ELRETRA_STREAM_CHECK", "Device YouTube fallback succeeded id=$videoId")
        }
    }
}
