/*
 * Draws the FAQ section heading as a lazy-list item: a bold 17 sp title in the given bright green,
 * a 4 dp gap, then a smaller 12 sp hint line in the muted color saying that questions open when
 * tapped.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun LazyItemScope.ElretraFaqHeaderItem(
    brightGreen: Color,
    muted: Color,
) {
    Text(
        "Frequently Asked Questions",
        color = brightGreen,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
    )
    Spacer(Modifier.height(4.dp))
    Text(
        "Tap a question to read the answer.",
        color = muted,
        fontSize = 12.sp,
    )
}
