package com.ralrilor.app.audio

/**
 * An output device Android reports. [id] is AudioDeviceInfo.getId() as text, [type] its TYPE_*
 * constant; [active] when the player was switched to it, [shared] when audio is shared to it.
 */
data class AudioRouteDevice(
    val id: String,
    val name: String,
    val type: Int,
    val active: Boolean,
    val shared: Boolean,
)
