/*
 * Passes the model's _popularEnglish pool, the "english" tag, six fixed search queries and the
 * caller's languagePoolTarget to one expandLanguagePool call, so every load() makes the same
 * request.
 */
package com.ralrilor.app.ui.viewmodel

internal class EnglishHomeCatalogLoader(
    private val model: MusicViewModel,
    private val languagePoolTarget: Int,
) {
    suspend fun load() {
        model.expandLanguagePool(
            model._popularEnglish,
            "english",
            listOf(
                "english hits",
                "latest english songs",
                "international pop hits",
                "english love songs",
                "r&b hits",
                "classic english hits",
            ),
            languagePoolTarget,
        )
    }
}
