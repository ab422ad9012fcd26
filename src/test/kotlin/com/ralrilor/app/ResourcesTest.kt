/*
 * Checks under Robolectric that the app name resolves and that every field of every nested class
 * of the generated R class names its own resource, reading each id by reflection and comparing the
 * full resource name that id resolves to.
 */
package com.ralrilor.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.elretra.music.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun everyHandWrittenIdNamesItsResource() {
        assertEquals("ELRETRA", context.getString(R.string.app_name))
        var checked = 0
        for (type in R::class.java.declaredClasses) {
            for (field in type.declaredFields) {
                // Style names carry dots where their R fields carry underscores, so a field A_B is
                // compared as style A.B.
                val name = if (type.simpleName == "style") field.name.replace('_', '.') else field.name
                assertEquals("com.elretra.music:${type.simpleName}/$name", context.resources.getResourceName(field.getInt(null)))
                checked++
            }
        }
        // Pins the total number of ids across all R classes, so adding or removing a resource
        // fails here until this count is changed.
        assertEquals(33, checked)
    }
}
