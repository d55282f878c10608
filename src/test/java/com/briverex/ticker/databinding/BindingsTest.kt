/*
 * Inflates every layout listed in the generated DataBinderMapperImpl. It checks that each binding
 * is non-null, and so is every public View field along the binding's class chain.
 */
package com.briverex.ticker.databinding

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.briverex.ticker.db.DataBinderMapperImpl
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

/** Every layout the app's binding mapper knows inflates into its binding, with each view the binding names. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyMappedBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Reads by reflection the static sKeys map of the generated nested lookup class, with
        // get(null) because the field is static; the map takes each layout tag to its layout id.
        val lookup = Class.forName(DataBinderMapperImpl::class.java.name + "\$InnerLayoutIdLookup").getDeclaredField("sKeys")
            .apply { isAccessible = true }.get(null) as Map<*, *>
        for ((tag, layout) in lookup) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, layout as Int, null, false)
            assertNotNull(tag.toString(), binding)
            var type: Class<*>? = binding.javaClass
            // Climbs from the generated binding class up to ViewDataBinding, so fields declared in
            // a layout's shared base binding are checked as well as the class's own.
            while (type != ViewDataBinding::class.java) {
                type!!.declaredFields.filter { View::class.java.isAssignableFrom(it.type) && Modifier.isPublic(it.modifiers) }
                    .forEach { assertNotNull("$tag: ${it.name}", it.get(binding)) }
                type = type.superclass
            }
        }
    }
}
