/*
 * Hosts a cross-platform page drawn by ResFetchChecker inside the layout's page container, with
 * the page chosen by intent extras. onCreate runs in a fixed order: parse extras into pageName,
 * moduleName and pageDataMap, bind the layout, create the renderer, register the close command,
 * then start rendering. startRendering opens the page only when pageName is not empty. Otherwise
 * it shows a toast and finishes. Lifecycle and back-key events are passed on to the renderer, and
 * page enter and exit callbacks go to the view model. The companion functions build the intents
 * that carry these extras.
 */
package com.tencent.start.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.tencent.start.R
import com.tencent.start.baselayout.utils.CompatUtil
import app.toast.TextToastComponent
import jalderel.SceneEditComponent as JalderelPageCallback
import jalderel.ResFetchChecker
import app.util2.Logger2
import app.ui.binding.PromotePageBinding
import json.JsonMapUtils as JsonMaps
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel2.GeneralJalderelViewModel
import broadcast.EventReporter
import app.binding.BindingCommand

open class GeneralJalderelRenderActivity: BaseSupportLoginActivity(), JalderelPageCallback {

    /**
     * Assigned in onCreate; reading it before setContentView runs throws, because it is lateinit.
     */
    open lateinit var _binding: PromotePageBinding
    override val activityViewModel: GeneralJalderelViewModel by viewModel()
    /**
     * Stays null until onCreate builds it, so every lifecycle forward uses ?. and does nothing
     * before then.
     */
    var renderer: ResFetchChecker? = null
    /**
     * Remains null when the page-data extra is missing, empty or not valid JSON; openPage then
     * receives null.
     */
    var pageDataMap: MutableMap<String, Any?>? = null
    /**
     * An empty value is the signal that startRendering treats as invalid input.
     */
    override var pageName: String = ""
    private var moduleName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //页面沉浸式填充轻设备顶部刘海/状态栏
        CompatUtil.transparentStatusBar(this)
        //解析传递参数
        parseIntentExtras()
        // 设置布局DataBinding
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_general_jalderel_render)
        _binding.viewModel = activityViewModel
        // Lets LiveData-backed bindings in the layout update with this activity's lifecycle.
        _binding.lifecycleOwner = this
        //填充顶部刘海/状态栏占位
        CompatUtil.fillStatusBar(this, _binding.pageNotchContainer)

        //创建并渲染kuikly跨端页面
        renderer = ResFetchChecker(this, _binding.pageContainer, this).apply {
            // The renderer's own onCreate runs before openPage is called on it in startRendering.
            onCreate()
        }
        // Subclasses get the renderer here already created but before any page is opened.
        onRendererCreated()
        // 注册Activity关闭回调
        registerFinishHandler()
        startRendering()
    }

    // 子类可以重写此方法以在开始渲染前执行额外操作
    open fun onBeforeRender() {
        // 默认实现为空
    }

    // 子类可以重写此方法以在渲染器创建后执行额外操作
    open fun onRendererCreated() {
        // 默认实现为空
    }

    // 校验页面参数后开始渲染,参数无效时提示并关闭页面
    private fun startRendering() {
        Logger2.info("$TAG4 doOtherThing [moduleName=$moduleName][pageName=$pageName]")
        // For example, startWithModule(ctx, "", false) leaves pageName as "", so the screen closes
        // after the toast.
        if (pageName.isEmpty()) {
            Logger2.error("$TAG4 doOtherThing paramInvalid")
            startViewHelper.showToast(
                TextToastComponent(
                    text = getString(R.string.jalderel_page_param_invalid),
                    duration = 2000,
                    priority = 9
                )
            )
            finish()
            // Returning skips onBeforeRender, the user observer and openPage; onDestroy still
            // destroys the renderer.
            return
        }

        // 在开始渲染前执行预处理操作
        onBeforeRender()
        // 监听用户数据变化
        observeUserData()

        //开始拉取kuikly跨页面页面
        renderer?.openPage(moduleName, pageName, pageDataMap)
    }

    override fun onDestroy() {
        // The renderer is torn down first, while the activity is still intact.
        renderer?.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // the screen closes only when the page did not take the key
        if (renderer?.onBackPressed() != true) super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        renderer?.onPause()
    }
    override fun onResume() {
        super.onResume()
        renderer?.onResume()
    }

    /**
     * Called by the renderer, which was given this activity as its page callback, and forwarded to
     * the view model.
     */
    override fun onPageEnter() {
        activityViewModel.onJalderelPageEnter()
    }
    override fun onPageExit() {
        activityViewModel.onJalderelPageExit()
    }

    // 解析传递参数
    open fun parseIntentExtras() {
        // A missing extra becomes "", which startRendering rejects.
        pageName = intent.getStringExtra(EXTRA_PAGE_NAME) ?: ""
        // A missing or null module extra selects this default module.
        moduleName = intent.getStringExtra(EXTRA_MODULE_NAME)
            ?: "start_jalderel_res_common_android"
        // Example: the extra {"a":1} becomes a map holding a→1. Malformed JSON throws inside
        // JSONObject, is logged, and leaves pageDataMap null, so rendering still goes ahead.
        try {
            intent.getStringExtra(EXTRA_PAGE_DATA)
                ?.takeIf { it.isNotEmpty() }
                ?.let { pageDataMap = JsonMaps.toMap(JSONObject(it)) }
        } catch (e: Exception) {
            Logger2.error("$TAG4 ERROR: ${e.message}")
        }
    }

    // 注册页面关闭回调,子类可以重写此方法
    open fun registerFinishHandler() {
        // Runs finish when the view model fires the popup command; subclasses can override this to
        // close the screen another way.
        activityViewModel.setPopupCommand(
            BindingCommand {
                finish()
            }
        )
    }

    // 用户数据变化时通知页面
    override fun observeUserData() {
        // On each user change, an event named "StartUserDataChange" is sent that carries this
        // page's name as targetPageName. The page can then react to it.
        activityViewModel.userAuthManager.observeUser(this) { user ->
            Logger2.info("$TAG4 userDataChanged=$user")
            val params = JSONObject()
            params.put("targetPageName", pageName)
            EventReporter.sendEvent(this, "StartUserDataChange", params)
        }
    }

    companion object {
        const val TAG4 = "GeneralJalderelRenderActivity"
        const val EXTRA_MODULE_NAME = "moduleName"
        const val EXTRA_PAGE_NAME = "pageName"
        const val EXTRA_PAGE_DATA = "pageData"
        const val EXTRA_HOT_RELOAD_IP = "hotReloadIp"
        const val EXTRA_CHECK_UPDATE = "checkUpdate"

        fun startWithPageData(context: Context, pageName: String, pageData: JSONObject, hotReloadIp: String) {
            // optInt gives 0 for a missing key, so only a value of 1 turns on update checking;
            // "checkUpdate": 2 gives false.
            val checkUpdate = pageData.optInt("checkUpdate") == 1
            val intent = Intent(context, GeneralJalderelRenderActivity::class.java).apply {
                putExtra(EXTRA_PAGE_NAME, pageName)
                // The JSON goes as a string and is parsed back in parseIntentExtras. No module
                // extra is set, so the default module is used.
                putExtra(EXTRA_PAGE_DATA, pageData.toString())
                putExtra(EXTRA_HOT_RELOAD_IP, hotReloadIp)
                putExtra(EXTRA_CHECK_UPDATE, checkUpdate)
            }
            context.startActivity(intent)
        }

        fun startWithModule(
            context: Context,
            pageName: String,
            checkUpdate: Boolean,
            moduleName: String = ""
        ) {
            // An empty moduleName, the default "", is put as null, so parseIntentExtras falls
            // back to its default module.
            val intent = Intent(context, GeneralJalderelRenderActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        EXTRA_CHECK_UPDATE to checkUpdate,
                        EXTRA_MODULE_NAME to moduleName.ifEmpty { null },
                        EXTRA_PAGE_NAME to pageName
                    )
                )
            }
            context.startActivity(intent)
        }
    }
}
