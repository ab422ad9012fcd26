package com.ralrilor.app.audio

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import androidx.compose.runtime.mutableIntStateOf
import com.ralrilor.app.PlaybackService
import com.ralrilor.app.data.network.ElretraBackend

/** Lists the output devices, switches the player to one and keeps the set of shared ones in prefs. */
object AudioRouteManager {
    private const val SHARED_KEY = "shared_audio_devices"

    // Null until the user picks a device: Android routes the player by itself until then.
    private var activeId: String? = null

    // Read by devices(), so a Compose list built from it is built again after a switch or share.
    private val revision = mutableIntStateOf(0)

    fun devices(context: Context): List<AudioRouteDevice> {
        revision.intValue
        val shared: Set<String> = sharedIds(context)
        return outputs(context).map { info ->
            val id: String = info.id.toString()
            AudioRouteDevice(id, info.productName.toString(), info.type, id == activeId, id in shared)
        }
    }

    /** Makes the player prefer the device with [id]; the player keeps it until it disconnects. */
    fun switchTo(context: Context, id: String) {
        PlaybackService.player?.setPreferredAudioDevice(outputs(context).firstOrNull { it.id.toString() == id })
        activeId = id
        revision.intValue++
    }

    fun share(context: Context, id: String) = saveShared(context, sharedIds(context) + id)

    fun removeShared(context: Context, id: String) = saveShared(context, sharedIds(context) - id)

    // A copy: the set getStringSet returns must not be changed.
    private fun sharedIds(context: Context): Set<String> =
        prefs(context).getStringSet(SHARED_KEY, emptySet()).orEmpty().toSet()

    private fun saveShared(context: Context, ids: Set<String>) {
        prefs(context).edit().putStringSet(SHARED_KEY, ids).apply()
        revision.intValue++
    }

    private fun prefs(context: Context) = context.getSharedPreferences(ElretraBackend.PREFS, Context.MODE_PRIVATE)

    private fun outputs(context: Context): Array<AudioDeviceInfo> =
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getDevices(AudioManager.GET_DEVICES_OUTPUTS)
}
