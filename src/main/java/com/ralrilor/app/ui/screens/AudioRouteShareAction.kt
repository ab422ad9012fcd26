/*
 * Binds one device to onShare, so invoking the action hands only the device's id onward.
 */
package com.ralrilor.app.ui.screens

import com.ralrilor.app.audio.AudioRouteDevice

internal class AudioRouteShareAction internal constructor(
    private val onShare: (String) -> Unit,
    private val device: AudioRouteDevice,
) : Function0<Unit> {
  public override fun invoke() {
    onShare(device.id)
  }
}
