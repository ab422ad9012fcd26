/*
 * Makes the cloud library calls. Each public function names a path, method and body and hands them
 * to call. call sends the request through backendRequest and turns the reply into a LibraryResult.
 * Any exception, including HTTP errors, becomes a failed result instead of propagating.
 */
package com.ralrilor.app.data.network

import android.content.Context
import com.ralrilor.app.data.model.Track
import org.json.JSONObject

/**
 * What a library call answers: whether it worked, the user's playlists after it, and a message.
 */
data class LibraryResult(
    val success: Boolean,
    val playlists: List<CloudPlaylist>,
    val message: String?
)

/**
 * The signed-in user's cloud library; the session goes with every call.
 */
object ElretraLibraryService {
    /**
     * A reply without "success" counts as success, a missing "playlists" gives an empty list, and
     * a blank "message" becomes null.
     */
    private suspend fun call(path: String, method: String = "GET", body: JSONObject? = null): LibraryResult =
        try {
            val json = backendRequest("${ElretraBackend.baseUrl}$path", method, body)
            val items = json.optJSONArray("playlists")
            val playlists = if (items == null) emptyList() else (0 until items.length()).map { i ->
                val item = items.getJSONObject(i)
                // A playlist without an "id" makes getString throw, which turns the whole reply
                // into a failure.
                CloudPlaylist(item.getString("id"), item.optString("name"), item.optString("description"), item.optJSONArray("tracks").tracks())
            }
            LibraryResult(json.optBoolean("success", true), playlists, json.optString("message").ifBlank { null })
        } catch (e: Exception) {
            // A failed result carries an empty playlist list, not the previous one.
            LibraryResult(false, emptyList(), e.message ?: "Library unavailable")
        }

    @Suppress("UNUSED_PARAMETER")
    suspend fun fetchPlaylists(context: Context): LibraryResult = call("/api/library/playlists")

    /**
     * The name is sent as given, without trimming.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun createPlaylist(context: Context, name: String): LibraryResult =
        call("/api/library/playlists", "POST", JSONObject().put("name", name))

    /**
     * The track travels in its toJson form, with only those fields.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun addTrackToPlaylist(context: Context, playlistId: String, track: Track): LibraryResult =
        call("/api/library/playlists/tracks", "POST", JSONObject().put("playlistId", playlistId).put("track", track.toJson()))

    /**
     * Only the id, source and title are sent, never the playlist's tracks.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun saveSearchPlaylist(context: Context, playlist: SearchPlaylistResult): LibraryResult =
        call(
            "/api/library/import", "POST",
            JSONObject().put("id", playlist.id).put("source", playlist.source).put("title", playlist.title)
        )
}
