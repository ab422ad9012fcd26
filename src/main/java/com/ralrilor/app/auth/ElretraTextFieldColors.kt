package com.ralrilor.app.auth

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// White text on the dark dialog; the border turns green only while the field has focus.
@Composable
fun elretraTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = Color.White,
    unfocusedTextColor = Color.White,
    disabledTextColor = ElretraMuted,
    focusedBorderColor = ElretraGreen,
    unfocusedBorderColor = ElretraMuted,
    cursorColor = ElretraGreen,
    focusedLabelColor = ElretraGreen,
    unfocusedLabelColor = ElretraMuted,
    focusedPlaceholderColor = ElretraMuted,
    unfocusedPlaceholderColor = ElretraMuted,
)
