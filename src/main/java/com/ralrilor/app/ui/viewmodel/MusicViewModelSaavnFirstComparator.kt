/*
 * Sorts pairs whose track id starts with "saavn-", in any case, ahead of all others.
 */
package com.ralrilor.app.ui.viewmodel

import com.ralrilor.app.data.model.Track
import kotlin.Pair

internal val saavnFirstComparator =
    compareByDescending<Pair<Track, Int>> { (track, _) -> track.id.startsWith("saavn-", ignoreCase = true) }
