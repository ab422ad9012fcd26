/*
 * Adapts a per-string content-type function to an index-based one using items.
 */
package com.ralrilor.app.ui.screens

internal class RecentSearchItemContentType(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
