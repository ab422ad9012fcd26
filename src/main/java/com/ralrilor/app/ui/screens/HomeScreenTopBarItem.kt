/*
 * Builds the home top bar from a greeting, an unread count and the signed-in user. Tapping
 * notifications opens the notification center by setting the shared visibility flag.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.ralrilor.app.auth.ElretraUser

internal class HomeScreenTopBarItem(
    private val greeting: String,
    private val displayedUnreadTopBarNotifications: Int,
    private val authUser: State<ElretraUser?>,
    private val isTopBarNotificationCenterVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A null user, a null name or a name blank after trimming falls back to the fixed label,
        // so "  " shows "ELRETRA Listener".
        val name = authUser.value?.name
            ?.trim()
            ?.takeIf { it.isNotBlank() }
            ?: "ELRETRA Listener"
        val onNotificationsClick: () -> Unit = remember {
            { isTopBarNotificationCenterVisible.value = true }
        }
        ElretraHomeTopBar(greeting, name, displayedUnreadTopBarNotifications, onNotificationsClick)
    }
}
