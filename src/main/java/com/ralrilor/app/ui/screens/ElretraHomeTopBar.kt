/*
 * Lays out a stateless header: the caller supplies every value and the click handler.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Greeting and name on the left; the bell carries the unread count only when there is one.
@Composable
internal fun ElretraHomeTopBar(
    greeting: String,
    name: String,
    unreadCount: Int,
    onNotificationsClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the spare width, which pushes the bell to the end of the
        // row.
        Column(modifier = Modifier.weight(1f)) {
            Text(greeting, color = Color.Gray, fontSize = 14.sp)
            Text(name, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        IconButton(onClick = onNotificationsClick) {
            // A zero or negative count shows no badge. Other counts are shown as they are, for
            // example 120 as "120".
            BadgedBox(badge = { if (unreadCount > 0) Badge { Text(unreadCount.toString()) } }) {
                // The content description lets screen readers announce the bell.
                Icon(Icons.Default.Notifications, contentDescription = "Notifications", tint = Color.White)
            }
        }
    }
}
