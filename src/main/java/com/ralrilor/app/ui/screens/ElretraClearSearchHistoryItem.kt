/*
 * Renders a settings row that runs the caller's clear-history callback and then posts a
 * confirmation into the shared message state.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ElretraClearSearchHistoryItem(
    private val onClearSearchHistory: () -> Unit,
    private val message: MutableState<String?>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Keyed on the callback, so a new callback yields a new lambda; the message is set only if
        // the callback returns without throwing.
        val onClearSearchHistoryClick = remember(onClearSearchHistory) {
            {
                onClearSearchHistory()
                message.value = "Search history cleared"
            }
        }

        ElretraSettingsValueRow(
            title = "Clear Search History",
            subtitle = "Remove recent searches from this device",
            value = "",
            onClick = onClearSearchHistoryClick
        )
    }
}
