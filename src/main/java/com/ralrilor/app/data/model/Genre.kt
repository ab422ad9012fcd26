/*
 * Holds one genre's display data, as plain values.
 */
package com.ralrilor.app.data.model

data class Genre(
    val id: String,
    val name: String,
    val language: String,
    val coverUrl: String,
    val description: String,
    val gradient: String
)
