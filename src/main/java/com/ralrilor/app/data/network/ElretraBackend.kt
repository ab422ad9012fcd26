package com.ralrilor.app.data.network

import android.content.Context

/**
 * The one backend setting: its base URL, kept in the app's preferences under
 * [BASE_URL_KEY] (default: [DEFAULT_BASE_URL], this machine), and the signed-in
 * user's session, which travels with each library call.
 */
object ElretraBackend {
    const val PREFS = "elretra_settings"
    const val BASE_URL_KEY = "backend_base_url"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8787"

    @Volatile
    var baseUrl: String = DEFAULT_BASE_URL

    @Volatile
    var sessionToken: String? = null

    fun load(context: Context) {
        baseUrl = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(BASE_URL_KEY, null)
            ?: DEFAULT_BASE_URL
    }
}
