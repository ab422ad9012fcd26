/*
 * Builds one provider's search URL from an already encoded query and a cap, reads the "playlists"
 * array from the backend's JSON, and turns each entry into a SearchPlaylistResult tagged with the
 * given provider.
 */
package com.ralrilor.app.data.network

/**
 * Calls one provider's playlist search path and tags each playlist with that provider.
 */
suspend fun fetchProvider(
    encodedQuery: String,
    boundedMax: Int,
    baseUrl: String,
    path: String,
    provider: String
): List<SearchPlaylistResult> {
    // The query goes in as given, so callers must URL-encode it first. A missing "playlists" array
    // gives an empty list, not an error.
    val playlists = backendRequest("$baseUrl$path?q=$encodedQuery&limit=$boundedMax").optJSONArray("playlists")
        ?: return emptyList()
    return (0 until playlists.length()).map { i ->
        val item = playlists.getJSONObject(i)
        // getString("id") throws when an entry has no id, which fails the whole call. The other
        // fields fall back to "" or 0.
        SearchPlaylistResult(
            id = item.getString("id"),
            source = provider,
            title = item.optString("title"),
            description = item.optString("description"),
            imageUrl = item.optString("imageUrl"),
            trackCount = item.optInt("trackCount"),
            owner = item.optString("owner")
        )
    }.take(boundedMax)
}
