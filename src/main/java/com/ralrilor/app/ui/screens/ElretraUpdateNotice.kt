/*
 * Draws a rounded card for an available update. It shows the message in bold, the latest version
 * name, one bulleted line per release note, and an Update button. The button starts an ACTION_VIEW
 * intent for downloadUrl, leaving the system to choose the app that opens it.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrilor.app.update.ElretraUpdateInfo

/** The optional update kept by ElretraUpdateCenter; its button opens the download page. */
@Composable
internal fun ElretraUpdateNotice(info: ElretraUpdateInfo) {
    // The intent is started from the composition's context, read here because LocalContext can
    // only be read during composition, not inside onClick.
    val context: Context = LocalContext.current
    // clip comes before background so the fill has rounded corners, and padding comes last so the
    // 14 dp spacing sits inside the card.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color(0xFF17301F)).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(info.message, color = Color.White, fontWeight = FontWeight.Bold)
        Text("Version ${info.latestVersionName}", color = Color(0xFF00E676), fontSize = 13.sp)
        // Notes appear in list order, one Text each. An empty list simply leaves the version line
        // followed by the button.
        info.releaseNotes.forEach { Text("• $it", color = Color(0xFFE0E0E0), fontSize = 13.sp) }
        Button(
            onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.downloadUrl))) },
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1DB954), contentColor = Color(0xFF071000)),
        ) {
            Text("Update")
        }
    }
}
