/*
 * Draws a page's header row: a back-arrow button that calls onDismiss, then the title in 20 sp
 * bold text, both centered vertically.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** A page's first row: back button and title. */
@Composable
internal fun ElretraPageHeader(title: String, onDismiss: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onDismiss) {
            // The auto-mirrored arrow flips to point the other way in right-to-left layouts, and
            // "Back" is the label screen readers announce for the button.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
        Text(title, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}
