/*
 * Shows a two-step email sign-in form inside a dialog: the first step takes an email, plus a name
 * and legal consent when signing up, and the second step takes a six-digit code. All form values
 * come in as hoisted state, so they survive the switch between steps and outlive this composable.
 * This function only writes the input fields and a few flags; loading, otpSent, error, message and
 * resendSeconds are read-only here. The one main button calls sendOtp or verifyOtp on the view
 * model depending on otpSent. Code verification and Google sign-in both pass onDismiss as
 * onSuccess, so the dialog is closed from the view model's success path rather than from here.
 */
package com.ralrilor.app.auth

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Takes every value as State or MutableState, so each read of .value below makes this composable
 * recompose when that value changes. A null activity disables Google sign-in.
 */
@Composable
fun ElretraAuthDialogContent(
    authViewModel: AuthViewModel,
    otpSent: State<Boolean>,
    onDismiss: () -> Unit,
    activity: Activity?,
    signUp: MutableState<Boolean>,
    loading: State<Boolean>,
    name: MutableState<String>,
    email: MutableState<String>,
    legalConsent: MutableState<Boolean>,
    showSignupTerms: MutableState<Boolean>,
    showSignupPrivacy: MutableState<Boolean>,
    rememberMe: MutableState<Boolean>,
    code: MutableState<String>,
    error: State<String?>,
    message: State<String?>,
    resendSeconds: State<Int>,
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When otpSent becomes true, the whole first step leaves composition. Name, email and the
        // checkboxes keep their values because the caller owns them, which is why the code step
        // can still send email.value and name.value.
        if (!otpSent.value) {
            // ====== Etapa 1: entrar/criar conta ======
            AuthTabs(
                isSignUp = signUp.value,
                enabled = !loading.value,
                onSignIn = { signUp.value = false; authViewModel.clearStatus() },
                onSignUp = { signUp.value = true; authViewModel.clearStatus() },
            )
            // The tabs are disabled while loading, and switching mode calls clearStatus so an
            // error or message from the other mode is not left on screen.
            Spacer(Modifier.height(20.dp))

            // The name field appears only in sign-up mode. Its value is kept when switching to
            // sign-in and is still passed to sendOtp and verifyOtp along with isSignUp = false.
            if (signUp.value) {
                OutlinedTextField(
                    value = name.value,
                    onValueChange = { name.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !loading.value,
                    label = { Text("Name") },
                    placeholder = { Text("Your name") },
                    leadingIcon = { Icon(Icons.Default.Person, null, tint = Color.White) },
                    singleLine = true,
                    shape = RoundedCornerShape(14.dp),
                    colors = elretraTextFieldColors(),
                )
                Spacer(Modifier.height(12.dp))
            }
            Text(
                "Enter your email",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                value = email.value,
                onValueChange = { email.value = it.trim() },
                modifier = Modifier.fillMaxWidth(),
                enabled = !loading.value,
                placeholder = { Text("email@example.com") },
                leadingIcon = { Icon(Icons.Default.Email, null, tint = Color.White) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = elretraTextFieldColors(),
            )

            // The consent row appears only in sign-up mode. Its checkbox gates both the main
            // button through canSubmit and the Google click handler.
            if (signUp.value) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Checkbox(
                        checked = legalConsent.value,
                        onCheckedChange = { legalConsent.value = it },
                        enabled = !loading.value,
                        colors = CheckboxDefaults.colors(
                            checkedColor = ElretraGreen,
                            checkmarkColor = Color.Black,
                        ),
                    )
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            "I agree to the",
                            color = ElretraMuted,
                            fontSize = 12.sp,
                        )

                        // Tapping this only sets a flag; the caller decides what to show for it.
                        // It does not tick the consent checkbox.
                        Text(
                            "Terms & Conditions",
                            color = ElretraGreen,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.clickable { showSignupTerms.value = true }
                        )
                        Text(
                            "Privacy Policy",
                            color = ElretraGreen,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.clickable { showSignupPrivacy.value = true }
                        )
                    }
                }
                Spacer(Modifier.height(4.dp))

            }

            Spacer(Modifier.height(10.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // rememberMe is read only when verifying the code or signing in with Google;
                // sendOtp never receives it.
                Checkbox(
                    checked = rememberMe.value,
                    onCheckedChange = { rememberMe.value = it },
                    enabled = !loading.value,
                    colors = CheckboxDefaults.colors(
                        checkedColor = ElretraGreen,
                        checkmarkColor = Color.Black,
                    ),
                )
                Text(
                    "Keep me signed in",
                    color = ElretraMuted,
                    fontSize = 13.sp,
                )
            }
        } else {
            // ====== Etapa 2: código de verificação (OTP de 6 dígitos) ======
            Text(
                "Verification code",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(10.dp))
            // Input is reduced to digits and cut to six characters, so pasting "12a-34 5678"
            // stores "123456". This keeps code.value at six characters or fewer, all of them
            // digits.
            OutlinedTextField(
                value = code.value,
                onValueChange = { input -> code.value = input.filter(Char::isDigit).take(6) },
                modifier = Modifier.fillMaxWidth(),
                enabled = !loading.value,
                textStyle = LocalTextStyle.current.copy(
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 8.sp,
                    textAlign = TextAlign.Center
                ),
                placeholder = { Text("000000") },
                leadingIcon = { Icon(Icons.Default.Lock, null, tint = Color.White) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = elretraTextFieldColors(),
            )
            Spacer(Modifier.height(10.dp))
            // Static text; this composable tracks no expiry for the code.
            Text(
                "The code is valid for 10 minutes.",
                color = ElretraMuted,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // Blank strings are treated as absent, so an empty error shows no box.
        error.value?.takeIf { it.isNotBlank() }?.let { msg ->
            Spacer(Modifier.height(14.dp))
            AuthStatusBox(msg, Color(0x33220000), Color(0xFFFFA3A3))
        }
        // The success message is shown only when there is no error, so at most one status box is
        // visible at a time.
        if (error.value.isNullOrBlank()) {
            message.value?.takeIf { it.isNotBlank() }?.let { msg ->
                Spacer(Modifier.height(14.dp))
                AuthStatusBox(msg, Color(0x2222C55E), Color(0xFF9AFF9A))
            }
        }

        Spacer(Modifier.height(18.dp))

        // Botão principal (etapa email → envia OTP; etapa código → verifica)
        val canSubmit = when {
            loading.value -> false
            otpSent.value -> code.value.length == 6
            else -> email.value.isNotBlank() &&
                    (!signUp.value || (name.value.isNotBlank() && legalConsent.value))
        }
        // The click reads otpSent at the moment of the press, so the same button sends the code in
        // step one and verifies it in step two.
        Button(
            onClick = {
                if (otpSent.value) {
                    // Sends the mode and name again with the token, because both are still held in
                    // hoisted state. onDismiss runs only through the view model's success
                    // callback.
                    authViewModel.verifyOtp(
                        email = email.value,
                        token = code.value,
                        isSignUp = signUp.value,
                        name = name.value,
                        rememberSession = rememberMe.value,
                        onSuccess = onDismiss
                    )
                } else {
                    // Moving to the code step relies on the view model updating otpSent after this
                    // call; nothing here sets it.
                    authViewModel.sendOtp(
                        email = email.value,
                        isSignUp = signUp.value,
                        name = name.value
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
            enabled = canSubmit,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ElretraGreen,
                contentColor = Color(0xFF071000),
                disabledContainerColor = Color(0xFF3D4A32),
                disabledContentColor = Color(0xFF89917F),
            ),
        ) {
            // While loading, a spinner replaces the label. The button is also disabled, because
            // canSubmit is false.
            if (loading.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    color = Color(0xFF071000),
                    strokeWidth = 2.dp,
                )
            } else {
                Text(
                    if (otpSent.value) "Verify code" else "Send code",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        if (otpSent.value) {
            Spacer(Modifier.height(10.dp))
            // The resend link is clickable only when the countdown is exactly zero and nothing is
            // loading. While the countdown is positive, the label shows the remaining seconds; for
            // example, 42 shows "Resend (42s)" in the muted color.
            val countdown = resendSeconds.value
            val canResend = countdown == 0 && !loading.value
            Text(
                text = if (countdown > 0) "Didn't receive the code? Resend (${countdown}s)"
                else "Didn't receive the code? Resend",
                color = if (countdown > 0) ElretraMuted else ElretraGreen,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = canResend) {
                        // Resend repeats the same sendOtp call as step one with the stored email,
                        // mode and name, and it leaves any digits already typed in code untouched.
                        authViewModel.sendOtp(
                            email = email.value,
                            isSignUp = signUp.value,
                            name = name.value
                        )
                    },
            )
        }

        Spacer(Modifier.height(18.dp))
        OrDivider()
        Spacer(Modifier.height(18.dp))

        // Botão Google
        OutlinedButton(
            onClick = {
                if ((!signUp.value || legalConsent.value) && activity != null) {
                    // Reached only when an activity exists and, in sign-up mode, consent is
                    // ticked. The button stays enabled without consent, so a click in that case
                    // silently does nothing.
                    authViewModel.signInWithGoogle(
                        activity = activity,
                        rememberSession = rememberMe.value,
                        onSuccess = onDismiss
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
            enabled = !loading.value && activity != null,
            shape = RoundedCornerShape(14.dp),
            border = BorderStroke(1.dp, Color.White.copy(alpha = 0.9f)),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = Color.White,
                contentColor = Color(0xFF111111),
                disabledContainerColor = Color(0xFFE0E0E0),
                disabledContentColor = Color(0xFF666666),
            ),
        ) {
            // The icon and label share the button's row content, spaced by a fixed gap.
            GoogleIcon(Modifier.size(20.dp))
            Spacer(Modifier.width(10.dp))
            Text("Continue with Google", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }

    }
}
