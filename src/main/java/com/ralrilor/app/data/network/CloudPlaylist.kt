package com.ralrilor.app.data.network

import com.ralrilor.app.data.model.Track

/**
 * A playlist kept in the signed-in user's library on the backend.
 */
data class CloudPlaylist(
    val id: String,
    val name: String,
    val description: String,
    val tracks: List<Track>
)
