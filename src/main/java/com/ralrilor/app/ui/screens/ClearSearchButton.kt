/*
 * Shows a clear button next to the search field only while the query is non-empty. Tapping it
 * sends an empty string to the view model's query-change handler.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.ralrilor.app.ui.viewmodel.MusicViewModel

@Composable
internal inline fun ClearSearchButton(viewModel: MusicViewModel, searchQuery: State<String>) {
    // Reading searchQuery.value here makes the button appear and disappear as the query state
    // changes.
    if (searchQuery.value.isNotEmpty()) {
        IconButton(onClick = { viewModel.onSearchQueryChange("") }) { Icon(Icons.Default.Close, null, tint = Color.Gray) }
    }
}
