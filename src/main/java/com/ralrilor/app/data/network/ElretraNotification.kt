package com.ralrilor.app.data.network

/**
 * One notification the backend serves; [id] is what the device remembers once it has been read.
 */
data class ElretraNotification(
    val id: String,
    val title: String,
    val message: String
)
