/*
 * Builds the Help & Support screen as a full-size column with a title row and a scrolling list
 * below it. The list holds three parts in a fixed order: a header, the FAQ list and the report
 * form. The class keeps no state of its own; the caller owns the mutable state and this class
 * passes it on. The FAQ list gets the expanded-FAQ map, and the form gets the report text, the
 * sending flag and the result state. The close button reads the same sending flag that is passed
 * to the form.
 */
package com.ralrilor.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/**
 * The colours, the FAQ pairs, the word count and the sensitive-data flag are only forwarded to the
 * child composables, so their meaning comes from the caller and those children.
 */
internal class ElretraProfileSupportContent(
    private val faqs: List<Pair<String, String>>,
    private val wordCount: Int,
    private val containsSensitiveData: Boolean,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onDismiss: () -> Unit,
    private val green: Color,
    private val sending: MutableState<Boolean>,
    private val brightGreen: Color,
    private val muted: Color,
    private val expandedFaqs: SnapshotStateMap<Int, Boolean>,
    private val card: Color,
    private val report: MutableState<String>,
    private val resultMessage: MutableState<String>,
    private val resultSuccess: MutableState<Boolean>
) {
    /**
     * Because this is an operator invoke, a caller can compose an instance by calling it like a
     * function, for example content().
     */
    @Composable
    operator fun invoke() {
        Column(
            Modifier.fillMaxSize()
                .padding(18.dp),
        ) {
            // The title column takes weight 1f, so it uses all the width the close button does not
            // need and keeps the button at the right edge.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
            ) {
                Column(
                    modifier = Modifier.weight(1.0f),
                ) {
                    Text(
                        text = "Help & Support",
                        color = Color.White,
                        fontSize = 23.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = "ELRETRA Support Center",
                        color = green,
                        fontSize = 13.sp,
                    )
                }
                // The click lambda reads sending.value when the button is tapped, not when it is
                // composed, so a send that starts after composition still blocks closing.
                IconButton(
                    onClick = {
                        // The dialog cannot be closed while a report is being sent.
                        if (!sending.value) {
                            onDismiss()
                        }
                    },
                    content = {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Close",
                        )
                    },
                )
            }
            // The 12 dp gap separates the fixed title row from the scrolling list.
            Spacer(
                modifier = Modifier.height(12.dp),
            )
            // Weight 1f gives the list all the height left under the title row, so only the list
            // scrolls and the title stays in place.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1.0f),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                item(
                    content = {
                        SupportHeader(
                            brightGreen = brightGreen,
                            muted = muted,
                        )
                    },
                )
                // The whole FAQ list is a single lazy item, so it is composed or skipped as one
                // unit rather than per question.
                item(
                    content = {
                        FaqList(
                            faqs = faqs,
                            expandedFaqs = expandedFaqs,
                            card = card,
                            muted = muted,
                            green = green,
                        )
                    },
                )
                // The form is the last item and gets every piece of report state, so its result
                // message and success flag stay with the caller when this content is recomposed.
                item(
                    content = {
                        SupportForm(
                            brightGreen = brightGreen,
                            muted = muted,
                            green = green,
                            containsSensitiveData = containsSensitiveData,
                            wordCount = wordCount,
                            scope = scope,
                            context = context,
                            report = report,
                            sending = sending,
                            resultMessage = resultMessage,
                            resultSuccess = resultSuccess,
                        )
                    },
                )
            }
        }
    }
}
