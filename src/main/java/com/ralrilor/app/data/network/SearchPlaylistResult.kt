package com.ralrilor.app.data.network

/**
 * A playlist found by a provider's playlist search; source is the provider ("spotify", "youtube").
 */
data class SearchPlaylistResult(
    val id: String,
    val source: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val trackCount: Int,
    val owner: String
)
