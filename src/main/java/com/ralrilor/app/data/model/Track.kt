package com.ralrilor.app.data.model

/**
 * One song. The catalog sets name, singer, youtubeUrl, videoId and lyricsSnippet; the rest of the
 * app reads the same values as title, artist, audioUrl, youtubeVideoId and lyrics.
 */
data class Track(
    val id: String,
    val name: String,
    val singer: String,
    val album: String = "",
    val movie: String = "",
    val language: String = "",
    val durationSeconds: Int = 0,
    val duration: String = "",
    val coverUrl: String = "",
    val youtubeUrl: String = "",
    val videoId: String = "",
    val genre: String = "",
    val year: Int = 0,
    val releaseDate: String = "",
    val popularityScore: Int = 0,
    val streamCount: Long = 0L,
    val androidPlayCount: Long = 0L,
    val isTrendingNow: Boolean = false,
    val lyricsSnippet: String = ""
) {
    val title: String get() = name
    val artist: String get() = singer
    val audioUrl: String get() = youtubeUrl
    val youtubeVideoId: String get() = videoId
    val lyrics: String get() = lyricsSnippet
}
