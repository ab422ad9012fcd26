package com.ralrilor.app.ui.viewmodel

import com.ralrilor.app.TestApp
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.data.network.ElretraBackend
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first commit's paging routine against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoadMoreCatalogTest {
    @Test
    fun goldenSinhalaPageKeepsItsArtistsSkipsRepeatsAndRetriesAfterAnError() = runBlocking {
        val paging = MusicViewModel.CatalogPagingState()
        val row = MutableStateFlow<List<Track>>(emptyList())

        // A server error leaves the page where it was, so the next call asks for it again.
        ElretraBackend.baseUrl = "${TestApp.stub.baseUrl}/missing"
        loadMoreCatalog("sinhala golden", "all", paging, row)
        assertEquals(1, paging.page)
        assertTrue(paging.hasMore)
        assertFalse(paging.loading)

        ElretraBackend.baseUrl = TestApp.stub.baseUrl
        loadMoreCatalog("sinhala golden", "all", paging, row)
        // Sinhala tracks and the listed golden-era artists whatever their language tag; the
        // English cover by another artist is dropped. The short page ends paging.
        assertEquals(
            listOf("si-04", "si-05", "si-06", "si-07", "si-08", "si-09", "si-11", "si-12", "si-01", "si-02", "si-03"),
            row.value.map { it.id },
        )
        assertEquals(2, paging.page)
        assertFalse(paging.hasMore)

        // The same page again adds nothing.
        paging.page = 1
        loadMoreCatalog("sinhala golden", "all", paging, row)
        assertEquals(11, row.value.size)
    }
}
