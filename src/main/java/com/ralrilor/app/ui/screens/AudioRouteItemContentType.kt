/*
 * Maps a list position to the content type of the device at that position in items.
 */
package com.ralrilor.app.ui.screens

import com.ralrilor.app.audio.AudioRouteDevice

public class AudioRouteItemContentType public constructor(
    private val contentType: (Any) -> Any?,
    private val items: List<AudioRouteDevice>,
) : Function1<Int, Any?> {
  public override fun invoke(index: Int): Any? = contentType(items[index])
}
