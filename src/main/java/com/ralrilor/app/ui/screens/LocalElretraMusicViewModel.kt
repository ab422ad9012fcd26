package com.ralrilor.app.ui.screens

import androidx.compose.runtime.staticCompositionLocalOf
import com.ralrilor.app.ui.viewmodel.MusicViewModel

/** The settings page's view model, for its list items: homeSettingsContent's parameters carry none. */
internal val LocalElretraMusicViewModel = staticCompositionLocalOf<MusicViewModel> {
    error("ElretraSettingsPage provides the MusicViewModel")
}
