/*
 * Renders a Storage settings row that, when tapped, opens the system app-details settings screen
 * for this app. If starting that activity throws, a failure text is written to the shared message
 * state instead.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ElretraStorageItem(
    private val context: Context,
    private val message: MutableState<String?>,
) {
    @Composable
    fun LazyItemScope.Content() {
        val onOpenStorage = remember(context) {
            {
                try {
                    // The package: URI carries this app's own package name, which points the
                    // app-details action at this app rather than at another one.
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:${context.packageName}")
                        )
                    )
                } catch (_: Exception) {
                    message.value = "Unable to open storage settings"
                }
            }
        }

        ElretraSettingsValueRow(
            title = "Storage",
            subtitle = "View ELRETRA storage usage",
            value = "",
            onClick = onOpenStorage
        )
    }
}
