/*
 * Extends a base ordering of track-rank pairs so that ties go to the higher rank first.
 */
package com.ralrilor.app.ui.viewmodel

import com.ralrilor.app.data.model.Track
import kotlin.Pair

internal fun rankComparator(base: Comparator<Pair<Track, Int>>): Comparator<Pair<Track, Int>> {
    return base.thenByDescending { (_, rank) -> rank }
}
