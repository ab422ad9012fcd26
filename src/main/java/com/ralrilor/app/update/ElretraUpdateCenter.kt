/*
 * Keeps at most one optional update in Compose state, so composables reading optionalUpdate
 * recompose whenever publish replaces or clears it.
 */
package com.ralrilor.app.update

import androidx.compose.runtime.mutableStateOf

object ElretraUpdateCenter {
    private val optionalUpdateState = mutableStateOf<ElretraUpdateInfo?>(null)

    val optionalUpdate: ElretraUpdateInfo?
        get() = optionalUpdateState.value

    private fun setOptionalUpdate(info: ElretraUpdateInfo?) {
        optionalUpdateState.value = info
    }

    internal fun publish(info: ElretraUpdateInfo?, currentVersionCode: Int) {
        // Example: with current 5, latest 7, minimum 4 and not forced, the update is kept; with
        // minimum 6, or forced, this yields null.
        val actionableOptionalUpdate = info
            ?.takeIf { it.latestVersionCode > currentVersionCode }
            ?.takeUnless { it.forceUpdate || currentVersionCode < it.minimumVersionCode }
        setOptionalUpdate(actionableOptionalUpdate)
    }
}
