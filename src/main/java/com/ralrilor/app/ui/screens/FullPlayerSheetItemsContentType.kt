package com.ralrilor.app.ui.screens

/** Maps an item index to the content type of the item at that index. */
internal class FullPlayerSheetItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside the list throws IndexOutOfBoundsException, and a null content type passes
     * through.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
