/*
 * Passes the model's _popularTamil pool, the "tamil" tag, six fixed Tamil search queries and the
 * caller's languagePoolTarget to one expandLanguagePool call; only these arguments differ from the
 * English loader.
 */
package com.ralrilor.app.ui.viewmodel

internal class TamilHomeCatalogLoader(
    private val model: MusicViewModel,
    private val languagePoolTarget: Int,
) {
    suspend fun load() {
        model.expandLanguagePool(
            model._popularTamil,
            "tamil",
            listOf(
                "tamil hits",
                "latest tamil songs",
                "tamil melody songs",
                "tamil love songs",
                "tamil dance hits",
                "tamil classic songs",
            ),
            languagePoolTarget,
        )
    }
}
