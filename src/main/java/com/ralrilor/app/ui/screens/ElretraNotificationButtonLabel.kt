/*
 * Draws the bold label for a notification action button: "Mark all read" when unreadCount is above
 * zero, otherwise "Done", so zero and negative counts both show "Done".
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal class ElretraNotificationButtonLabel(
    private val unreadCount: Int,
    private val green: Color,
) {
    @Composable
    fun RowScope.Content() {
        Text(
            text = if (unreadCount > 0) "Mark all read" else "Done",
            color = green,
            fontWeight = FontWeight.Bold
        )
    }
}
