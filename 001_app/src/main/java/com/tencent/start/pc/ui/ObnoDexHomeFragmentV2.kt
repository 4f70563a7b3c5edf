package com.tencent.start.pc.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.hangup.VmStateManager2
import app.obnodex.model.UserVmData
import com.tencent.start.R
import com.tencent.start.fragment.StartBaseFragment
import obnodex.event.ObnoDexEventVmConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * The cloud-PC main screen's home tab: the user's cloud desktops, each with its state; the status
 * bar follows the theme of the first desktop's background.
 */
class ObnoDexHomeFragmentV2 : StartBaseFragment() {
    private val vmData by inject<VmStateManager2>()

    private val stateObserver = Observer<UserVmData> { show(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.obnodex_fragment_home_v2, container, false)

    override fun observeLiveData() {
        vmData.addStateObserver(stateObserver)
        EventBus.getDefault().register(this)
    }

    /** The desktop list (names, themes) came after the states: the desktops show again, with it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onVmConfig(event: ObnoDexEventVmConfig) = vmData.refreshVmDataInfo()

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        vmData.removeStateObserver(stateObserver)
        super.onDestroyView()
    }

    private fun show(data: UserVmData) {
        val desktops = view?.findViewById<TextView>(R.id.cloud_pc_desktops) ?: return
        desktops.text = data.vmInfoList.joinToString("\n") { item ->
            "${vmData.findConfigById(item.gameId)?.vmTypeName ?: item.vmName}: ${item.vmStatus}"
        }
        val first = data.vmInfoList.firstOrNull()?.let { vmData.findConfigById(it.gameId) }
        (activity as? ObnoDexMainActivity)?.checkSwitchStatusBar(this, first?.bgTheme ?: 0)
    }
}
