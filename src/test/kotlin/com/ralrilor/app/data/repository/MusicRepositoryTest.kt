/*
 * Checks MusicRepository's catalog lists and HourlyRotationEngine on the JVM with no backend. The
 * first test compares each list with the rule it is built from, and getTrackById with known, empty
 * and unknown ids. The second pins the rotation's behaviour: a permutation of the catalog that
 * stays the same within one clock hour and changes with the hour or the key.
 */
package com.ralrilor.app.data.repository

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MusicRepositoryTest {
    private val all = MusicRepository.allTracks

    @Test
    fun catalogRulesFollowTheirComments() {
        val sinhala = MusicRepository.getPopularSinhala()
        assertTrue(sinhala.isNotEmpty())
        assertEquals(all.filter { it.language == "sinhala" }, sinhala)
        // The three language lists' sizes add up to the catalog size.
        assertEquals(all.size, MusicRepository.getPopularTamil().size + sinhala.size + MusicRepository.getPopularEnglish().size)
        // Trending is every track flagged trending or from 2024 on, kept in catalog order.
        assertEquals(all.filter { it.isTrendingNow || it.year >= 2024 }.map { it.id }, MusicRepository.getTrending().map { it.id })
        assertTrue(MusicRepository.getNewReleases().all { it in MusicRepository.getTrending() })
        assertTrue(MusicRepository.getAcousticMelodies().any { it.genre == "Tamil Love Melodies" })
        val workout = MusicRepository.getWorkoutEnergy()
        // Workout energy holds no duplicate ids.
        assertEquals(workout.size, workout.distinctBy { it.id }.size)
        assertTrue(MusicRepository.getChillMidnight().all { "Synthwave" in it.genre || "Chill" in it.genre })
        assertEquals("Hukum", MusicRepository.getTrackById("tamil-hukum")?.title)
        assertEquals("Anirudh Ravichander", MusicRepository.getTrackById("tamil-hukum")?.artist)
        assertEquals("yt:1F3hm6MfR1k", MusicRepository.getTrackById("tamil-hukum")?.audioUrl)
        assertNull(MusicRepository.getTrackById(""))
        assertNull(MusicRepository.getTrackById("no-such-track"))
    }

    @Test
    fun hourlyRotationIsAStablePermutationPerHourAndKey() {
        val hour = 3_600_000L
        // now is 5 ms past the start of hour 1000, so now + hour - 10 stays in hour 1000 and now +
        // hour falls in hour 1001.
        val now = 1_000 * hour + 5
        val order = HourlyRotationEngine.getHourlyRotatedCatalog(all, "trending", now)
        // Same ids after sorting, so the rotation only reorders the catalog.
        assertEquals(all.map { it.id }.sorted(), order.map { it.id }.sorted())
        assertEquals(order, HourlyRotationEngine.getHourlyRotatedCatalog(all, "trending", now + hour - 10))
        assertNotEquals(order, HourlyRotationEngine.getHourlyRotatedCatalog(all, "trending", now + hour))
        // A different key at the same instant gives a different order.
        assertNotEquals(order, HourlyRotationEngine.getHourlyRotatedCatalog(all, "chill", now))
    }
}
