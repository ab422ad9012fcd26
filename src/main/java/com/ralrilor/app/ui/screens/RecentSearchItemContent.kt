/*
 * Draws one recent-search row of a lazy list by reading the query string at index from items and
 * laying out a history icon, the query text and a close button inside a rounded dark row. Tapping
 * the row runs RecentSearchQueryAction with the view model and query, and the close button runs
 * RemoveRecentSearchAction with the shared recentSearches state and query. Each action object is
 * remembered, so it is reused across recompositions while its keys stay equal.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class RecentSearchItemContent(
    private val items: List<String>,
    private val viewModel: MusicViewModel,
    private val recentSearches: MutableState<List<String>>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val search = items[index]
        // The click action is keyed on both viewModel and search, so a new object is built only
        // when one of them changes. The outer padding spaces rows apart, and the inner padding
        // sits inside the clipped background.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp, vertical = 3.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color(0xFF151A17))
                    .clickable(onClick = remember(viewModel, search) { RecentSearchQueryAction(viewModel, search) })
                    .padding(start = 14.dp, top = 12.dp, end = 6.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.History,
                contentDescription = null,
                modifier = Modifier.size(21.dp),
                tint = Color(0xFF00E676)
            )
            // weight(1f) gives the text all width the icons leave, which keeps the close button at
            // the right edge; long queries are cut to one line with an ellipsis.
            Text(
                text = search,
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f).padding(horizontal = 14.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Keyed on search alone, so the remove action stays the same object while the query is
            // unchanged.
            IconButton(onClick = remember(search) { RemoveRecentSearchAction(recentSearches, search) }) {
                // The description includes the query, so each remove button is told apart by its
                // own text.
                Icon(Icons.Default.Close, contentDescription = "Remove $search", tint = Color.Gray)
            }
        }
    }
}
