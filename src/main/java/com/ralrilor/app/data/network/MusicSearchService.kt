/*
 * Builds backend URLs under ElretraBackend.baseUrl, URL-encoding the text parameters, and reads
 * one JSON field from each backendRequest answer. Playlist search runs the two provider searches
 * at the same time and joins their results. For playback, getStreamUrl only builds the backend's
 * proxy path, resolveExactStreamUrl asks the backend for a direct URL, and isPlayableMediaUrl
 * checks whether a URL answers with media.
 */
package com.ralrilor.app.data.network

import com.ralrilor.app.data.model.Track
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The backend's music client: song and playlist search, playlist tracks and stream URLs.
 */
object MusicSearchService {
    /**
     * Uses form encoding, so "a b" becomes "a+b".
     */
    private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")

    /**
     * page and limit are integers and go into the URL without encoding.
     */
    suspend fun searchSongs(query: String, language: String, page: Int, limit: Int): List<Track> =
        backendRequest(
            "${ElretraBackend.baseUrl}/api/songs/search?q=${encode(query)}&language=${encode(language)}&page=$page&limit=$limit"
        ).optJSONArray("tracks").tracks()

    /**
     * Inside coroutineScope the call returns only after both async searches have finished.
     */
    suspend fun searchPlaylists(query: String, limit: Int): List<SearchPlaylistResult> = coroutineScope {
        val encodedQuery = encode(query.trim())
        // Caps the per-provider count, for example 0 becomes 1 and 100 becomes 50.
        val boundedMax = limit.coerceIn(1, 50)
        val baseUrl = ElretraBackend.baseUrl
        // A failing provider yields an empty list here, so the other provider's playlists are
        // still returned.
        val spotify = async { runCatching { spotifySearchPlaylists(baseUrl, encodedQuery, boundedMax) }.getOrDefault(emptyList()) }
        val youtube = async { runCatching { youtubeSearchPlaylists(baseUrl, encodedQuery, boundedMax) }.getOrDefault(emptyList()) }
        // Spotify results come before YouTube results, and duplicates are not removed.
        spotify.await() + youtube.await()
    }

    /**
     * take(limit) trims the list even when the backend returns more tracks than asked for.
     */
    suspend fun fetchPlaylistTracks(playlistId: String, source: String, limit: Int): List<Track> =
        backendRequest(
            "${ElretraBackend.baseUrl}/api/playlists/tracks?id=${encode(playlistId)}&source=${encode(source)}&limit=$limit"
        ).optJSONArray("tracks").tracks().take(limit)

    /**
     * optString gives "" for a missing url, so a missing or blank url becomes null.
     */
    suspend fun resolveExactStreamUrl(videoId: String): String? =
        backendRequest("${ElretraBackend.baseUrl}/api/stream/resolve?id=${encode(videoId)}")
            .optString("url").takeIf { it.isNotBlank() }

    /** The backend's stream proxy for this id; no request is made here. */
    fun getStreamUrl(videoId: String): String = "${ElretraBackend.baseUrl}/api/stream/${encode(videoId)}"

    /**
     * Asks for the first bytes of the URL within limitMs and answers true only for a reachable
     * audio or video response.
     */
    suspend fun isPlayableMediaUrl(url: String, limitMs: Int): Boolean = withContext(Dispatchers.IO) {
        // Any exception, such as a malformed URL, a timeout or an I/O error, ends in false.
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                // Each timeout applies on its own, so connecting plus reading can take up to about
                // twice limitMs.
                connection.connectTimeout = limitMs
                connection.readTimeout = limitMs
                // Request headers must be set before the connection opens. The range asks for only
                // the first two bytes, and a 206 partial answer still falls within 200..299.
                connection.setRequestProperty("Range", "bytes=0-1")
                // Reading contentType opens the connection. A missing type becomes "" and fails
                // the media check.
                val type = connection.contentType.orEmpty()
                // The && conditions stop at the first failure, so the body is read only after the
                // status and type pass, and at least one byte must arrive.
                connection.responseCode in 200..299 &&
                    (type.startsWith("audio/") || type.startsWith("video/")) &&
                    connection.inputStream.use { it.read() } >= 0
            } finally {
                // Runs after the check, whether it passed, failed or threw.
                connection.disconnect()
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Hands the work straight to youtubeDeviceFallback.
     */
    suspend fun resolveYouTubeOnDevice(videoId: String): String? = youtubeDeviceFallback(videoId)
}
