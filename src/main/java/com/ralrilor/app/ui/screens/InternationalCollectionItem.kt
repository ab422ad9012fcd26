package com.ralrilor.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

/**
 * Lazy-list item with an International catalog header and the full track list. The states are read
 * on each invocation, so the rows follow the current track, play state and likes.
 */
private class InternationalCollectionItem(
    private val internationalCatalog: List<Track>,
    private val viewModel: MusicViewModel,
    private val currentTrack: State<Track?>,
    private val isPlaying: State<Boolean>,
    private val likedTrackIds: State<Set<String>>
) : Function3<@ParameterName("$this$item") LazyItemScope, @ParameterName("$composer") Composer, @ParameterName("$changed") Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 17) == 16 && composer.skipping) composer.skipToGroupEnd() else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -496617479,
                    changed,
                    -1,
                    "com.ralrilor.app.ui.screens.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:2261)"
                )
            }

            SectionHeader(
                "International Collection (${internationalCatalog.size})",
                { viewModel.playCatalog(internationalCatalog) },
                composer,
                0,
                0
            )

            VerticalTrackList(
                tracks = internationalCatalog,
                currentTrack = currentTrack.value,
                isPlaying = isPlaying.value,
                likedIds = likedTrackIds.value,
                onTrackClick = { track -> viewModel.playCatalogTrack(track, internationalCatalog) },
                onToggleLike = viewModel::toggleLike,
                `$composer` = composer,
                `$changed` = 0
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
