/*
 * The shared HTTP layer. backendRequest makes one blocking HttpURLConnection exchange on the IO
 * dispatcher and attaches the session token when there is one. toTrack, toJson and tracks map
 * between the backend's JSON names and Track's fields.
 */
package com.ralrilor.app.data.network

import com.ralrilor.app.data.model.Track
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends one request to the backend and returns its JSON body; a status of 400 or more throws
 * an IOException carrying the body's "error" text.
 */
internal suspend fun backendRequest(
    url: String,
    method: String = "GET",
    body: JSONObject? = null,
    timeoutMs: Int = 15_000
): JSONObject = withContext(Dispatchers.IO) {
    // A malformed URL throws here, before the try, and the exception reaches the caller.
    val connection = URL(url).openConnection() as HttpURLConnection
    try {
        connection.requestMethod = method
        connection.connectTimeout = timeoutMs
        connection.readTimeout = timeoutMs
        // The token is read per request, so one set mid-flight only affects later calls.
        ElretraBackend.sessionToken?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val code = connection.responseCode
        // errorStream may be null, so the body falls back to "" and then to an empty JSONObject. A
        // body that is not JSON throws a JSONException.
        val stream = if (code >= 400) connection.errorStream else connection.inputStream
        val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
        val json = if (text.isBlank()) JSONObject() else JSONObject(text)
        // For example, a 401 with {"error":"Invalid code"} throws "Invalid code"; with an empty
        // body it throws "HTTP 401".
        if (code >= 400) throw IOException(json.optString("error", "HTTP $code"))
        json
    } finally {
        // The connection is disconnected on success and on every throw after it opened.
        connection.disconnect()
    }
}

internal fun JSONObject.toTrack(): Track {
    val videoId = optString("videoId")
    // A duration of 245 seconds becomes "4:05"; a missing value gives 0 and "0:00".
    val seconds = optInt("durationSeconds")
    // A blank videoId leaves youtubeUrl empty; otherwise the id is stored with a "yt:" prefix.
    return Track(
        id = getString("id"),
        name = optString("title"),
        singer = optString("artist"),
        album = optString("album"),
        language = optString("language"),
        durationSeconds = seconds,
        duration = "%d:%02d".format(seconds / 60, seconds % 60),
        coverUrl = optString("coverUrl"),
        youtubeUrl = if (videoId.isBlank()) "" else "yt:$videoId",
        videoId = videoId,
        genre = optString("genre"),
        year = optInt("year"),
        popularityScore = optInt("popularityScore"),
        lyricsSnippet = optString("lyrics")
    )
}

/**
 * Only these fields are sent. The duration text is rebuilt from durationSeconds on the way back,
 * and the movie, date, count and trending fields are not sent.
 */
internal fun Track.toJson(): JSONObject = JSONObject()
    .put("id", id).put("title", title).put("artist", artist).put("album", album)
    .put("language", language).put("durationSeconds", durationSeconds).put("coverUrl", coverUrl)
    .put("videoId", youtubeVideoId).put("genre", genre).put("year", year)
    .put("popularityScore", popularityScore).put("lyrics", lyrics)

/**
 * A missing array gives an empty list, and an element that is not an object throws.
 */
internal fun JSONArray?.tracks(): List<Track> =
    if (this == null) emptyList() else (0 until length()).map { getJSONObject(it).toTrack() }
