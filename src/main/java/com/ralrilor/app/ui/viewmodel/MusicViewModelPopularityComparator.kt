/*
 * Orders tracks from the highest popularityScore to the lowest.
 */
package com.ralrilor.app.ui.viewmodel

import com.ralrilor.app.data.model.Track

internal val popularityComparator = compareByDescending<Track> { it.popularityScore }
