/*
 * Inflates several generated bindings from their layouts and checks that bind names a missing
 * required view by its id in the exception message.
 */
package com.lanmedor.sdk.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanmedor.sdk.R
import com.telbeza.testzapp.databinding.FragmentHomeScreenBinding
import com.telbeza.testzapp.databinding.FragmentTopicBinding
import com.telbeza.testzapp.databinding.HeaderDiagonalToolbarBinding
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun everyBindingInflatesFromItsLayout() {
        assertNotNull(ActivityEditBirthdateBinding.inflate(inflater).etDDDate)
        assertNotNull(ActivityProfileCommunitiesBinding.inflate(inflater).llNewCommunity)
        assertNotNull(ItemRewardPointsBinding.inflate(inflater).root)
        // The one-argument inflate passes a null parent without attaching.
        assertNotNull(HeaderDiagonalToolbarBinding.inflate(inflater).root)
        val home = FragmentHomeScreenBinding.inflate(inflater)
        // The included toolbar's nested binding root keeps the include's id, tz_toolbar.
        assertEquals(R.id.tz_toolbar, home.tzToolbar.root.id)
        val topic = FragmentTopicBinding.inflate(inflater)
        // The root of fragment_topic is itself the view bound as mainview.
        assertSame(topic.root, topic.mainview)
    }

    @Test
    fun layoutLackingARequiredViewNamesIt() {
        val root = inflater.inflate(R.layout.fragment_home_screen, null)
        val galaxy = root.findViewById<View>(R.id.galaxy)
        (galaxy.parent as ViewGroup).removeView(galaxy)
        val e = assertThrows(NullPointerException::class.java) { FragmentHomeScreenBinding.bind(root) }
        // Passing e.message as the assert message prints the actual text if the suffix check
        // fails.
        assertTrue(e.message, e.message!!.endsWith(":id/galaxy"))
    }
}
