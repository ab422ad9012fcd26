/*
 * Draws the heading row of the recent-searches section: a bold title on the left and a green
 * "Clear All" action on the right. The class keeps no list of its own. It only holds the
 * MutableState of search strings, and clearing writes straight into that state.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The MutableState itself is passed in, not the list, because the click handler has to write the
 * new value back.
 */
internal class HomeScreenRecentSearchesItem(private val recentSearchesState: MutableState<List<String>>) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 14.dp, end = 20.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Recent Searches", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // Tapping replaces the whole list with emptyList() in one assignment, so every
            // composable reading recentSearchesState sees an empty list at the same time.
            Text(
                "Clear All",
                color = Color(0xFF00E676),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.clickable { recentSearchesState.value = emptyList() },
            )
        }
    }
}
