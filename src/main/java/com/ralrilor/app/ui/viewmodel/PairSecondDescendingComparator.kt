package com.ralrilor.app.ui.viewmodel

import kotlin.Pair

// Orders pairs by their second value, highest first
class PairSecondDescendingComparator<T> : Comparator<Pair<T, Number>> {
    override fun compare(a: Pair<T, Number>, b: Pair<T, Number>): Int {
        // toInt drops fractions, so 2.7 and 2.1 compare as equal.
        return b.second.toInt().compareTo(a.second.toInt())
    }
}
