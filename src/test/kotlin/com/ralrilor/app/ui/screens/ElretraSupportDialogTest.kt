/*
 * Composes ElretraSupportDialog alone against the stub backend and checks the report form, its
 * warning about sensitive text, and an FAQ answer that expands and collapses. show() points
 * ElretraBackend at the stub before composing, because sending a report posts there, and the
 * stub's stored data then shows what arrived. The dialog scrolls, so each test scrolls Send or the
 * FAQ question into view before acting on it.
 */
package com.ralrilor.app.ui.screens

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.ralrilor.app.TestApp
import com.ralrilor.app.data.network.ElretraBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ElretraSupportDialogTest {
    @get:Rule
    val compose = createComposeRule()
    private val stub = TestApp.stub

    @Before
    fun show() {
        ElretraBackend.baseUrl = stub.baseUrl
        // onDismiss does nothing, so the dialog stays composed for the whole test.
        compose.setContent { ElretraSupportDialog(onDismiss = {}) }
    }

    @Test
    fun sendsReportAndShowsTheResult() {
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Send"))
        compose.onNode(hasSetTextAction()).performTextInput("The player stops after one song")
        // The word counter updates as text is typed; this message has six words.
        compose.onNodeWithText("6 words").assertExists()
        compose.onNodeWithText("Send").assertIsEnabled().performClick()
        // The send goes through the backend asynchronously, so the result text is polled for up to
        // 5 seconds.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Thanks! Report #1 received.").fetchSemanticsNodes().isNotEmpty() }
        // Reads the stub's stored reports to check that exactly one arrived, with the message
        // unchanged.
        val reports = stub.data.getJSONArray("supportReports")
        assertEquals(1, reports.length())
        assertEquals("The player stops after one song", reports.getJSONObject(0).getString("message"))
    }

    @Test
    fun emptyReportCannotBeSentAndCardNumberWarns() {
        val warning = "This looks like it contains a password, card number or code. Please remove it before sending."
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Send"))
        // Send stays disabled while the message field is empty.
        compose.onNodeWithText("Send").assertIsNotEnabled()
        // A run of card-number digits in the message brings up the warning.
        compose.onNode(hasSetTextAction()).performTextInput("Charged twice on card 4111 1111 1111 1111")
        compose.onNodeWithText(warning).assertExists()
    }

    @Test
    fun faqAnswerExpandsAndCollapses() {
        val answer = "Tap the heart on any song or in the player. Liked songs stay on this device and show in your Library."
        compose.onNodeWithText(answer).assertDoesNotExist()
        // performScrollTo brings the question into view before the first tap, and the second tap
        // on the same question collapses the answer.
        compose.onNodeWithText("How do I save songs I like?").performScrollTo().performClick()
        compose.onNodeWithText(answer).assertExists()
        compose.onNodeWithText("How do I save songs I like?").performClick()
        compose.onNodeWithText(answer).assertDoesNotExist()
    }
}
