/*
 * Draws a centred sign-in prompt: an icon, a title, a line of text and one button that calls
 * onSignIn. All content and the action come from the caller, so the prompt holds no state and each
 * signed-out tab only picks its own icon and wording.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrilor.app.auth.ElretraGreen
import com.ralrilor.app.auth.ElretraMuted

// The signed-out library and profile tabs share this prompt; its button raises the auth dialog.
@Composable
internal fun SignInPrompt(icon: ImageVector, title: String, text: String, onSignIn: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 64.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null because the title below carries the meaning, so accessibility
        // services skip the decorative icon.
        Icon(icon, contentDescription = null, tint = ElretraGreen, modifier = Modifier.size(56.dp))
        // The gaps grow down the column (16, 8, then 24 dp), keeping title and text together and
        // setting the button apart.
        Spacer(Modifier.height(16.dp))
        Text(title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Spacer(Modifier.height(8.dp))
        Text(text, color = ElretraMuted, fontSize = 14.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(24.dp))
        Button(
            onClick = onSignIn,
            colors = ButtonDefaults.buttonColors(containerColor = ElretraGreen, contentColor = Color(0xFF071000)),
        ) {
            Text("Sign in", fontWeight = FontWeight.Bold)
        }
    }
}
