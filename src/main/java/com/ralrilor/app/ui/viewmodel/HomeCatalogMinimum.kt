/*
 * Wraps HomeCatalogLoad in a fresh coroutineScope, so load() returns only after each started pool
 * load ends, and one failure cancels the others.
 */
package com.ralrilor.app.ui.viewmodel

import kotlinx.coroutines.coroutineScope

internal class HomeCatalogMinimum(
    private val tamilReady: Boolean,
    private val englishReady: Boolean,
    private val model: MusicViewModel,
    private val languagePoolTarget: Int,
) {
    suspend fun load() = coroutineScope {
        HomeCatalogLoad(tamilReady, englishReady, model, languagePoolTarget).load(this)
    }
}
