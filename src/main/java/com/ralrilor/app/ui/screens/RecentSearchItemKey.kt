/*
 * Adapts a per-string key function to an index-based one using items.
 */
package com.ralrilor.app.ui.screens

internal class RecentSearchItemKey(
    private val key: (String) -> String,
    private val items: List<String>,
) : Function1<Int, String> {
    override fun invoke(index: Int): String = key(items[index])
}
