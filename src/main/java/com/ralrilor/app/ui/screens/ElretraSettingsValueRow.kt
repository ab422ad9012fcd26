/*
 * Lays out a settings row with title and gray subtitle on the left and the current value, in a
 * fixed color, on the right. A tap anywhere on the row calls onClick.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A settings row: title and subtitle on the left, [value] on the right; the whole row is the button. */
@Composable
internal fun ElretraSettingsValueRow(title: String, subtitle: String, value: String, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so the touch area and ripple include the
    // padding, not just the text.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the texts take the width the value leaves, keeping the value at the
        // right edge.
        Column(Modifier.weight(1f)) {
            Text(title, fontSize = 16.sp)
            Text(subtitle, color = Color.Gray, fontSize = 13.sp)
        }
        Text(value, color = Color(0xFF1DB954))
    }
}
