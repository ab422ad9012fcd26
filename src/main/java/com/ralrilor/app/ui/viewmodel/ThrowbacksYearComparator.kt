/*
 * Orders tracks by year, earlier years first.
 */
package com.ralrilor.app.ui.viewmodel

import com.ralrilor.app.data.model.Track

internal class ThrowbacksYearComparator : Comparator<Track> {
    override fun compare(left: Track, right: Track): Int =
        compareValues(left.year, right.year)
}
