/*
 * Key selector that ignores its item and always returns null.
 */
package com.ralrilor.app.ui.screens

object DefaultItemKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
