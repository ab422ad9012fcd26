/*
 * Maps a list position to the key that key computes for the device at that position.
 */
package com.ralrilor.app.ui.screens

import com.ralrilor.app.audio.AudioRouteDevice

public class AudioRouteItemKey public constructor(
    private val key: (AudioRouteDevice) -> Any,
    private val items: List<AudioRouteDevice>,
) : Function1<Int, Any> {
  public override fun invoke(index: Int): Any = key(items[index])
}
