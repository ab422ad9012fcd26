// Stand-in for the backend's music paths (song search, playlist search, playlist tracks, stream
// resolution and the stream itself) over the "tracks" and "playlists" of stubs/backend-data.json;
// see BackendStub.kt. Tracks marked "proxyOnly" are not resolved exactly but still stream.
package com.ralrilor.stub

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import kotlin.math.PI
import kotlin.math.sin
import org.json.JSONArray
import org.json.JSONObject

/** Registers the music paths. */
fun BackendStub.registerMusic() {
    val tracks = data.getJSONArray("tracks").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
    val byVideoId = tracks.associateBy { it.getString("videoId") }
    // The app's built-in catalog songs are not searchable here but can be streamed.
    val catalogStreams = data.getJSONArray("catalogStreams").let { a -> (0 until a.length()).map { a.getString(it) }.toSet() }

    route("/api/songs/search") { req ->
        val words = req.params["q"].orEmpty().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val language = req.params["language"].orEmpty().ifBlank { "all" }
        val limit = req.params["limit"]?.toIntOrNull() ?: 20
        val page = (req.params["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        // A track matches any word of the query; those that match the most words come first.
        val found = tracks.filter { language.equals("all", true) || it.optString("language").equals(language, true) }
            .map { t ->
                val text = listOf("title", "artist", "album", "genre", "language").joinToString(" ") { t.optString(it) }.lowercase()
                t to words.count { it in text }
            }
            .filter { it.second > 0 }
            .sortedByDescending { it.second }
            .map { it.first }
        sendJson(req.exchange, 200, JSONObject().put("tracks", JSONArray(found.drop((page - 1) * limit).take(limit))))
    }

    for (provider in listOf("spotify", "youtube")) {
        val playlists = data.getJSONObject("playlists").getJSONArray(provider)
        route("/api/$provider/search-playlists") { req ->
            val words = req.params["q"].orEmpty().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
            val limit = req.params["limit"]?.toIntOrNull() ?: 20
            val found = (0 until playlists.length()).map { playlists.getJSONObject(it) }.filter { p ->
                val text = (p.optString("title") + " " + p.optString("description")).lowercase()
                words.all { it in text }
            }.take(limit).map { p ->
                JSONObject().put("id", p.getString("id")).put("title", p.optString("title"))
                    .put("description", p.optString("description")).put("imageUrl", p.optString("imageUrl"))
                    .put("trackCount", p.getJSONArray("trackIds").length()).put("owner", p.optString("owner"))
            }
            sendJson(req.exchange, 200, JSONObject().put("playlists", JSONArray(found)))
        }
    }

    route("/api/playlists/tracks") { req ->
        val playlists = data.getJSONObject("playlists").optJSONArray(req.params["source"].orEmpty()) ?: JSONArray()
        val playlist = (0 until playlists.length()).map { playlists.getJSONObject(it) }
            .firstOrNull { it.getString("id") == req.params["id"] }
        if (playlist == null) {
            sendJson(req.exchange, 404, JSONObject().put("error", "Playlist not found"))
            return@route
        }
        val ids = playlist.getJSONArray("trackIds").let { a -> (0 until a.length()).map { a.getString(it) } }
        val limit = req.params["limit"]?.toIntOrNull() ?: ids.size
        val found = ids.take(limit).mapNotNull { id -> tracks.firstOrNull { it.getString("id") == id } }
        sendJson(req.exchange, 200, JSONObject().put("tracks", JSONArray(found)))
    }

    route("/api/stream/resolve") { req ->
        val id = req.params["id"].orEmpty()
        val track = byVideoId[id]
        if ((track == null && id !in catalogStreams) || track?.optBoolean("proxyOnly") == true) {
            sendJson(req.exchange, 404, JSONObject().put("error", "No exact stream for $id"))
        } else {
            sendJson(req.exchange, 200, JSONObject().put("url", "$baseUrl/api/stream/$id"))
        }
    }

    route("/api/stream/") { req ->
        val id = req.path.removePrefix("/api/stream/")
        if (id !in byVideoId && id !in catalogStreams) {
            sendJson(req.exchange, 404, JSONObject().put("error", "Unknown stream $id"))
            return@route
        }
        val wav = toneWav(220.0 + Math.floorMod(id.hashCode(), 440))
        // Only one byte range is served. A header that names several ranges, or has any other
        // form, fails this match, and the whole file goes out with 200. Under HTTP, a server may
        // instead answer several ranges at once in one multipart 206.
        val range = Regex("bytes=(\\d*)-(\\d*)").matchEntire(req.header("Range").orEmpty())
        val headers = req.exchange.responseHeaders
        headers.set("Content-Type", "audio/wav")
        headers.set("Accept-Ranges", "bytes")
        if (range == null) {
            req.exchange.sendResponseHeaders(200, wav.size.toLong())
            req.exchange.responseBody.use { it.write(wav) }
            return@route
        }
        val (from, to) = range.destructured
        val start = from.toIntOrNull() ?: (wav.size - (to.toIntOrNull() ?: 0)).coerceAtLeast(0)
        val end = if (from.isEmpty()) wav.size - 1 else minOf(to.toIntOrNull() ?: (wav.size - 1), wav.size - 1)
        if (start > end) {
            headers.set("Content-Range", "bytes */${wav.size}")
            req.exchange.sendResponseHeaders(416, -1)
            return@route
        }
        headers.set("Content-Range", "bytes $start-$end/${wav.size}")
        req.exchange.sendResponseHeaders(206, (end - start + 1).toLong())
        req.exchange.responseBody.use { it.write(wav, start, end - start + 1) }
    }
}

/** Two seconds of a mono 16-bit 8 kHz sine at this frequency, as a WAV file. */
private fun toneWav(frequency: Double): ByteArray {
    val rate = 8000
    val samples = rate * 2
    val bytes = ByteArrayOutputStream()
    val out = DataOutputStream(bytes)
    fun le32(v: Int) = out.writeInt(Integer.reverseBytes(v))
    fun le16(v: Int) = out.writeShort(java.lang.Short.reverseBytes(v.toShort()).toInt())
    out.writeBytes("RIFF"); le32(36 + samples * 2); out.writeBytes("WAVE")
    out.writeBytes("fmt "); le32(16); le16(1); le16(1); le32(rate); le32(rate * 2); le16(2); le16(16)
    out.writeBytes("data"); le32(samples * 2)
    for (i in 0 until samples) le16((sin(2 * PI * frequency * i / rate) * 8000).toInt())
    return bytes.toByteArray()
}
