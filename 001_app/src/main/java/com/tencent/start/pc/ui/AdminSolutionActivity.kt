/*
 * Shows a game's saved control solutions and, for whichever item is tapped, a floating menu that
 * renames it, restores its backup or deletes it; another item command opens the layout editor.
 * onCreate wires the view model's commands to this activity's dialog and menu methods. showMenuAt
 * records the tapped item as viewModel.selectedIndex and solutionName, and every dialog then acts
 * on that selection. View-model operations report back through callbacks that are moved onto the
 * UI thread, which refresh the list and close the dialog only on success. A touch outside the open
 * menu hides it after a delay.
 */
package com.tencent.start.pc.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.binding.Pair2
import app.obnodex.home.SolutionAdminViewModel
import app.download2.DeviceInfo
import app.download2.dpIntToPx
import com.tencent.start.pc.ui.ObnoDexLayoutEditActivity.Companion.startEditor
import app.solution.SolutionDataCache
import app.solution.SolutionPathProvider
import app.toast.TextToastComponent
import app.ui.binding.ConfirmDialogBinding10
import app.ui.binding.ConfirmDialogBinding5
import app.ui.binding.EditDialogBinding
import app.ui.binding.MenuDialogBinding
import com.tencent.start.R
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.baselayout.utils.WeakHandler
import app.util2.Logger2
import java.io.File
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import report2.BeaconApi
import themes.ThemeResources.DialogThemes

/**
 * 管理方案，包括改名、返回备份和删除，有3个内部操作菜单
 */
class AdminSolutionActivity : ObnoDexBaseActivity() {

    companion object {
        private const val TAG = "AdminSolutionActivity"

        /**
         * 启动本页面
         */
        fun Activity.start(
            requestCode: Int,
            gameId: String,
            mask: String = "",
        ) {
            // The extras are read back as "gameId" in onCreate and "mask" in openSolutionEditor,
            // so the keys must match those reads.
            val intent = Intent(this, AdminSolutionActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "gameId" to gameId,
                        "mask" to mask,
                    )
                )
            }
            // Launched for a result, so the caller gets its requestCode back when this activity
            // finishes.
            startActivityForResult(intent, requestCode)
        }
    }

    // 数据绑定类
    private lateinit var binding: MenuDialogBinding

    // ViewModel
    private val viewModel: SolutionAdminViewModel by viewModel()
    override val activityViewModel: SolutionAdminViewModel
        get() = viewModel

    override fun shouldTrackVisibility() = false

    private var handler = WeakHandler(Looper.getMainLooper())

    /**
     * 服务
     */
    private val service: BeaconApi by inject()

    /**
     * 游戏id
     */
    private var gameId = ""

    /**
     * 设备信息
     */
    private val settings: DeviceInfo = get()
    /**
     * Read once at construction and used by showMenuAt to keep the menu's bottom edge on screen.
     */
    private val screenHeight = settings.getLandscapeHeight()

    /**
     * 生命周期
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.obnodex_activity_admin_solution,
        )
        // The layout binds to the view model, so the commands set below are what the list and menu
        // buttons call.
        binding.item = viewModel

        CompatUtil.fitNotch(this)

        // 获取游戏id
        val extras = intent.getStringExtra("gameId")
        // Without a game id, the editor cannot be opened, so the activity closes before any
        // command is wired.
        if (extras == null) {
            Logger2.error("$TAG oncreate gameId is null")
            finish()
            return
        } else {
            gameId = extras
        }

        // Rename, restore and delete all act on viewModel.selectedIndex, which only showMenuAt
        // sets.
        viewModel.nameText.set(
            BindingCommand() {
                showEditDialog()
            }
        )

        viewModel.subtitleText.set(
            BindingCommand() {
                showReturnDialog()
            }
        )
        viewModel.statusText.set(
            BindingCommand() {
                showDeleteDialog()
            }
        )
        // Receives the tapped item's view and solution id, so the menu can be placed beside that
        // view.
        viewModel.clickedView.set(
            Pair2() { v, i ->
                showMenuAt(v, i)
            }
        )

        // A separate command, outside the floating menu, that opens the editor for the given
        // solution id.
        viewModel.selectedIndexCallback.set(
            BooleanCommand() { i ->
                openSolutionEditor(i)
            }
        )

        binding.clClose.setOnClickListener() { _ ->
            closeActivity()
        }
    }

    override val pageName: String
        get() = TAG

    /**
     * solution_type is 0 for a valid official solution and 1 for anything else; actionType is 0
     * for cancel and 1 for confirm, as the dialog buttons pass it.
     */
    private fun reportSolutionAction(eventId: Int, actionType: Int, solutionId: Int) {
        val isOfficial = get<SolutionDataCache>().isValidOfficialSolution(solutionId)
        val keyVal = mapOf(
            "solution_id" to solutionId.toString(),
            "solution_type" to if (!isOfficial) 1.toString() else 0.toString(),
            "action_type" to actionType.toString(),
        )
        service.reportWithParams(eventId, -1, keyVal)

    }

    /**
     * Same solution_type rule as reportSolutionAction, sent under event 30139 with source fixed at
     * 1.
     */
    private fun reportSolutionView(solutionId: Int) {
        val isOfficial = get<SolutionDataCache>().isValidOfficialSolution(solutionId)
        val keyVal = mapOf(
            "solution_id" to solutionId.toString(),
            "solution_type" to if (!isOfficial) 1.toString() else 0.toString(),
            "source" to 1.toString(),
        )
        service.reportWithParams(30139, -1, keyVal)

    }
    /**
     * The list is reloaded before super.onResume, and onPause clears it, so each return to the
     * page rebuilds the items.
     */
    override fun onResume() {
        // 开启刷新
        viewModel.refresh()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearItems()
    }

    /**
     * Only ACTION_DOWN while the menu is visible is checked, and the event is always passed on to
     * super, so an outside tap still reaches the view under it.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (binding.clMenu.visibility == View.VISIBLE) {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()

                val location = IntArray(2).apply {
                    binding.clMenu.getLocationOnScreen(this)
                }
                val l = location[0]
                val t = location[1]
                val r = l + binding.clMenu.measuredWidth
                val b = t + binding.clMenu.measuredHeight
                // Bounds are half-open: for a menu with l=100 and measuredWidth 200, r=300, so
                // x=300 counts as outside while x=299 is inside.
                if (t > y || y >= b || l > x || x >= r) {
                    // 点击了外部，延时隐藏菜单
                    handler.postDelayed({
                        // The hide waits 500 ms; showMenuAt clears pending callbacks, so tapping
                        // another item within that time keeps the menu open at its new place.
                        hideMenu()
                    }, 500)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun hideMenu() {
        binding.clMenu.visibility = View.INVISIBLE
    }

    /**
     * 保存本地方案文件--菜单--点击了删除
     */
    private fun showDeleteDialog() {
        // The dialog closes only after a successful delete; on failure it stays open, so the user
        // can press OK again.
        binding.clMenu.visibility = View.INVISIBLE

        val dialog = SimpleDialog(
            activity = this,
            themeId = DialogThemes.simpleDialog,
            layoutId = R.layout.confirm_dialog,
            startDialogManager = sessionManager,
        )
        dialog.setCancelable(false)

        val confirmDialogBinding5 = dialog.showDialog<ConfirmDialogBinding5>()

        confirmDialogBinding5.tvTitle.text = getString(R.string.dialog_solution_delete_title)
        confirmDialogBinding5.tvMessage.text = getString(R.string.dialog_solution_delete_message)

        confirmDialogBinding5.btnCancel.setOnClickListener {
            // 点击了取消按钮-不删除
            dialog.dismiss()
        }
        confirmDialogBinding5.btnOk.setOnClickListener {
            // 删除方案，完成后刷新一下
            viewModel.deleteSolution {
                runOnUiThread {
                    Logger2.info("$TAG delete result $it")
                    // 刷新页面，删除成功才关闭弹窗
                    viewModel.refresh()
                    if (it) {
                        dialog.dismiss()
                    }
                }
            }

        }

    }

    /**
     * 保存本地方案文件--菜单--点击了改名
     */
    private fun showEditDialog(
    ) {
        binding.clMenu.visibility = View.INVISIBLE
        // Captured now so the report sent when the dialog closes names the solution chosen when it
        // opened.
        val keptSolutionId = viewModel.selectedIndex

        val dialog = SimpleDialog(
            activity = this,
            themeId = DialogThemes.simpleDialog,
            layoutId = R.layout.dialog_edit,
            startDialogManager = sessionManager,
        )
        dialog.setCancelable(false)

        val editDialogBinding = dialog.showDialog<EditDialogBinding>()
        editDialogBinding.let {
            it.cancelButton.setOnClickListener {
                // 点击了取消按钮-不修改
                reportSolutionAction(30135, 0, keptSolutionId)
                dialog.dismiss()
            }

            it.confirmButton.setOnClickListener {
                reportSolutionAction(30135, 1, keptSolutionId)
                // 点击了保存-触发修改，为空时提示
                val newName = editDialogBinding.editText.text.toString()
                // An empty name is rejected with a toast and the dialog stays open; any failure
                // while showing the toast is logged rather than thrown.
                if (newName.isEmpty()) {
                    runCatching {
                        startViewHelper.showToast(
                            TextToastComponent(
                                getString(R.string.message_input_empty),
                                duration = 2000,
                                priority = 10,
                            )
                        )
                    }.exceptionOrNull()?.let { Logger2.error(it, "Context.startToast") }
                } else {
                    // 修改方案名称，完成后在主线程刷新一下
                    viewModel.editSolutionName(newName, onFinish = {
                        runOnUiThread {
                            Logger2.info("$TAG edit result $it")
                            // 刷新页面，编辑成功才更新名称并关闭弹窗
                            viewModel.refresh()
                            if (it) {
                                // The text is read again on success, so the stored name matches
                                // what the field holds when the rename finishes.
                                viewModel.solutionName = editDialogBinding.editText.text.toString()
                                dialog.dismiss()
                            }
                        }
                    })
                }
            }

            // Prefilled with the name that showMenuAt stored for the selected item.
            it.editText.setText(viewModel.solutionName)
        }

    }

    /**
     * i is the solution id; it is the key into viewModel.solutionMap, and the editor and the
     * report use it as the id.
     */
    private fun showMenuAt(v: View, i: Int) {
        // 重置隐藏方案菜单的倒计时
        handler.removeCallbacksAndMessages(null)
        // 菜单浮窗在绑定的item旁边出现，y轴菜单浮窗和item对齐，且底部不超出手机屏幕高度
        val location = IntArray(2).apply {
            v.getLocationOnScreen(this)
        }

        val lp = binding.clMenu.layoutParams as ViewGroup.MarginLayoutParams
        val solution = viewModel.solutionMap[i]
        // 如果方案是内置方案则高度为2项菜单高度
        if (solution?.isBuiltIn == true) {
            viewModel.loading.set(false)
            lp.height = dpIntToPx(93)
        }
        // 如果方案是官方方案则高度为2项菜单高度
        else if (solution?.isOfficialSolution == true) {
            viewModel.loading.set(false)
            lp.height = dpIntToPx(93)
        }
        // 否则高度为3菜单高度
        else {
            viewModel.loading.set(true)
            lp.height = dpIntToPx(131)
        }
        // 出现在绑定item旁边，距离右边留12点
        lp.leftMargin = location[0] + v.width + dpIntToPx(12)
        // 计算底部y轴间隔手机屏幕高度的最大值，超过最大值取最大值
        val maxTopMargin = screenHeight - lp.height - dpIntToPx(10)
        // 取小的就是在最底部多留10点
        if (location[1] > maxTopMargin) {
            // Example: screenHeight 1080, a menu 262px tall and a 20px margin give maxTopMargin
            // 798, so an item at y=900 puts the menu at 798, while an item at y=500 keeps 500.
            lp.topMargin = maxTopMargin
        } else {
            lp.topMargin = location[1]
        }
        binding.clMenu.layoutParams = lp
        // 显示菜单浮窗
        binding.clMenu.visibility = View.VISIBLE
        // 设置viewmodel选中的item索引方便后续用到
        viewModel.selectedIndex = i
        // These two values are what the rename, restore and delete dialogs use later.
        viewModel.solutionName = viewModel.solutionMap[i]?.solutionName.toString()
    }

    private fun openSolutionEditor(i: Int) {
        // Reports before the file check, so a view event is sent even when the toast below stops
        // the editor from opening.
        reportSolutionView(i)
        val solutionResPath = get<SolutionPathProvider>()
        val customSolutionLocation = solutionResPath.mySolutionsDir
        // A solution file is named by its id; the user's directory is checked first, then the
        // built-in directory.
        val customSolutionFile = File(customSolutionLocation, i.toString())
        var actualSavedFile = customSolutionFile
        if (!actualSavedFile.exists()) {
            actualSavedFile = File(solutionResPath.builtInSolutionsDir, i.toString())
            if (!actualSavedFile.exists()) {
                Logger2.info(
                    "$TAG editSolutionCommand $i file isn't exist"
                )
                runCatching {
                    startViewHelper.showToast(
                        TextToastComponent(
                            getString(R.string.message_solution_key_invalid),
                            duration = 2000,
                            priority = 10,
                        )
                    )
                }
                    .exceptionOrNull()?.let { Logger2.error(it, "Context.startToast") }
                return
            }
        }
        val mask = intent.getStringExtra("mask") ?: ""
        // The same id is passed as both the solution being edited and the one in use, with scene
        // -1.
        startEditor(
            gameId = gameId,
            editSolutionId = i,
            currentUseSolutionId = i,
            currentUseSceneId = -1,
            mask = mask,
        )
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * 保存本地方案文件--菜单--点击了返回备份
     */
    private fun showReturnDialog() {
        // Taken before the menu hides so both report calls name the solution chosen from the menu.
        val keptSolutionId = viewModel.selectedIndex
        binding.clMenu.visibility = View.INVISIBLE

        val dialog = SimpleDialog(
            activity = this,
            themeId = DialogThemes.simpleDialog,
            layoutId = R.layout.obnodex_dialog_return_back_solution,
            startDialogManager = sessionManager,
        )
        dialog.setCancelable(false)

        // This local binding is the dialog's binding and hides the activity's binding field inside
        // this method.
        val binding = dialog.showDialog<ConfirmDialogBinding10>()
        binding.let {
            it.messageText.text = getString(R.string.dialog_solution_revert_message)
            it.titleText.text = getString(R.string.dialog_solution_revert_title)

            it.cancelButton.setOnClickListener {
                reportSolutionAction(30136, 0, keptSolutionId)
                // 点击了取消按钮，不清空
                dialog.dismiss()
            }
            // Like delete, the dialog closes only when the restore reports success; otherwise it
            // stays open after the refresh.
            it.okButton.setOnClickListener {
                reportSolutionAction(30136, 1, keptSolutionId)
                // 恢复备份，完成后在主线程刷新一下
                viewModel.returnBackSolution {
                    runOnUiThread {
                        Logger2.info("$TAG return back result $it")
                        // 刷新页面，恢复成功才关闭弹窗
                        viewModel.refresh()
                        if (it) {
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

}
