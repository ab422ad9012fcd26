package com.ralrilor.app.ui.screens

/** Default content type of a queue item: none. */
internal object FullPlayerSheetItemsDefaultContentType : Function1<Any?, Nothing?> {
    /**
     * Always returns null, so every item gets a null content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
