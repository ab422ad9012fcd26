package com.ralrilor.app.data.model

/**
 * followers is the comma-grouped count as text, e.g. "28,450,900".
 */
data class Artist(
    val id: String,
    val name: String,
    val language: String,
    val imageUrl: String,
    val followers: String,
    val bio: String
)
