/*
 * Drives AuthViewModel against the shared BackendStub through the email code flow, sign-in
 * refusals and Google sign-in. The view model's requests run off the main thread, so each step is
 * followed by settle, which pumps the main looper until loading clears. Session persistence is
 * checked by building fresh AuthViewModel instances on the same Application and reading their
 * user. The global ElretraBackend.sessionToken shows whether a session was kept.
 */
package com.ralrilor.app.auth

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ralrilor.app.TestApp
import com.ralrilor.app.data.network.ElretraBackend
import com.ralrilor.stub.lastCode
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    private val stub = TestApp.stub
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * ElretraBackend.baseUrl is global, so it is reset before every test in case another test
     * changed it.
     */
    @Before
    fun pointAtStub() {
        ElretraBackend.baseUrl = stub.baseUrl
    }

    // Runs the main looper until the view model's request has come back.
    private fun AuthViewModel.settle(): AuthViewModel = apply {
        // The loop runs at least once even if loading is still false, then stops when loading
        // clears or after 10 s; a timeout does not fail here, but the next assertions do.
        val end = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (loading.value && System.currentTimeMillis() < end)
    }

    @Test
    fun signUpWithCodeKeepsTheSessionForTheNextViewModel() {
        val vm = AuthViewModel(app)
        vm.sendOtp("asha@example.com", isSignUp = true, name = "Asha")
        vm.settle()
        assertTrue(vm.otpSent.value)
        // The resend countdown starts at 30. Advancing the main-looper clock by 3 s gives 27, so
        // the countdown ticks on main-looper time.
        assertEquals(30, vm.resendSeconds.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(27, vm.resendSeconds.value)

        // A wrong code leaves the user signed out and the code stage open.
        var done = 0
        // The done counter shows whether the completion callback ran; the check that it equals 1
        // after the correct code proves this failed attempt never called it.
        vm.verifyOtp("asha@example.com", "000000", true, "Asha", rememberSession = true) { done++ }
        vm.settle()
        assertEquals("Invalid or expired code", vm.error.value)
        assertTrue(vm.otpSent.value)
        // lastCode reads the code the stub issued for that email, so the test verifies with the
        // real code.
        vm.verifyOtp("asha@example.com", stub.lastCode("asha@example.com"), true, "Asha", true) { done++ }
        vm.settle()
        assertEquals(1, done)
        assertEquals("Asha", vm.user.value?.name)
        assertNotNull(ElretraBackend.sessionToken)

        // "Keep me signed in": a new view model (an app restart) is still signed in and renames.
        val next = AuthViewModel(app)
        // A fresh instance reads the stored session, so it starts with the same user without any
        // request.
        assertEquals(vm.user.value, next.user.value)
        next.updateName("Asha R") {}
        assertEquals("Asha R", next.settle().user.value?.name)
        // A third instance sees the new name, so updateName also updates what is stored.
        assertEquals("Asha R", AuthViewModel(app).user.value?.name)
        next.logout()
        // After logout, a fresh instance finds no stored user.
        assertNull(AuthViewModel(app).user.value)
    }

    @Test
    fun backendRefusalsReachTheErrorAndAnUnkeptSessionEndsWithItsViewModel() {
        val vm = AuthViewModel(app)
        // isSignUp false with an email the stub has no account for; the refusal arrives at
        // verification, as the error text.
        vm.sendOtp("nobody@example.com", false, ""); vm.settle()
        vm.verifyOtp("nobody@example.com", stub.lastCode("nobody@example.com"), false, "", true) {}
        assertEquals("No account for this email", vm.settle().error.value)

        // Sign-up with an email that already has an account is refused the same way.
        vm.sendOtp("test.listener@gmail.com", true, "Again"); vm.settle()
        vm.verifyOtp("test.listener@gmail.com", stub.lastCode("test.listener@gmail.com"), true, "Again", true) {}
        assertEquals("An account already exists for this email", vm.settle().error.value)

        // Google signs in the stand-in's test account; without "keep me signed in" nothing is kept.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // With rememberSession false, this view model gets the user, but the session token is null
        // and a fresh view model is signed out.
        vm.signInWithGoogle(activity, rememberSession = false) {}
        assertEquals(ElretraUser("u-google-test", "test.listener@gmail.com", "Test Listener"), vm.settle().user.value)
        assertNull(AuthViewModel(app).user.value)
        assertNull(ElretraBackend.sessionToken)
    }
}
