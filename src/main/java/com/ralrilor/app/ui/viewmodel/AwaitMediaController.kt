/*
 * Suspends until a media controller connection future completes, wrapping it with
 * nonCancellationPropagating so that cancelling the waiting coroutine cancels only the wrapper and
 * not the shared connection.
 */
package com.ralrilor.app.ui.viewmodel

import androidx.media3.session.MediaController
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun awaitMediaController(
    future: ListenableFuture<MediaController>,
): MediaController {
    // Suspends at most 10 seconds, then throws TimeoutException; the future keeps connecting.
    return withTimeoutOrNull(10_000) { Futures.nonCancellationPropagating(future).await() }
        ?: throw TimeoutException()
}
