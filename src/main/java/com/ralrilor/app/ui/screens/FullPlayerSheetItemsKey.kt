package com.ralrilor.app.ui.screens

/** Maps an item index to the key of the item at that index. */
internal class FullPlayerSheetItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * An index outside the list throws IndexOutOfBoundsException, and the result is never null.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
