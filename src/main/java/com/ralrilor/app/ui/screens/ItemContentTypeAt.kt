/*
 * Turns a per-item content-type function into a lookup by position in items.
 */
package com.ralrilor.app.ui.screens

class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(position: Int): Any? {
        return contentType(items[position])
    }
}
