/*
 * Checks that each ElretraUpdateCenter.publish call replaces optionalUpdate, keeping the update
 * only when the given version is below it and not below its minimum, and never when the update is
 * forced.
 */
package com.ralrilor.app.update

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ElretraUpdateCenterTest {
    private val info = ElretraUpdateInfo(3, 2, "1.2.0", "https://elretra.example/app.apk", false, "New", listOf("Faster"))

    @Test
    fun keepsOnlyANewerOptionalUpdateTheAppMayInstall() {
        ElretraUpdateCenter.publish(info, 2)
        assertEquals(info, ElretraUpdateCenter.optionalUpdate)
        ElretraUpdateCenter.publish(info, 3) // already current
        assertNull(ElretraUpdateCenter.optionalUpdate)
        // A forced update is cleared here even for a version that could install it.
        ElretraUpdateCenter.publish(info.copy(forceUpdate = true), 2)
        assertNull(ElretraUpdateCenter.optionalUpdate)
        ElretraUpdateCenter.publish(info, 1) // below the minimum version
        assertNull(ElretraUpdateCenter.optionalUpdate)
    }
}
