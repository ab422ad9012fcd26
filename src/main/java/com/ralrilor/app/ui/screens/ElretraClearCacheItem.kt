/*
 * Renders a settings row that, when tapped, deletes the app's internal and external cache
 * directories and writes either a success or a failure text into the shared message state.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ElretraClearCacheItem(
    private val context: Context,
    private val message: MutableState<String?>,
) {
    @Composable
    fun LazyItemScope.Content() {
        val onClearCache = remember(context) {
            {
                try {
                    context.cacheDir.deleteRecursively()
                    // externalCacheDir is null when no external storage is available, and the safe
                    // call then skips that deletion without any error.
                    context.externalCacheDir?.deleteRecursively()
                    message.value = "Cache cleared"
                } catch (_: Exception) {
                    message.value = "Unable to clear cache"
                }
            }
        }

        ElretraSettingsValueRow(
            title = "Clear Cache",
            subtitle = "Delete temporary ELRETRA files",
            value = "",
            onClick = onClearCache
        )
    }
}
