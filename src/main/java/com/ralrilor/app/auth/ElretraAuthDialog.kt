/*
 * Shows the account form in a custom-width dialog. The form fields live here as remembered
 * MutableState and are passed as objects to ElretraAuthDialogContent, which can then both read and
 * write them. The view model's flows are collected into State and passed the same way. The two
 * document flags are passed too, and when either is raised a LegalDocument alert is drawn
 * alongside the dialog.
 */
package com.ralrilor.app.auth

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Hosts [ElretraAuthDialogContent]: keeps its form state for as long as the dialog is shown (both
 * stages) and shows the terms and privacy documents its links ask for. Dismissing returns the view
 * model to the email stage, so the next opening starts afresh.
 */
@Composable
fun ElretraAuthDialog(authViewModel: AuthViewModel, onDismiss: () -> Unit) {
    // Null when no Activity lies under the context; the content receives it as nullable.
    val activity: Activity? = LocalContext.current.findActivity()
    // The starting form is the sign-in tab with empty fields, consent unchecked and "remember me"
    // checked.
    val signUp: MutableState<Boolean> = remember { mutableStateOf(false) }
    val name: MutableState<String> = remember { mutableStateOf("") }
    val email: MutableState<String> = remember { mutableStateOf("") }
    val code: MutableState<String> = remember { mutableStateOf("") }
    val legalConsent: MutableState<Boolean> = remember { mutableStateOf(false) }
    val rememberMe: MutableState<Boolean> = remember { mutableStateOf(true) }
    val showSignupTerms: MutableState<Boolean> = remember { mutableStateOf(false) }
    val showSignupPrivacy: MutableState<Boolean> = remember { mutableStateOf(false) }
    // collectAsState recomposes on each emission. Passing the State object rather than its value
    // lets the content read the latest value where it uses it.
    val otpSent: State<Boolean> = authViewModel.otpSent.collectAsState()
    val loading: State<Boolean> = authViewModel.loading.collectAsState()
    val error: State<String?> = authViewModel.error.collectAsState()
    val message: State<String?> = authViewModel.message.collectAsState()
    val resendSeconds: State<Int> = authViewModel.resendSeconds.collectAsState()
    // The same lambda serves both the dialog's dismiss request and the content's onDismiss. Every
    // way out therefore clears the view model's status before the caller hears of it.
    val close: () -> Unit = {
        authViewModel.clearStatus()
        onDismiss()
    }

    // Turning off the platform default width lets the Surface below take 92% of the screen width.
    Dialog(onDismissRequest = close, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(
            modifier = Modifier.fillMaxWidth(0.92f),
            shape = RoundedCornerShape(24.dp),
            color = Color(0xFF11150E),
        ) {
            // Scrolling keeps the lower parts of the form reachable when it is taller than the
            // window.
            Box(Modifier.verticalScroll(rememberScrollState())) {
                ElretraAuthDialogContent(
                    authViewModel = authViewModel,
                    otpSent = otpSent,
                    onDismiss = close,
                    activity = activity,
                    signUp = signUp,
                    loading = loading,
                    name = name,
                    email = email,
                    legalConsent = legalConsent,
                    showSignupTerms = showSignupTerms,
                    showSignupPrivacy = showSignupPrivacy,
                    rememberMe = rememberMe,
                    code = code,
                    error = error,
                    message = message,
                    resendSeconds = resendSeconds,
                )
            }
        }
    }
    // These are drawn outside the Dialog; each AlertDialog opens its own window on top. Clearing
    // the flag removes the document from composition.
    if (showSignupTerms.value) {
        LegalDocument("Terms & Conditions", TERMS) { showSignupTerms.value = false }
    }
    if (showSignupPrivacy.value) {
        LegalDocument("Privacy Policy", PRIVACY) { showSignupPrivacy.value = false }
    }
}

/**
 * Tapping outside and pressing Close both call onClose, so either one clears the flag that opened
 * the document.
 */
@Composable
private fun LegalDocument(title: String, text: String, onClose: () -> Unit) {
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { TextButton(onClick = onClose) { Text("Close") } },
        title = { Text(title) },
        text = { Text(text) },
    )
}

// The dialog may sit in a wrapped context; Google sign-in needs the activity itself.
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Fixed text that LegalDocument shows as given; changing these strings changes only what is
 * displayed.
 */
private const val TERMS = "ELRETRA is for personal listening. Your account lets you keep liked songs and " +
    "playlists in the cloud. Do not share your account or use the service to break the law. " +
    "We may change or end features, and we will tell you about changes to these terms in the app."

private const val PRIVACY = "We keep your email, your name and your library (liked songs and playlists) to " +
    "run your account. Sign-in codes are sent to your email and expire after 10 minutes. We do not sell " +
    "your data. Signing out on this device removes the session kept here."
