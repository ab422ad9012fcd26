/*
 * Runs a YouTube playlist search through fetchProvider, passing the YouTube path and "youtube".
 */
package com.ralrilor.app.data.network

suspend fun youtubeSearchPlaylists(baseUrl: String, encodedQuery: String, boundedMax: Int) =
    fetchProvider(encodedQuery, boundedMax, baseUrl, "/api/youtube/search-playlists", "youtube")
