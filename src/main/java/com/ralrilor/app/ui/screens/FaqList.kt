/*
 * Lists FAQ entries as tappable cards under the FAQ header, inside one lazy-list item. Each card
 * reads its flag from the shared map by index. A tap writes the opposite value back, and the map
 * change recomposes that card to show or hide its answer. The map belongs to the caller, so open
 * answers keep their state as long as the caller's map does.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The FAQ under [ElretraFaqHeaderItem]; tapping a question shows or hides its answer. The expanded
 * flags live in the caller's map, keyed by the question's index.
 */
@Composable
internal fun LazyItemScope.FaqList(
    faqs: List<Pair<String, String>>,
    expandedFaqs: SnapshotStateMap<Int, Boolean>,
    card: Color,
    muted: Color,
    green: Color,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The header's brightGreen parameter receives this list's green value.
        ElretraFaqHeaderItem(brightGreen = green, muted = muted)
        faqs.forEachIndexed { index, (question, answer) ->
            val expanded: Boolean = expandedFaqs[index] == true
            // clickable comes after clip and background, so the ripple is cut to the rounded card,
            // and before padding, so the whole card is tappable.
            Column(
                Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(card)
                    .clickable { expandedFaqs[index] = !expanded }
                    .padding(14.dp),
            ) {
                Text(question, color = Color.White, fontWeight = FontWeight.SemiBold)
                if (expanded) {
                    Text(answer, color = muted, fontSize = 13.sp, modifier = Modifier.padding(top = 6.dp))
                }
            }
        }
    }
}
