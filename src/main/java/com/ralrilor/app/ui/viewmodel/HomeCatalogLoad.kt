/*
 * Runs the Tamil and English pool loaders as async children of the caller's scope, skips any pool
 * already flagged ready, and suspends until every started child completes.
 */
package com.ralrilor.app.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class HomeCatalogLoad(
    private val tamilReady: Boolean,
    private val englishReady: Boolean,
    private val model: MusicViewModel,
    private val languagePoolTarget: Int,
) {
    suspend fun load(scope: CoroutineScope) {
        // Only the language pools that are not ready yet are loaded, in parallel
        val jobs = mutableListOf<Deferred<Unit>>()
        if (!tamilReady) {
            jobs.add(
                scope.async {
                    TamilHomeCatalogLoader(
                        model = model,
                        languagePoolTarget = languagePoolTarget,
                    ).load()
                }
            )
        }
        if (!englishReady) {
            jobs.add(
                scope.async {
                    EnglishHomeCatalogLoader(
                        model = model,
                        languagePoolTarget = languagePoolTarget,
                    ).load()
                }
            )
        }
        // With both flags true the list is empty and this returns at once; if a child throws,
        // awaitAll rethrows that exception here.
        jobs.awaitAll()
    }
}
