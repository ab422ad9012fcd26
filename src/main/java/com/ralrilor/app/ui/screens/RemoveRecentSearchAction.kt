/*
 * Callback that drops one entry from the recent-search list.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.runtime.MutableState

internal class RemoveRecentSearchAction(val recentSearches: MutableState<List<String>>, val recent: String) : Function0<Unit> {
    /**
     * Filtering removes every equal entry and assigns a new list, so observers of the state see
     * the change.
     */
    override fun invoke() { recentSearches.value = recentSearches.value.filter { it != recent } }
}
