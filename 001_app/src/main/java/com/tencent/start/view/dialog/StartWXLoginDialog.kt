/*
 * Shows a WeChat login prompt as a prioritized dialog and hands the actual login off to a
 * listener. onCreate inflates the layout through data binding, attaches the host activity's
 * LoginViewModel and registers this dialog as the click handler for three views. Clicks then
 * either dismiss the dialog or, once the view model reports the protocol as checked, dismiss it
 * and notify the listener. onCreate must run before any click, since the binding is only assigned
 * there.
 */
package com.tencent.start.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.tencent.start.R
import app.dialog.DialogPriority
import com.tencent.start.base.dialog.StartDialog
import com.tencent.start.base.dialog.StartDialogManager
import com.tencent.start.common.extension.startToast
import com.tencent.start.databinding.DialogLoginWxBinding
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.viewmodel.LoginViewModel

class StartWXLoginDialog(
    context: BaseStartActivity,
    themeId: Int,
    startDialogManager: StartDialogManager,
    dialogPriority: DialogPriority = DialogPriority.ONE,
    wxLoginViewListener: OnWxLoginViewListener,
) : StartDialog(context, themeId, startDialogManager, dialogPriority),
    View.OnClickListener {

    private val _activity = context
    private val _wxLoginViewListener = wxLoginViewListener
    private lateinit var _binding: DialogLoginWxBinding

    /**
     * Constructor arguments are re-exposed as overrides so the base dialog and its manager read
     * the same instance and priority.
     */
    override val startDialogManager: StartDialogManager = startDialogManager

    override val dialogPriority: DialogPriority = dialogPriority

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.dialog_login_wx,
            null,
            false,
        )
        setContentView(_binding.root)
        // The cast throws if the activity's view model is not a LoginViewModel, so the host
        // activity must provide one.
        _binding.viewModel = _activity.getActivityViewModel() as LoginViewModel
        _binding.btnLoginWx.setOnClickListener(this)
        _binding.btnClose.setOnClickListener(this)
        _binding.layoutLoginWxSpace.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layout_login_wx_space,
            R.id.btn_close,
            -> dismiss()
            R.id.btn_login_wx -> doWxLogin()
        }
    }

    private fun doWxLogin() {
        // Without a bound view model the tap does nothing.
        val viewModel = _binding.viewModel ?: return
        // The protocol has to be accepted before the WeChat login can start.
        if (!viewModel.isProtocolChecked()) {
            context.startToast(R.string.check_protocol)
            return
        }
        dismiss()
        _wxLoginViewListener.onWxLogin()
    }
}
