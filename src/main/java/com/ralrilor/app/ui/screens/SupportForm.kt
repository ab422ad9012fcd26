/*
 * Renders the support report form. Its state is hoisted: the caller owns the text, the sending
 * flag and the result, and passes wordCount and containsSensitiveData as ready values. Send trims
 * the text, calls ElretraSupportService.sendReport in the given scope and records whether it
 * succeeded along with a message. The sensitive-data warning only informs; Send stays enabled
 * while it shows.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrilor.app.data.network.ElretraSupportService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The report form: the text, its word count, a warning when it seems to hold private data, and Send,
 * which is off while the text is empty or a report is on its way. A sent report is cleared.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun SupportForm(
    brightGreen: Color,
    muted: Color,
    green: Color,
    containsSensitiveData: Boolean,
    wordCount: Int,
    scope: CoroutineScope,
    context: Context,
    report: MutableState<String>,
    sending: MutableState<Boolean>,
    resultMessage: MutableState<String>,
    resultSuccess: MutableState<Boolean>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Report a problem", color = brightGreen, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        // The field is disabled while sending because the coroutine reads report.value after
        // launch; editing then would change what gets sent or cleared.
        OutlinedTextField(
            value = report.value,
            onValueChange = { report.value = it },
            enabled = !sending.value,
            placeholder = { Text("Describe what happened") },
            modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp),
        )
        Text("$wordCount words", color = muted, fontSize = 12.sp)
        // This doesn't block sending; only a blank text or a running send disables the button.
        if (containsSensitiveData) {
            Text(
                "This looks like it contains a password, card number or code. Please remove it before sending.",
                color = Color(0xFFFFB4AB),
                fontSize = 12.sp,
            )
        }
        // sending is set before launch, so the button and field turn off at once.
        Button(
            onClick = {
                sending.value = true
                scope.launch {
                    // runCatching turns any exception from the send into a failed Result, so the
                    // steps below run on failure too.
                    val result: Result<String> = runCatching { ElretraSupportService.sendReport(report.value.trim()) }
                    resultSuccess.value = result.isSuccess
                    // On success the service's returned string becomes the message. On failure it
                    // is the exception's message, or the fixed text when that message is null.
                    resultMessage.value = result.getOrElse { it.message ?: "The report could not be sent" }
                    // The text is cleared only on success, so a failed report stays in the field
                    // for another try.
                    if (result.isSuccess) report.value = ""
                    // Cleared last, after the result is recorded, which turns the field and Send
                    // back on.
                    sending.value = false
                }
            },
            enabled = report.value.isNotBlank() && !sending.value,
            colors = ButtonDefaults.buttonColors(containerColor = green, contentColor = Color(0xFF071000)),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(if (sending.value) "Sending..." else "Send")
        }
        // The message stays until the next send replaces it; an empty message hides the line.
        if (resultMessage.value.isNotEmpty()) {
            Text(resultMessage.value, color = if (resultSuccess.value) green else Color(0xFFFFB4AB), fontSize = 13.sp)
        }
    }
}
