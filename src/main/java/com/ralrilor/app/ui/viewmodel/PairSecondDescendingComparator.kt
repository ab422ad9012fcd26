package com.ralrilor.app.ui.viewmodel

import kotlin.Pair

// Orders pairs by their second value, highest first
class PairSecondDescendingComparator<T> : Comparator<Pair<T, Number>> {
    override fun compare(a: Pair<T, Number>, b: Pair<T, Number>): Int {
        return b.second.toDouble().compareTo(a.second.toDouble())
    }
}
