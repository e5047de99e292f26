/*
 * Inflates every layout registered in the generated data-binding mapper inside a real
 * AppCompatActivity and collects every mismatch before failing once. It reads the mapper's private
 * sKeys map by reflection and derives each expected binding class name from its key. It then
 * checks that the name matches and that each public final instance field of the binding's
 * superclass is non-null.
 */
package com.epson.fastfoto

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class LayoutBindingsTest {

    @Test
    fun everyLayoutOfTheMapperInflatesThroughItsBindingWithEachBoundView() {
        // an activity's inflater, as the screens use: nav hosts in the layouts need its fragment manager
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = context.layoutInflater
        @Suppress("UNCHECKED_CAST")
        val layouts = Class.forName("com.epson.fastfoto.DataBinderMapperImpl\$InnerLayoutIdLookup")
            .getDeclaredField("sKeys").apply { isAccessible = true }.get(null) as Map<String, Int>
        // Pins the registered layout count, so adding or removing a layout must update this
        // number.
        assertEquals(139, layouts.size)

        val problems = ArrayList<String>()
        for ((tag, layoutId) in layouts) {
            val name = tag.removePrefix("layout/").removeSuffix("_0")
            // For example, "layout/photo_item_0" becomes "photo_item", then
            // "PhotoItemBindingImpl".
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, FrameLayout(context), false)
                if (binding.javaClass.simpleName != expected) problems.add("$name: ${binding.javaClass.simpleName}")
                // The generated superclass declares the bound view fields; the Impl subclass adds
                // only internals.
                for (field in binding.javaClass.superclass.declaredFields) {
                    val m = field.modifiers
                    if (Modifier.isPublic(m) && Modifier.isFinal(m) && !Modifier.isStatic(m) && field.get(binding) == null) {
                        problems.add("$name.${field.name} is missing")
                    }
                }
            } catch (e: Throwable) {
                problems.add("$name: $e")
            }
        }
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }
}
