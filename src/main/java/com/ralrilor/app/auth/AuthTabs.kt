/*
 * Draws the two-sided sign-in / sign-up switch. The Row splits its width evenly between two
 * AuthTab boxes. Each box gets its fill, text colour and click handler from the arguments, and
 * clicks are ignored while enabled is false.
 */
package com.ralrilor.app.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// The sign-in / sign-up switch at the top of the email stage; the selected side is filled green.
@Composable
fun AuthTabs(isSignUp: Boolean, enabled: Boolean, onSignIn: () -> Unit, onSignUp: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0xFF1C2218))
    ) {
        // One flag drives both tabs (!isSignUp and isSignUp), so exactly one side is selected at
        // any time.
        AuthTab("Sign in", selected = !isSignUp, enabled = enabled, onClick = onSignIn)
        AuthTab("Sign up", selected = isSignUp, enabled = enabled, onClick = onSignUp)
    }
}

/**
 * The RowScope receiver is what makes weight(1f) available, giving each tab half the row.
 */
@Composable
private fun RowScope.AuthTab(
    label: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The box is clipped before the background and click modifiers, so both the green fill and the
    // ripple follow the rounded shape. Padding comes after clickable, so the padded area also
    // takes touches.
    Box(
        modifier = Modifier
            .weight(1f)
            .clip(RoundedCornerShape(14.dp))
            .background(if (selected) ElretraGreen else Color.Transparent)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The selected label is dark on the green fill; an unselected label is muted on the
        // transparent side.
        Text(
            label,
            color = if (selected) Color(0xFF071000) else ElretraMuted,
            fontWeight = FontWeight.Bold
        )
    }
}
