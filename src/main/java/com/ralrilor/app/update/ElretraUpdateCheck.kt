package com.ralrilor.app.update

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.ralrilor.app.data.network.ElretraBackend
import com.ralrilor.app.data.network.backendRequest

/**
 * Fetches the backend's update info and publishes it against this app's own version code (the
 * manifest's); called once at start. An unreachable backend publishes nothing, which clears the
 * optional update.
 */
suspend fun checkElretraUpdate(context: Context) {
    val info: ElretraUpdateInfo? = runCatching {
        val json = backendRequest("${ElretraBackend.baseUrl}/api/update")
        val notes = json.optJSONArray("releaseNotes")
        ElretraUpdateInfo(
            latestVersionCode = json.getInt("latestVersionCode"),
            minimumVersionCode = json.optInt("minimumVersionCode"),
            latestVersionName = json.optString("latestVersionName"),
            downloadUrl = json.optString("downloadUrl"),
            forceUpdate = json.optBoolean("forceUpdate"),
            message = json.optString("message"),
            releaseNotes = if (notes == null) emptyList() else (0 until notes.length()).map { notes.getString(it) }
        )
    }.getOrNull()
    val versionCode: Int = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()
    ElretraUpdateCenter.publish(info, versionCode)
}
