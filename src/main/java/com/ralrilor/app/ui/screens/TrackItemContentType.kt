/*
 * Adapts a per-track content-type function to an index-based one by reading items[index].
 */
package com.ralrilor.app.ui.screens

import com.ralrilor.app.data.model.Track

internal class TrackItemContentType(
    private val contentType: (Track) -> Any?,
    private val items: List<Track>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
