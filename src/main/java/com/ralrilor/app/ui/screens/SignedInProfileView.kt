/*
 * Renders the signed-in profile tab: an avatar circle with the user's initial, the display name,
 * the email, three counts and the account buttons. Every value and action comes from the caller,
 * so the view holds no state. The private ProfileCount draws each number with its label as one
 * column.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrilor.app.auth.ElretraGreen
import com.ralrilor.app.auth.ElretraMuted
import com.ralrilor.app.auth.ElretraUser

/**
 * Profile tab of a signed-in user: who they are, what their library holds, and the account
 * actions. [onOpenSettings] opens the settings page, [onEditProfile] the rename dialog.
 */
@Composable
internal fun SignedInProfileView(
    user: ElretraUser,
    isLoading: Boolean,
    likesCount: Int,
    playlistsCount: Int,
    importedPlaylistsCount: Int,
    onLogout: () -> Unit,
    onOpenSettings: () -> Unit,
    onEditProfile: () -> Unit,
) {
    // Uses the trimmed name when it isn't empty, otherwise the part of the email before '@'. A
    // name of "  Jazz Fan " shows "Jazz Fan"; a blank name falls back to the email's local part,
    // or the whole email if it has no '@'.
    val displayName: String = user.name?.trim()?.takeIf { it.isNotEmpty() } ?: user.email.substringBefore('@')
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.size(88.dp).background(ElretraGreen, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // take(1) handles an empty name without an exception, showing no letter; "jazz fan"
            // gives "J".
            Text(displayName.take(1).uppercase(), color = Color(0xFF071000), fontSize = 36.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(12.dp))
        Text(displayName, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text(user.email, color = ElretraMuted, fontSize = 14.sp)
        Spacer(Modifier.height(20.dp))
        // SpaceEvenly gives the three counts equal gaps across the full width, whatever their
        // number widths.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            ProfileCount(likesCount, "Likes")
            ProfileCount(playlistsCount, "Playlists")
            ProfileCount(importedPlaylistsCount, "Imported")
        }
        Spacer(Modifier.height(24.dp))
        OutlinedButton(onClick = onEditProfile, modifier = Modifier.fillMaxWidth()) { Text("Edit profile", color = Color.White) }
        OutlinedButton(onClick = onOpenSettings, modifier = Modifier.fillMaxWidth()) { Text("Settings", color = Color.White) }
        Spacer(Modifier.height(12.dp))
        // Only Sign out depends on isLoading; Edit profile and Settings stay enabled while it
        // loads.
        Button(
            onClick = onLogout,
            enabled = !isLoading,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2A2A2A), contentColor = Color(0xFFFFA3A3)),
        ) {
            Text("Sign out", fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
private fun ProfileCount(count: Int, label: String) {
    // One node for reading aloud: "3, Likes".
    Column(modifier = Modifier.semantics(mergeDescendants = true) {}, horizontalAlignment = Alignment.CenterHorizontally) {
        // The count goes through a plain string template with no digit grouping, so 1200 shows as
        // "1200".
        Text("$count", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(label, color = ElretraMuted, fontSize = 12.sp)
    }
}
