package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.ralrilor.app.auth.AuthViewModel

/**
 * Renames the signed-in user on the backend; the host shows it while `isEditProfileDialogVisible`
 * is set. It closes only once the backend has taken the new name, so a failure stays readable.
 */
@Composable
internal fun EditProfileDialog(authViewModel: AuthViewModel, onDismiss: () -> Unit) {
    val name: MutableState<String> = remember { mutableStateOf(authViewModel.user.value?.name.orEmpty()) }
    val loading: State<Boolean> = authViewModel.loading.collectAsState()
    val error: State<String?> = authViewModel.error.collectAsState()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Edit profile") },
        text = {
            Column {
                OutlinedTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    label = { Text("Name") },
                    singleLine = true,
                )
                error.value?.let { Text(it, color = Color(0xFFFFA3A3), fontSize = 13.sp) }
            }
        },
        confirmButton = {
            TextButton(
                onClick = { authViewModel.updateName(name.value, onDismiss) },
                enabled = name.value.isNotBlank() && !loading.value,
            ) { Text("Save") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        // As in the create-playlist dialog: with the platform width its text field never settles
        // under Robolectric.
        properties = DialogProperties(usePlatformDefaultWidth = false),
    )
}
