package com.tencent.start.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tencent.start.baselayout.utils.CompatUtil

/**
 * 所有 fragment 的基类：视图创建后，先让刘海区容器让出状态栏高度，再设置菜单、点击事件和数据观察
 */
open class StartBaseFragment : Fragment() {

    open fun getNotchView(): View? = null

    open fun initView() {
    }

    open fun setupMenu() {
    }

    open fun bindClickListeners() {
    }

    open fun observeLiveData() {
    }

    /** Loads what the page shows once its views and observers are in place. */
    open fun startDelayedLoad() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getNotchView()?.let { notch ->
            notch.setPadding(notch.paddingLeft, CompatUtil.getStatusBarHeight(requireActivity()), notch.paddingRight, notch.paddingBottom)
        }
        initView()
        setupMenu()
        bindClickListeners()
        observeLiveData()
        startDelayedLoad()
    }
}
