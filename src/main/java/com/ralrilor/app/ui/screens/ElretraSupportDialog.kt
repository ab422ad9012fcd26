/*
 * Shows Help & Support as a full-screen dialog. It keeps the report text, the sending flag, the
 * result message and success flag, and the expanded-FAQ map in remembered state. On every
 * recomposition it recomputes a word count and a sensitive-data flag from the report. These, the
 * fixed FAQ list, colors, the context and a coroutine scope go to ElretraProfileSupportContent,
 * whose returned composable is invoked inside a Surface. The sending flag is shared with that
 * content, and while it is true, back presses and outside taps do not close the dialog.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.CoroutineScope

/**
 * Question and answer pairs in display order. FaqList keys expanded flags by position in this
 * list, so the index is the key.
 */
private val ElretraFaqs: List<Pair<String, String>> = listOf(
    "How do I find a song?" to "Open Search and type a title, artist or album. Matching songs and playlists appear as you type; your recent searches are kept until you clear them.",
    "How do I save songs I like?" to "Tap the heart on any song or in the player. Liked songs stay on this device and show in your Library.",
    "How do I make a playlist?" to "Sign in, then choose \"Add to playlist\" from a song's menu or create one in your Library. Playlists found in Search can be saved to your library too.",
    "Can I change how music sounds?" to "Yes. Settings has an equalizer with presets and volume normalization; they apply to everything you play.",
    "Why does a song not play?" to "Some songs cannot be streamed in your region or at the moment. Try again later or pick another version from Search.",
)

// A password, PIN, card security or one-time code named in the text, or a card-number-like run of
// 13 to 19 digits (spaces and dashes between them allowed).
private val SensitiveData: Regex = Regex(
    "\\b(password|passcode|pin|cvv|cvc|otp|one[- ]time code|verification code)\\b|\\b(?:\\d[ -]?){12,18}\\d\\b",
    RegexOption.IGNORE_CASE,
)

/**
 * Help & Support: hosts [ElretraProfileSupportContent] with its state for as long as the dialog is
 * shown. The dialog cannot be dismissed while a report is being sent.
 */
@Composable
fun ElretraSupportDialog(onDismiss: () -> Unit) {
    val context: Context = LocalContext.current
    val scope: CoroutineScope = rememberCoroutineScope()
    val report: MutableState<String> = remember { mutableStateOf("") }
    val sending: MutableState<Boolean> = remember { mutableStateOf(false) }
    val resultMessage: MutableState<String> = remember { mutableStateOf("") }
    val resultSuccess: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Keys are FAQ indexes. A missing key counts as collapsed, so every answer starts hidden each
    // time the dialog opens.
    val expandedFaqs: SnapshotStateMap<Int, Boolean> = remember { mutableStateMapOf() }
    // Splitting on whitespace runs leaves empty pieces at the edges, and those are not counted.
    // For example, "" gives 0 and " hello world " gives 2.
    val wordCount: Int = report.value.split(Regex("\\s+")).count { it.isNotEmpty() }
    // True for a listed word standing alone in any case, or for 13 to 19 digits in a run. "my PIN
    // is" and "1234-5678-9012-3456" match. "spinning" and a 12-digit number do not, because of the
    // word boundaries and the minimum of 13 digits.
    val containsSensitiveData: Boolean = SensitiveData.containsMatchIn(report.value)

    // usePlatformDefaultWidth = false drops the platform's dialog width limit, so the Surface's
    // fillMaxSize covers the whole window.
    Dialog(
        onDismissRequest = { if (!sending.value) onDismiss() },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(modifier = Modifier.fillMaxSize(), color = Color(0xFF0B0F0C), contentColor = Color.White) {
            // The call builds a composable from these values and the trailing () runs it here. The
            // state objects are passed, not their values, so the content can change report,
            // sending and the results.
            ElretraProfileSupportContent(
                faqs = ElretraFaqs,
                wordCount = wordCount,
                containsSensitiveData = containsSensitiveData,
                scope = scope,
                context = context,
                onDismiss = onDismiss,
                green = Color(0xFF1DB954),
                sending = sending,
                brightGreen = Color(0xFF00E676),
                muted = Color(0xFF8A8A8A),
                expandedFaqs = expandedFaqs,
                card = Color(0xFF171D19),
                report = report,
                resultMessage = resultMessage,
                resultSuccess = resultSuccess,
            )()
        }
    }
}
