package com.tencent.start.pc.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.obnodex.home.ObnoDexHomeViewModel
import app.ui.binding.MainHomeBindingImpl
import com.tencent.start.R
import com.tencent.start.fragment.StartBaseFragment
import obnodex.event.ObnoDexEventHomeUnInit
import obnodex.event.ObnoDexEventUpdateQuickLaunch
import obnodex.event.ObnoDexEventVmConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The cloud-PC main screen's home tab, bound through its binding (MainHomeBindingImpl): the user's
 * desktops, a card each, and the error panel while the tab's load failed; the status bar follows
 * the theme of the first desktop's background.
 */
class ObnoDexHomeFragmentV2 : StartBaseFragment() {
    private val viewModel: ObnoDexHomeViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: MainHomeBindingImpl = DataBindingUtil.inflate(inflater, R.layout.obnodex_fragment_home_v2, container, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun observeLiveData() {
        EventBus.getDefault().register(this)
        viewModel.desktopsLoaded.observe(viewLifecycleOwner) { loaded -> viewModel.loadFailed.set(!loaded) }
        showDesktops()
    }

    /** The desktop list came (refreshVmConfigInfo): the cards show it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onVmConfig(event: ObnoDexEventVmConfig) = showDesktops()

    /** A desktop's check or launch ended in error: what the tab shows is loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onHomeUnInit(event: ObnoDexEventHomeUnInit) = viewModel.loadData()

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onUpdateQuickLaunch(event: ObnoDexEventUpdateQuickLaunch) = viewModel.refreshQuickLaunch()

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun showDesktops() {
        viewModel.showDesktops()
        (activity as? ObnoDexMainActivity)?.checkSwitchStatusBar(this, viewModel.desktops.firstOrNull()?.bgTheme ?: 0)
    }
}
