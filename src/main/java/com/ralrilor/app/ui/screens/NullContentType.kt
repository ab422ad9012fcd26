/*
 * Content-type function that returns null for every item, whatever its value.
 */
package com.ralrilor.app.ui.screens

internal object NullContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
