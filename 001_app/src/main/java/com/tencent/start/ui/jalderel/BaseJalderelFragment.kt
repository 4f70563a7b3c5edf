/*
 * Hosts a page that ResFetchChecker loads into a container view supplied by a subclass.
 * onCreateView inflates the subclass layout, then creates the checker on that layout's container
 * and calls its onCreate. startPage checks pageName, registers on EventBus, lets the subclass fill
 * pageParams, then asks the checker to load resName and pageName. Pause, resume and destroy are
 * passed on to the checker, and user changes are broadcast with the page name.
 */
package com.tencent.start.ui.jalderel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus
import com.tencent.start.fragment.StartBaseFragment
import jalderel.ResFetchChecker
import jalderel.SceneEditComponent
import app.util2.Logger2
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import broadcast.sendEvent
import viewmodel2.GeneralJalderelViewModel

abstract class BaseJalderelFragment : StartBaseFragment(), SceneEditComponent {

    companion object {
        const val TAG = "BaseJalderelFragment"
    }

    open val viewModel by viewModel<GeneralJalderelViewModel>()
    open var pageName = ""
    open var resName = "start_jalderel_res_common_android"
    var jalderelPage: ResFetchChecker? = null
    open var pageParams: MutableMap<String, Any>? = null

    override fun observeUserData() {
        viewModel.userAuthManager.observeUser(viewLifecycleOwner) {
            Logger2.info("$TAG userDataChanged=$it")
            // The payload carries pageName as targetPageName so receivers can tell which page the
            // user change is for.
            context?.sendEvent("StartUserDataChange", JSONObject().apply { put("targetPageName", pageName) })
        }
    }

    override fun onPageError() {
        viewModel.showContent()
    }

    override fun onPageClosed() {
        viewModel.showError()
    }

    abstract fun readArguments()

    abstract fun createPageView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    abstract fun getPageContainer(): ViewGroup

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before getPageContainer, because a subclass may take the container from the
        // layout this call inflates.
        val view = createPageView(inflater, container, savedInstanceState)
        // requireActivity throws if the fragment is not attached to an activity.
        jalderelPage = ResFetchChecker(requireActivity(), getPageContainer(), this).apply {
            onCreate()
        }
        return view
    }

    /**
     * 如果当前页面有额外参数，可以重写该方法并在其中通过pageParams添加新参数
     */
    override fun startPage() {
        // With no page name, nothing is loaded and the fragment is not registered on EventBus; the
        // content state is shown instead.
        if (pageName.isEmpty()) {
            Logger2.e("$TAG doOtherThing paramInvalid")
            viewModel.showContent()
            return
        }
        // EventBus throws if the same subscriber registers twice, so a repeated startPage needs
        // this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Runs before loadPage so that parameters read from the arguments are part of the request.
        readArguments()
        jalderelPage?.loadPage(resName, pageName, pageParams)
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        jalderelPage?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        jalderelPage?.onPause()
    }

    override fun onResume() {
        super.onResume()
        jalderelPage?.onResume()
    }

}
