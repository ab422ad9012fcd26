/*
 * Reads the unread count and the optional update while composing, then shows a header with the
 * action button above one scrolling list. The header button does two things: while anything is
 * unread it marks all read, which recomposes with a count of zero, and the next tap closes the
 * dialog. The update row is counted in the unread total but shows no read state of its own.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.ralrilor.app.data.network.ElretraNotification
import com.ralrilor.app.update.ElretraUpdateCenter
import com.ralrilor.app.update.ElretraUpdateInfo

/**
 * The centre the top bar's bell opens: the optional update first, then the inbox's notifications,
 * unread ones in white. The button marks everything read, and once nothing is unread it closes.
 */
@Composable
internal fun ElretraNotificationCenter(inbox: ElretraNotificationInbox, onDismiss: () -> Unit) {
    val green: Color = Color(0xFF1DB954)
    // unreadCount reads the inbox's state, so markAllRead recomposes the dialog with 0.
    val unreadCount: Int = inbox.unreadCount
    val update: ElretraUpdateInfo? = ElretraUpdateCenter.optionalUpdate
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(20.dp), color = Color(0xFF111915)) {
            Column(Modifier.padding(18.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "Notifications",
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f),
                    )
                    // unreadCount is the value from the latest composition. After markAllRead
                    // recomposes it is 0, so the following tap dismisses.
                    TextButton(onClick = { if (unreadCount > 0) inbox.markAllRead() else onDismiss() }) {
                        // with(...) calls Content with the label object as its receiver.
                        with(ElretraNotificationButtonLabel(unreadCount, green)) { Content() }
                    }
                }
                // heightIn caps the list at 480 dp, so a long inbox scrolls inside the dialog.
                LazyColumn(Modifier.fillMaxWidth().heightIn(max = 480.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    if (update != null) {
                        // The update always comes first, above the backend's notifications.
                        item { ElretraUpdateNotice(update) }
                    }
                    // Keys are the notification ids, so duplicate ids in the list make LazyColumn
                    // throw.
                    items(inbox.notifications.value, key = { it.id }) { notification: ElretraNotification ->
                        val read: Boolean = inbox.isRead(notification)
                        Column {
                            // Only the title changes colour. The message stays grey whether read
                            // or not.
                            Text(notification.title, color = if (read) Color(0xFF8A8A8A) else Color.White, fontWeight = FontWeight.SemiBold)
                            Text(notification.message, color = Color(0xFF8A8A8A), fontSize = 13.sp)
                        }
                    }
                    // The empty note shows only when there is neither an update nor a
                    // notification.
                    if (update == null && inbox.notifications.value.isEmpty()) {
                        item { Text("Nothing new yet.", color = Color(0xFF8A8A8A)) }
                    }
                }
            }
        }
    }
}
