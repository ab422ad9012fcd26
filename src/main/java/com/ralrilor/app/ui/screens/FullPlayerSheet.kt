/*
 * Renders the full-screen player as one lazy list: a close button; the now-playing block and its
 * lyrics when a track is loaded; then an "Up next" heading and the queue. Each MusicViewModel flow
 * is collected into state so changes recompose the sheet. Controls only call view-model methods
 * such as seekTo, togglePlayPause and moveQueueItem. The dragged track id and running drag offset
 * are held here and passed, with a pixel step, to FullPlayerQueueItem, which builds each queue
 * row. The system back gesture and the arrow button both call onDismiss.
 */
package com.ralrilor.app.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrilor.app.data.model.Track
import com.ralrilor.app.ui.viewmodel.MusicViewModel

/**
 * The full player over the whole screen: the current track with its controls and lyrics, then the
 * queue, whose rows are long-pressed and dragged by the handle to reorder.
 */
@Composable
fun FullPlayerSheet(viewModel: MusicViewModel, onDismiss: () -> Unit) {
    val currentTrack = viewModel.currentTrack.collectAsState()
    val isPlaying = viewModel.isPlaying.collectAsState()
    val position = viewModel.currentPosition.collectAsState()
    val duration = viewModel.duration.collectAsState()
    val shuffleEnabled = viewModel.shuffleEnabled.collectAsState()
    val repeatEnabled = viewModel.repeatEnabled.collectAsState()
    val isMuted = viewModel.isMuted.collectAsState()
    // Unwrapped once, so the row count, the key lookup and queueItem all work on the same list
    // during this composition.
    val queue = viewModel.queue.collectAsState().value
    // Drag state lives here rather than in a row, and both objects go to FullPlayerQueueItem. The
    // id starts null and the offset starts at 0.
    val draggedQueueTrackId: MutableState<String?> = remember { mutableStateOf(null) }
    val queueDragOffsetY: MutableState<Float> = remember { mutableStateOf(0f) }
    // One step is about one queue row's height.
    val queueDragStepPx = with(LocalDensity.current) { 66.dp.toPx() }
    // viewModel::moveQueueItem is the move callback. The returned queueItem is called once per
    // queue row with the item scope and the row index.
    val queueItem = FullPlayerQueueItem(queue, draggedQueueTrackId, queueDragOffsetY, queueDragStepPx, viewModel::moveQueueItem)
    // While the sheet is composed, the system back gesture closes the player instead of reaching
    // whatever handles back further out.
    BackHandler(onBack = onDismiss)
    Surface(modifier = Modifier.fillMaxSize(), color = Color(0xFF0B0F0D)) {
        LazyColumn(contentPadding = PaddingValues(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                IconButton(onClick = onDismiss) { Icon(Icons.Default.KeyboardArrowDown, "Close player", tint = Color.White) }
            }
            // Copied to a local val so it smart-casts to non-null for the items below.
            val track = currentTrack.value
            if (track != null) {
                item { FullPlayerNowPlaying(viewModel, track, isPlaying.value, position.value, duration.value, shuffleEnabled.value, repeatEnabled.value, isMuted.value) }
                // Blank lyrics add no item, so no empty padded column appears between the controls
                // and the queue.
                if (track.lyrics.isNotBlank()) {
                    item { Column(Modifier.padding(vertical = 12.dp)) { LyricsItemContent(track) } }
                }
            }
            item { Text("Up next", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold) }
            // Each row's key comes from FullPlayerSheetItemsKey with a lambda reading the Track
            // id, so a reordered row keeps its state. LazyColumn needs distinct keys, so each
            // queue entry needs its own id. The content type comes from
            // FullPlayerSheetItemsDefaultContentType, which is null for every item.
            items(
                queue.size,
                key = FullPlayerSheetItemsKey({ (it as Track).id }, queue),
                contentType = FullPlayerSheetItemsContentType(FullPlayerSheetItemsDefaultContentType, queue)
            ) { index -> queueItem(this, index) }
        }
    }
}

/** Artwork, title, artist, the seek bar with position and duration, and the player buttons. */
@Composable
private fun FullPlayerNowPlaying(
    viewModel: MusicViewModel,
    track: Track,
    isPlaying: Boolean,
    position: Long,
    duration: Long,
    shuffleEnabled: Boolean,
    repeatEnabled: Boolean,
    isMuted: Boolean
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Full width with aspect ratio 1 makes the artwork a square as wide as the column, with
        // corners clipped to 16 dp.
        TrackArtwork(track, Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(16.dp)))
        Text(track.title, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 16.dp))
        Text(track.artist, color = Color(0xFF8B8B8B), fontSize = 15.sp)
        // The thumb runs from 0 to 1: position divided by duration, clamped. It stays at 0 while
        // duration is 0 or less, which also avoids dividing by zero. Dragging maps back to
        // milliseconds: 0.25 of a 240000 ms track seeks to 60000 ms. Every thumb move calls
        // seekTo.
        Slider(
            value = if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f,
            onValueChange = { viewModel.seekTo((it * duration).toLong()) },
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Both labels are formatted the same way; duration is shown as is, not as time
            // remaining.
            Text(formatPlayerTime(position), color = Color(0xFF8B8B8B), fontSize = 12.sp)
            Text(formatPlayerTime(duration), color = Color(0xFF8B8B8B), fontSize = 12.sp)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = viewModel::toggleShuffle) { ShuffleIcon(shuffleEnabled) }
            IconButton(onClick = viewModel::skipPrevious) { Icon(Icons.Default.SkipPrevious, "Previous", tint = Color.White) }
            // Play/pause is the only button given a filled circle behind it, and PlayPauseIcon
            // picks its icon from isPlaying.
            IconButton(onClick = viewModel::togglePlayPause, modifier = Modifier.background(Color(0xFF1DB954), CircleShape)) { PlayPauseIcon(isPlaying) }
            IconButton(onClick = viewModel::skipNext) { Icon(Icons.Default.SkipNext, "Next", tint = Color.White) }
            IconButton(onClick = viewModel::toggleRepeat) { FullPlayerRepeatIcon(repeatEnabled) }
            IconButton(onClick = viewModel::toggleMute) { FullPlayerMuteIcon(isMuted) }
        }
    }
}

/**
 * Minutes are not wrapped into hours and seconds are padded to two digits. For example, 65000 ms
 * gives 1:05 and 3725000 ms gives 62:05.
 */
private fun formatPlayerTime(ms: Long): String = "%d:%02d".format(ms / 60_000, ms / 1000 % 60)
