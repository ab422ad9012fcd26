package com.ralrilor.app.ui.screens

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.ralrilor.app.auth.ElretraUser
import com.ralrilor.app.data.network.ElretraNotification
import com.ralrilor.app.data.network.ElretraSupportService
import com.ralrilor.app.update.ElretraUpdateCenter

/**
 * The notifications the backend serves for this user, plus the optional update, and the ids read on
 * this device. The read ids are kept in preferences, so what was read stays read after a restart.
 */
internal class ElretraNotificationInbox(private val prefs: SharedPreferences) {
    val notifications: MutableState<List<ElretraNotification>> = mutableStateOf(emptyList())
    private val readIds: MutableState<Set<String>> =
        mutableStateOf(prefs.getStringSet(READ_IDS, null).orEmpty().toSet())

    // The optional update counts as one more notification until it is marked read.
    private val allIds: List<String>
        get() = notifications.value.map { it.id } +
            listOfNotNull(ElretraUpdateCenter.optionalUpdate?.let { "update-${it.latestVersionCode}" })

    val unreadCount: Int
        get() = allIds.count { it !in readIds.value }

    fun isRead(notification: ElretraNotification): Boolean = notification.id in readIds.value

    fun markAllRead() {
        readIds.value = readIds.value + allIds
        prefs.edit().putStringSet(READ_IDS, readIds.value).apply()
    }

    companion object {
        const val PREFS = "elretra_notifications"
        const val READ_IDS = "read_ids"
    }
}

/** Keeps one inbox for the composition and fetches its notifications again whenever the user changes. */
@Composable
internal fun rememberElretraNotificationInbox(user: ElretraUser?): ElretraNotificationInbox {
    val context: Context = LocalContext.current
    val inbox: ElretraNotificationInbox = remember {
        ElretraNotificationInbox(context.getSharedPreferences(ElretraNotificationInbox.PREFS, Context.MODE_PRIVATE))
    }
    LaunchedEffect(user) {
        inbox.notifications.value = runCatching { ElretraSupportService.fetchNotifications() }.getOrDefault(emptyList())
    }
    return inbox
}
