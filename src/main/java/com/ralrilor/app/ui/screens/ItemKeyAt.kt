/*
 * Turns a per-item key function into a lookup by position in items.
 */
package com.ralrilor.app.ui.screens

class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(position: Int): Any? {
        return key(items[position])
    }
}
