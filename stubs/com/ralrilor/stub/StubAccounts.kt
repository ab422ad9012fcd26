// Stand-in for the backend's account service (emailed 6-digit sign-in codes, Google sign-in, the
// profile name) and for each user's cloud library, kept in memory per account; the known accounts
// come from "accounts" in stubs/backend-data.json, see BackendStub.kt. Sign-in is a plain stand-in:
// the code is printed instead of emailed and GET /api/auth/debug-code?email= answers it, and the
// one Google account of the data file signs in through GoogleSignInSeam, which this fills.
package com.ralrilor.stub

import com.ralrilor.app.auth.GoogleSignInSeam
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

private const val CODE_MILLIS = 10 * 60 * 1000L

/** Registers the account and library paths. */
fun BackendStub.registerAccounts() {
    val accounts = data.getJSONArray("accounts").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }.toMutableList()
    val codes = mutableMapOf<String, Pair<String, Long>>()
    val sessions = mutableMapOf<String, JSONObject>()
    val libraries = mutableMapOf<String, JSONArray>()
    val tracks = data.getJSONArray("tracks").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
    val googleToken = accounts.first { it.has("googleIdToken") }.getString("googleIdToken")
    GoogleSignInSeam.provider = { googleToken }

    fun user(account: JSONObject) = JSONObject().put("id", account.getString("id"))
        .put("email", account.getString("email")).put("name", account.optString("name"))
    fun session(req: StubRequest, account: JSONObject) {
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        sendJson(req.exchange, 200, JSONObject().put("token", token).put("user", user(account)))
    }
    fun signedIn(req: StubRequest): JSONObject? =
        sessions[req.header("Authorization").orEmpty().removePrefix("Bearer ")]
            ?: null.also { sendJson(req.exchange, 401, JSONObject().put("error", "Sign in first")) }

    route("/api/auth/") { req ->
        synchronized(sessions) {
            val body = req.json()
            val email = body.optString("email").trim().lowercase()
            val account = accounts.firstOrNull { it.getString("email") == email }
            when (req.path.removePrefix("/api/auth/")) {
                "send-otp" -> {
                    val code = "%06d".format((0..999_999).random())
                    codes[email] = code to System.currentTimeMillis() + CODE_MILLIS
                    println("[stub] sign-in code for $email: $code")
                    sendJson(req.exchange, 200, JSONObject().put("message", "Code sent"))
                }
                "debug-code" -> codes[req.params["email"].orEmpty().lowercase()]?.let {
                    sendJson(req.exchange, 200, JSONObject().put("code", it.first))
                } ?: sendJson(req.exchange, 404, JSONObject().put("error", "No code"))
                "verify-otp" -> {
                    val issued = codes[email]
                    val signUp = body.optBoolean("isSignUp")
                    when {
                        issued == null || issued.first != body.optString("token") || issued.second < System.currentTimeMillis() ->
                            sendJson(req.exchange, 400, JSONObject().put("error", "Invalid or expired code"))
                        signUp && account != null ->
                            sendJson(req.exchange, 409, JSONObject().put("error", "An account already exists for this email"))
                        !signUp && account == null ->
                            sendJson(req.exchange, 404, JSONObject().put("error", "No account for this email"))
                        else -> {
                            codes.remove(email)
                            session(req, account ?: JSONObject().put("id", "u-${accounts.size + 1}").put("email", email)
                                .put("name", body.optString("name")).also { accounts += it })
                        }
                    }
                }
                "google" -> accounts.firstOrNull { it.optString("googleIdToken") == body.optString("idToken") }
                    ?.let { session(req, it) }
                    ?: sendJson(req.exchange, 401, JSONObject().put("error", "Google sign-in failed"))
                "profile" -> signedIn(req)?.let {
                    it.put("name", body.optString("name").trim())
                    sendJson(req.exchange, 200, JSONObject().put("user", user(it)))
                }
                else -> sendJson(req.exchange, 404, JSONObject().put("error", "Unknown path"))
            }
        }
    }

    route("/api/library/") { req ->
        synchronized(sessions) {
            val account = signedIn(req) ?: return@route
            val playlists = libraries.getOrPut(account.getString("id")) { JSONArray() }
            val body = req.json()
            fun answer(message: String?) = sendJson(
                req.exchange, 200,
                JSONObject().put("success", true).put("playlists", playlists).put("message", message ?: "")
            )
            fun add(name: String, description: String, items: List<JSONObject>) = playlists.put(
                JSONObject().put("id", "pl-${UUID.randomUUID()}").put("name", name)
                    .put("description", description).put("tracks", JSONArray(items))
            )
            when ("${req.method} ${req.path}") {
                "GET /api/library/playlists" -> answer(null)
                "POST /api/library/playlists" -> {
                    val name = body.optString("name").trim()
                    if (name.isBlank()) return@route sendJson(req.exchange, 400, JSONObject().put("error", "Enter a playlist name"))
                    add(name, "", emptyList())
                    answer("Playlist created")
                }
                "POST /api/library/playlists/tracks" -> {
                    val playlist = (0 until playlists.length()).map { playlists.getJSONObject(it) }
                        .firstOrNull { it.getString("id") == body.optString("playlistId") }
                        ?: return@route sendJson(req.exchange, 404, JSONObject().put("error", "Playlist not found"))
                    playlist.getJSONArray("tracks").put(body.getJSONObject("track"))
                    answer("Added to ${playlist.getString("name")}")
                }
                "POST /api/library/import" -> {
                    val source = body.optString("source")
                    val found = data.getJSONObject("playlists").optJSONArray(source)?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
                        ?.firstOrNull { it.getString("id") == body.optString("id") }
                        ?: return@route sendJson(req.exchange, 404, JSONObject().put("error", "Playlist not found"))
                    val ids = found.getJSONArray("trackIds").let { a -> (0 until a.length()).map { a.getString(it) } }
                    val from = if (source == "spotify") "Spotify" else "YouTube"
                    add(body.optString("title").ifBlank { found.optString("title") }, "Imported from $from",
                        ids.mapNotNull { id -> tracks.firstOrNull { it.getString("id") == id } })
                    answer("Saved to your library")
                }
                else -> sendJson(req.exchange, 404, JSONObject().put("error", "Unknown path"))
            }
        }
    }
}

/** The sign-in code the stand-in last issued for this email (what the user would read in the mail). */
fun BackendStub.lastCode(email: String): String =
    JSONObject(URL("$baseUrl/api/auth/debug-code?email=${URLEncoder.encode(email, "UTF-8")}").readText()).getString("code")
