/*
 * Adapts a per-track key function to an index-based one by reading items[index].
 */
package com.ralrilor.app.ui.screens

import com.ralrilor.app.data.model.Track

internal class TrackItemKey(
    private val key: (Track) -> String,
    private val items: List<Track>,
) : Function1<Int, String> {
    override fun invoke(index: Int): String = key(items[index])
}
