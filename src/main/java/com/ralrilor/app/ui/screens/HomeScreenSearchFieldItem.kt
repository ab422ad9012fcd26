/*
 * Draws a "Search" heading above a single-line text field as one lazy-list item. The field keeps
 * no text of its own. It shows searchQuery.value and sends every edit to onSearchQueryChange, so
 * the shown text changes only when that State is updated.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrilor.app.ui.viewmodel.MusicViewModel

internal class HomeScreenSearchFieldItem(
    private val viewModel: MusicViewModel,
    private val searchQuery: State<String>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 10.dp), content = {
                    Text("Search", color = Color.White, fontSize = 30.sp, fontWeight = FontWeight.ExtraBold)
                    Spacer(modifier = Modifier.height(14.dp))
                    OutlinedTextField(
                        value = searchQuery.value,
                        onValueChange = viewModel::onSearchQueryChange,
                        trailingIcon = { ClearSearchButton(viewModel, searchQuery) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(22.dp),
                        colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color.White, unfocusedTextColor = Color.White, focusedContainerColor = Color(0xFF111915), unfocusedContainerColor = Color(0xFF111915), cursorColor = Color(0xFF00E676), focusedBorderColor = Color(0xFF00E676), unfocusedBorderColor = Color(0xFF214D36)),
                        placeholder = { Text("Songs, artists or playlists", color = Color.Gray) },
                        leadingIcon = { Icon(Icons.Default.Search, null, tint = Color(0xFF00E676)) }
                    )
                }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)
    }
}
