package com.tencent.start

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding.HomeScreenBinding
import app.ui.binding.MainActivityBinding
import com.tencent.start.pc.view.HomeTabLayout
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    @Test
    fun mainScreenLayoutInflatesThroughTheAppMapperToItsBindingWithItsViews() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

        val binding = MainActivityBinding.inflate(inflater)

        assertTrue(binding is HomeScreenBinding)
        assertSame(binding.root, binding.container)
        assertSame(binding.root.findViewById<FrameLayout>(R.id.home_frame_layout), binding.fragmentContainer)
        assertSame(binding.root.findViewById<HomeTabLayout>(R.id.home_tab_layout), binding.navView)
        assertSame(binding, DataBindingUtil.getBinding(binding.root))
    }
}
