package com.ralrilor.app.data.network

import org.json.JSONObject

/**
 * The backend's support paths: a user's problem report, and the notifications for this user
 * (the session token goes with the call, so a signed-out device gets the general ones).
 */
object ElretraSupportService {
    /** Sends the report and returns the backend's answer for the user; a failure throws. */
    suspend fun sendReport(message: String): String =
        backendRequest("${ElretraBackend.baseUrl}/api/support", "POST", JSONObject().put("message", message))
            .optString("message", "Report sent")

    suspend fun fetchNotifications(): List<ElretraNotification> {
        val items = backendRequest("${ElretraBackend.baseUrl}/api/notifications").optJSONArray("notifications")
            ?: return emptyList()
        return (0 until items.length()).map { i ->
            val item = items.getJSONObject(i)
            ElretraNotification(item.getString("id"), item.optString("title"), item.optString("message"))
        }
    }
}
