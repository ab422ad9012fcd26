/*
 * Runs a Spotify playlist search through fetchProvider, passing the Spotify path and "spotify".
 */
package com.ralrilor.app.data.network

suspend fun spotifySearchPlaylists(baseUrl: String, encodedQuery: String, boundedMax: Int) =
    fetchProvider(encodedQuery, boundedMax, baseUrl, "/api/spotify/search-playlists", "spotify")
