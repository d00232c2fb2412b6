/*
 * Checks that each static field of ViewIds holds the id number that the built resources give to
 * the same name.
 */
package com.lorvevex.familyphotoframe

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {
    @Test
    fun everyViewIdResolvesToItsNumberInTheBuiltResources() {
        val context = RuntimeEnvironment.getApplication()
        val fields = ViewIds::class.java.fields.filter { Modifier.isStatic(it.modifiers) }
        assertEquals(814, fields.size)
        for (field in fields) {
            // getIdentifier returns 0 for an unknown name, so a field with no resource or with a
            // stale number fails, with the field's name as the message. The count of 814 pins the
            // field list.
            val id = context.resources.getIdentifier(field.name, "id", context.packageName)
            assertEquals(field.name, field.getInt(null), id)
        }
    }
}
