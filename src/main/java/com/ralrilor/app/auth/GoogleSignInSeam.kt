package com.ralrilor.app.auth

import android.app.Activity

/**
 * Where Google sign-in gets its id token. Google's own sign-in SDK is not part of this build, so by
 * default no token comes back and sign-in reports itself unavailable; whoever has a provider (the
 * SDK on a device, a stand-in under test) sets [provider].
 */
object GoogleSignInSeam {
    @Volatile
    var provider: suspend (Activity) -> String? = { null }
}
