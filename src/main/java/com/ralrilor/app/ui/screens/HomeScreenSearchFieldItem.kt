package com.ralrilor.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrilor.app.ui.viewmodel.MusicViewModel

/**
 * Lazy-list item content with the search heading and query field. It reads searchQuery when
 * invoked, so the field always shows the latest stored text.
 */
private class HomeScreenSearchFieldItem(
    private val viewModel: MusicViewModel,
    private val searchQuery: State<String>
) : Function3<@ParameterName("$this$item") LazyItemScope, @ParameterName("$composer") Composer, @ParameterName("$changed") Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 17) == 16 && composer.skipping) composer.skipToGroupEnd() else {
            // This start call is paired with the end call below. Both use the same
            // isTraceInProgress check so each start has a matching end.
            if (isTraceInProgress()) traceEventStart(901130733, changed, -1, "com.ralrilor.app.ui.screens.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:1071)")
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 10.dp), content = {
                    Text("Search", color = Color.White, fontSize = 30.sp, fontWeight = FontWeight.ExtraBold)
                    Spacer(modifier = Modifier.height(14.dp))
                    OutlinedTextField(
                        value = searchQuery.value,
                        onValueChange = viewModel::onSearchQueryChange,
                        trailingIcon = HomeScreenSearchFieldIcon(viewModel, searchQuery),
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(22.dp),
                        colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color.White, unfocusedTextColor = Color.White, focusedContainerColor = Color(0xFF111915), unfocusedContainerColor = Color(0xFF111915), cursorColor = Color(0xFF00E676), focusedBorderColor = Color(0xFF00E676), unfocusedBorderColor = Color(0xFF214D36)),
                        placeholder = `ComposableSingletons$HomeScreenKt`.`lambda-1`,
                        leadingIcon = `ComposableSingletons$HomeScreenKt`.`lambda-2`
                    )
                }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start)

            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
