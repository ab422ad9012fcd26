package com.ralrilor.app.auth

import androidx.compose.ui.graphics.Color

// Accent of the account screens: buttons, checked boxes and links.
val ElretraGreen: Color = Color(0xFF8BE04E)

// Secondary text on the dark dialog background.
val ElretraMuted: Color = Color(0xFFA3AA9C)
