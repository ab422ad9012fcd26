/*
 * Draws the support screen's heading: a bold title in the caller's bright green above a smaller
 * hint line in the muted color, stacked in one Column.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun SupportHeader(
    brightGreen: Color,
    muted: Color,
) {
    Column {
        // Both colors come from the caller, so the header follows whatever palette the screen
        // passes in.
        Text("How can we help?", color = brightGreen, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(
            "Most questions are answered below. If not, send us a report and we will look into it.",
            color = muted,
            fontSize = 13.sp,
        )
    }
}
