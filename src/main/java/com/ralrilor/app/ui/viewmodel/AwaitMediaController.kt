package com.ralrilor.app.ui.viewmodel

import androidx.media3.session.MediaController
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit

internal suspend fun awaitMediaController(
    future: ListenableFuture<MediaController>,
): MediaController {
    // Waits at most 10 seconds, after which get throws TimeoutException.
    return future.get(10, TimeUnit.SECONDS)
}
