/*
 * Binds one device to onSwitch; invoking passes only device.id, read when invoked, not at
 * construction.
 */
package com.ralrilor.app.ui.screens

import com.ralrilor.app.audio.AudioRouteDevice

internal class AudioRouteSwitchAction internal constructor(
    private val onSwitch: (String) -> Unit,
    private val device: AudioRouteDevice,
) : Function0<Unit> {
  public override fun invoke() {
    onSwitch(device.id)
  }
}
