/*
 * Binds one device to onRemoveShared, so invoking this no-argument action passes only that
 * device's id onward.
 */
package com.ralrilor.app.ui.screens

import com.ralrilor.app.audio.AudioRouteDevice

internal class AudioRouteRemoveSharedAction internal constructor(
    private val onRemoveShared: (String) -> Unit,
    private val device: AudioRouteDevice,
) : Function0<Unit> {
  public override fun invoke() {
    onRemoveShared(device.id)
  }
}
