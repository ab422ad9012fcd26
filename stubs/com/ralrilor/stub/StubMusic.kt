// Stand-in for the backend's music paths (song search, playlist search, playlist tracks, stream
// resolution and the stream itself); see BackendStub.kt.
package com.ralrilor.stub

/** Registers the music paths; written by the backend stand-in issue. */
fun BackendStub.registerMusic() {
}
