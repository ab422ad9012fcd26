/*
 * Emits the Songs section header in a lazy list with the current result count, e.g. "Songs (3)".
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.ralrilor.app.data.model.Track

@Composable
internal inline fun LazyItemScope.SongsHeaderItem(searchResults: State<List<Track>>) { SectionHeader("Songs (" + searchResults.value.size + ")") }
