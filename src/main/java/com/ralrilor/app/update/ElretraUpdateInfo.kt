/*
 * Describes one available release, whose version codes and force flag publish compares with the
 * running version.
 */
package com.ralrilor.app.update

data class ElretraUpdateInfo(
    val latestVersionCode: Int,
    val minimumVersionCode: Int,
    val latestVersionName: String,
    val downloadUrl: String,
    val forceUpdate: Boolean,
    val message: String,
    val releaseNotes: List<String>
)
