package com.ralrilor.app.ui.screens

/** Default item key: none. */
internal object FullPlayerSheetItemsDefaultKey : Function1<Any?, Nothing?> {
    /**
     * Always returns null, so no item ever gets a key.
     */
    override fun invoke(item: Any?): Nothing? = null
}
