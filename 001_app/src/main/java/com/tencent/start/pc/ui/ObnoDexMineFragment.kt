package com.tencent.start.pc.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.start.R
import com.tencent.start.fragment.StartBaseFragment

/** The cloud-PC main screen's mine tab (its page is light). */
class ObnoDexMineFragment : StartBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.obnodex_fragment_mine, container, false)

    override fun initView() {
        (activity as? ObnoDexMainActivity)?.checkSwitchStatusBar(this, 0)
    }
}
