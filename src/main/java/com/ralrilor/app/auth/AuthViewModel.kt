package com.ralrilor.app.auth

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.app.data.network.ElretraBackend
import com.ralrilor.app.data.network.backendRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The account: email code sign-up and sign-in, Google sign-in, renaming and sign-out, with the
 * states the auth dialog draws. The session token goes to [ElretraBackend.sessionToken] so the
 * library calls carry it; a kept session is also written to preferences and restored by the next
 * view model, an unkept one lives only in this one.
 */
class AuthViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private val _user = MutableStateFlow<ElretraUser?>(null)
    val user: StateFlow<ElretraUser?> = _user.asStateFlow()

    private val _otpSent = MutableStateFlow(false)
    val otpSent: StateFlow<Boolean> = _otpSent.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    private val _resendSeconds = MutableStateFlow(0)
    val resendSeconds: StateFlow<Int> = _resendSeconds.asStateFlow()

    private var countdown: Job? = null

    init {
        // Setting the token even when it is null ends a session an earlier view model kept only in memory.
        val token = prefs.getString(KEY_TOKEN, null)
        ElretraBackend.sessionToken = token
        if (token != null) {
            _user.value = ElretraUser(
                prefs.getString(KEY_ID, null).orEmpty(),
                prefs.getString(KEY_EMAIL, null).orEmpty(),
                prefs.getString(KEY_NAME, null)
            )
        }
    }

    /** Asks the backend to email a 6-digit code; on success the dialog moves to its code stage. */
    fun sendOtp(email: String, isSignUp: Boolean, name: String) {
        request {
            backendRequest(
                "${ElretraBackend.baseUrl}/api/auth/send-otp", "POST",
                JSONObject().put("email", email).put("isSignUp", isSignUp).put("name", name.trim())
            )
            _otpSent.value = true
            _message.value = "We sent a 6-digit code to $email"
            startResendCountdown()
        }
    }

    fun verifyOtp(
        email: String,
        token: String,
        isSignUp: Boolean,
        name: String,
        rememberSession: Boolean,
        onSuccess: () -> Unit
    ) {
        request {
            val json = backendRequest(
                "${ElretraBackend.baseUrl}/api/auth/verify-otp", "POST",
                JSONObject().put("email", email).put("token", token).put("isSignUp", isSignUp).put("name", name.trim())
            )
            signIn(json, rememberSession)
            onSuccess()
        }
    }

    /** Gets an id token from [GoogleSignInSeam] and trades it for a session. */
    fun signInWithGoogle(activity: Activity, rememberSession: Boolean, onSuccess: () -> Unit) {
        request {
            val idToken = GoogleSignInSeam.provider(activity)
            if (idToken == null) {
                _error.value = "Google sign-in unavailable"
                return@request
            }
            val json = backendRequest(
                "${ElretraBackend.baseUrl}/api/auth/google", "POST",
                JSONObject().put("idToken", idToken)
            )
            signIn(json, rememberSession)
            onSuccess()
        }
    }

    /** Renames the signed-in user on the backend, then here (and in the kept session, if any). */
    fun updateName(name: String, onSuccess: () -> Unit) {
        request {
            val json = backendRequest(
                "${ElretraBackend.baseUrl}/api/auth/profile", "POST",
                JSONObject().put("name", name.trim())
            )
            _user.value = json.getJSONObject("user").toUser()
            if (prefs.contains(KEY_TOKEN)) prefs.edit().putString(KEY_NAME, _user.value?.name).apply()
            onSuccess()
        }
    }

    /** Clears the status lines and returns the dialog to its email stage. */
    fun clearStatus() {
        _error.value = null
        _message.value = null
        _otpSent.value = false
    }

    fun logout() {
        ElretraBackend.sessionToken = null
        _user.value = null
        prefs.edit().clear().apply()
        clearStatus()
    }

    // Runs one backend exchange with the loading flag up; a failure's text goes to the error box.
    private fun request(block: suspend () -> Unit) {
        _loading.value = true
        _error.value = null
        _message.value = null
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                _error.value = e.message ?: "Something went wrong"
            } finally {
                _loading.value = false
            }
        }
    }

    private fun signIn(json: JSONObject, rememberSession: Boolean) {
        val token = json.getString("token")
        val user = json.getJSONObject("user").toUser()
        ElretraBackend.sessionToken = token
        _user.value = user
        _otpSent.value = false
        _message.value = null
        val editor = prefs.edit().clear()
        if (rememberSession) {
            editor.putString(KEY_TOKEN, token).putString(KEY_ID, user.id)
                .putString(KEY_EMAIL, user.email).putString(KEY_NAME, user.name)
        }
        editor.apply()
    }

    private fun startResendCountdown() {
        countdown?.cancel()
        countdown = viewModelScope.launch {
            for (seconds in RESEND_SECONDS downTo 0) {
                _resendSeconds.value = seconds
                if (seconds > 0) delay(1000L)
            }
        }
    }

    private fun JSONObject.toUser(): ElretraUser =
        ElretraUser(getString("id"), optString("email"), optString("name").ifBlank { null })

    private companion object {
        const val PREFS = "elretra_auth"
        const val KEY_TOKEN = "session_token"
        const val KEY_ID = "user_id"
        const val KEY_EMAIL = "user_email"
        const val KEY_NAME = "user_name"
        const val RESEND_SECONDS = 30
    }
}
