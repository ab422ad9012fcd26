package com.ralrilor.app.data.repository

import com.ralrilor.app.data.model.Track
import java.util.Random

/**
 * Shuffles a pool with a seed made of the catalog key and the current hour, so every catalog keeps
 * one order for the whole hour and each catalog key gets an order of its own.
 */
object HourlyRotationEngine {
    fun getHourlyRotatedCatalog(
        pool: List<Track>,
        catalogKey: String,
        nowMillis: Long = System.currentTimeMillis()
    ): List<Track> {
        val hour = nowMillis / 3_600_000L
        return pool.shuffled(Random(hour * 31 + catalogKey.hashCode()))
    }
}
