/*
 * Draws a horizontal rule interrupted by a centred, muted "or".
 */
package com.ralrilor.app.auth

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Separates the email code form from the Google button.
@Composable
fun OrDivider() {
    // The two weighted dividers share the width left after the label equally, and the row centres
    // them vertically against the text.
    Row(verticalAlignment = Alignment.CenterVertically) {
        HorizontalDivider(Modifier.weight(1f), color = ElretraMuted.copy(alpha = 0.4f))
        Text("or", color = ElretraMuted, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 12.dp))
        HorizontalDivider(Modifier.weight(1f), color = ElretraMuted.copy(alpha = 0.4f))
    }
}
