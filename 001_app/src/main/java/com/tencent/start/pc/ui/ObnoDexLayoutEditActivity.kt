/*
 * Hosts a full-screen editor for one virtual control layout of a game. onCreate reads the game and
 * solution ids from the intent and looks up the solution's name and ancestor in the official or
 * personal cache. It then fills the view model's scene list, picks a starting scene and builds the
 * layout through a posted loadLayout call. initCommands wires the view-model commands to dialogs
 * that save, switch, rename, delete or reset scenes, and every save goes through commitLayout. The
 * EditActionListener callbacks fill four view lists that loadLayout clears, and rotation, resume
 * and focus changes rerun updateNotchLayout to resize the game mask.
 */
package com.tencent.start.pc.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil

import app.ui2.DialogBuilder
import app.startbridge.VirtualLayoutBridge
import obnodex.cache.ObnoDexGameLayoutCache
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.ui.binding.BaseQueueStateBinding as ConfirmDialogBinding
import app.ui.binding.EditDialogBinding
import app.ui.binding.ShortcutEditBinding
import app.ui.binding.ViewModelBinding6 as ViewModelBinding
import app.download2.DeviceInfo
import app.dialog.DialogPriority
import app.util2.Logger2 as Logger
import report2.BeaconApi
import app.alerts.getDoubleNotchScreenRatio
import app.alerts.getNotchedScreenRatio
import app.alerts.getScreenRatio
import app.alerts.hideSystemUi
import app.solution.SolutionDataCache
import app.storage.KeyValueStore
import app.toast.TextToastComponent
import app.obnodex.home.ObnoDexLayoutEditViewModel

import com.tencent.start.R
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.baselayout.common.EditActionListener
import com.tencent.start.baselayout.common.EditableElement
import com.tencent.start.baselayout.common.NotchAware
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.baselayout.utils.ViewUtil
import com.tencent.start.baselayout.view.BaseStartVirtualLayout

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own EditActionListener. loadLayout registers the activity on each newly built
 * layout, so the drag, resize, add and remove callbacks below fire for the layout currently shown.
 */
class ObnoDexLayoutEditActivity : ObnoDexRecoverableActivity(), EditActionListener {

    companion object {
        const val TAG = "ObnoDexLayoutEditActivity"

        /**
         * Starts the editor for a result. The extra keys must match the names onCreate reads. An
         * empty mask string is passed through to setMaskText unchanged.
         */
        fun Activity.startForResult(
            requestCode: Int,
            gameId: String,
            editSolutionId: Int,
            currentUseSolutionId: Int,
            currentUseSceneId: Int,
            mask: String = "",
        ) {
            // The result comes back to the caller's onActivityResult under requestCode. It is
            // RESULT_CHANGED only after a successful save.
            startActivityForResult(
                Intent(
                    this,
                    ObnoDexLayoutEditActivity::class.java
                ).apply {
                    putExtras(
                        bundleOf(
                            "gameId" to gameId,
                            "editSolutionId" to editSolutionId,
                            "currentUseSolutionId" to currentUseSolutionId,
                            "currentUseSceneId" to currentUseSceneId,
                            "mask" to mask,
                        )
                    )
                },
                requestCode
            )
        }

        /**
         * Uses the same extras as startForResult but starts without a request code.
         * FLAG_ACTIVITY_FORWARD_RESULT makes the editor's setResult go to whoever started the
         * calling activity for a result, so the caller should itself have been started that way.
         */
        fun Activity.startEditor(
            gameId: String,
            editSolutionId: Int,
            currentUseSolutionId: Int,
            currentUseSceneId: Int,
            mask: String = "",
        ) {
            startActivity(
                Intent(
                    this,
                    ObnoDexLayoutEditActivity::class.java
                ).apply {
                    putExtras(
                        bundleOf(
                            "gameId" to gameId,
                            "editSolutionId" to editSolutionId,
                            "currentUseSolutionId" to currentUseSolutionId,
                            "currentUseSceneId" to currentUseSceneId,
                            "mask" to mask,
                        )
                    )
                    addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                }
            )
        }

        /**
         * Passed to setResult with no data intent after a save succeeds. Its value 1 equals
         * Activity.RESULT_FIRST_USER.
         */
        const val RESULT_CHANGED = 1

        /**
         * About 1.778. It is the default in getAspectRatio and is compared with getScreenRatio in
         * getNotchFlags.
         */
        const val ASPECT_RATIO_16_9 = 16 / 9f
    }

    /**
     * Assigned first thing in onCreate after super. The orientation listener, the drag callbacks
     * and updateNotchLayout all read it, so none of them may run before that assignment.
     */
    private lateinit var _binding: ShortcutEditBinding

    /**
     * Enabled in onCreate and disabled in onDestroy. It is kept so it can be turned off even when
     * onCreate finishes early.
     */
    private var orientationListener: OrientationEventListener? = null

    /**
     * Null until loadLayout succeeds for the first time. Several commands check it and skip their
     * save or report while it is null.
     */
    private var currentLayout: BaseStartVirtualLayout? = null

    /**
     * Holds the grid checkbox state from before a drag began, so onStopDragView can put it back.
     */
    private var wasGridChecked: Boolean = false

    private val editViewModel: ObnoDexLayoutEditViewModel by viewModel()

    /**
     * Resolved from Koin when the activity object is constructed, not lazily like the injected
     * fields around it.
     */
    private val preferences: KeyValueStore = get()

    private val reporter: BeaconApi by inject()

    /**
     * -1 is not a real Surface rotation. The first orientation event therefore always differs from
     * it and triggers a notch update.
     */
    private var rotation = -1

    private var gameId: String = ""

    /**
     * The next four lists each hold a view at most once. They are cleared on every loadLayout and
     * read only by commitLayout's report, so they describe edits since the last rebuild, including
     * edits already saved.
     */
    private val movedViews = ArrayList<View>()

    private val resizedViews = ArrayList<View>()

    private val addedViews = ArrayList<View>()

    private val removedViews = ArrayList<View>()

    override val pageName: String
        get() = TAG

    override val activityViewModel: ObnoDexLayoutEditViewModel
        get() = editViewModel

    /**
     * Records a view the layout added. The contains check keeps repeat callbacks for the same view
     * from being listed twice.
     */
    override fun onAddView(view: View) {
        if (!addedViews.contains(view)) {
            addedViews.add(view)
        }
    }

    override fun onRemoveView(view: View) {
        if (!removedViews.contains(view)) {
            removedViews.add(view)
        }
    }

    /**
     * Forces the grid checkbox on for the length of a drag and remembers the previous state first.
     */
    override fun onStartDragView(view: View) {
        Logger.d("${TAG} onStartDragView $view")
        wasGridChecked = _binding.expandCheckBox.isChecked
        _binding.expandCheckBox.isChecked = true
    }

    /**
     * Turns the checkbox off again only if it was off before the drag. A grid the user had enabled
     * stays on.
     */
    override fun onStopDragView(view: View) {
        Logger.d("${TAG} onStopDragView $view")
        if (!wasGridChecked) {
            _binding.expandCheckBox.isChecked = false
        }
        if (!movedViews.contains(view)) {
            movedViews.add(view)
        }
    }

    override fun onResizeView(view: View) {
        if (!resizedViews.contains(view)) {
            resizedViews.add(view)
        }
    }

    override fun onSelectView(view: View?) {
        Logger.d("$TAG onSelectView $view")
    }

    /**
     * Returns false to opt this page out of the tracking the base class controls through this
     * flag.
     */
    override fun shouldTrackVisibility(): Boolean {
        return false
    }

    override fun onBackPressed() {
        // The back key is ignored on this screen.
    }

    /**
     * Steps that can fail call finish() and return. The orientation listener is already enabled by
     * then, and onDestroy disables it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = DataBindingUtil.setContentView(
            this,
            R.layout.obnodex_activity_edit
        )
        _binding.model = activityViewModel

        // Read once here and captured by the listener. Later rotations reuse this height without
        // measuring the notch again.
        val notchHeight = CompatUtil.getNotchHeight(this)
        orientationListener = object : OrientationEventListener(this) {

            override fun onOrientationChanged(orientation: Int) {
                // onOrientationChanged fires for small sensor changes. Acting only when the
                // display rotation changes limits notch updates to real turns, such as 0 to 1 for
                // ROTATION_90.
                val newRotation = windowManager.defaultDisplay.rotation
                if (newRotation != rotation) {
                    rotation = newRotation
                    updateNotchLayout(_binding.rootLayout, rotation, notchHeight)
                }
            }
        }.apply {
            enable()
        }

        // 0 is the missing-extra default and is rejected just below.
        activityViewModel.layoutId = intent.getIntExtra("editSolutionId", 0)
        // The return inside run leaves onCreate itself, not only the lambda.
        gameId = intent.getStringExtra("gameId") ?: run {
            Logger.e("$TAG oncreate gameId is null")
            finish()
            return
        }
        if (activityViewModel.layoutId == 0) {
            Logger.e("$TAG oncreate fail 1")
            finish()
            return
        }
        // Official and personal solutions are looked up in separate maps. An id missing from its
        // map leaves the name null and the pending id at -1, and the check below then finishes the
        // activity.
        if (SolutionDataCache.isOfficialSolutionId(activityViewModel.layoutId)) {
            activityViewModel.defaultName.set(
                activityViewModel.repository.officialSolutions[activityViewModel.layoutId]?.solutionName
            )
            activityViewModel.pendingItemId =
                activityViewModel.repository.officialSolutions[activityViewModel.layoutId]?.ancestorId
                    ?: -1
        } else {
            activityViewModel.defaultName.set(
                activityViewModel.repository.mySolutions[activityViewModel.layoutId]?.solutionName
            )
            activityViewModel.pendingItemId =
                activityViewModel.repository.mySolutions[activityViewModel.layoutId]?.ancestorId
                    ?: -1
        }
        // Both the name and the ancestor id must be present. Either one missing ends the editor
        // before any command is wired.
        if (activityViewModel.defaultName.get().isNullOrEmpty() || activityViewModel.pendingItemId == -1) {
            Logger.e("$TAG oncreate fail 2")
            finish()
            return
        }

        // The commands are wired before refreshItems and selectItem, so they are in place by the
        // time the scene list is bound.
        initCommands()

        if (!activityViewModel.refreshItems()) {
            Logger.e("$TAG oncreate fail 3")
            finish()
            return
        }

        // The scene in use is preselected only when the solution being edited is the one currently
        // in use. Otherwise -1 is passed, meaning no specific scene.
        if (intent.getIntExtra("currentUseSolutionId", -1) == activityViewModel.layoutId) {
            activityViewModel.selectItem(intent.getIntExtra("currentUseSceneId", -1))
        } else {
            activityViewModel.selectItem(-1)
        }

        // Posting delays the build until after the current main-thread work, once the container
        // view is attached, so the layout is not built during onCreate.
        _binding.virtualLayout.post {
            loadLayout()
        }

        val mask = intent.getStringExtra("mask") ?: ""
        activityViewModel.setMaskText(mask)
        activityViewModel.setEditMode(true)
    }

    /**
     * Binds each view-model command to this activity. The lambdas read currentLayout and
     * selectedItemId when they run, not when they are created.
     */
    private fun initCommands() {
        val activity = this

        // The clicked scene's id goes through selectScene, so unsaved-change prompts also apply to
        // list clicks.
        activityViewModel.setItemClickCommand(BooleanCommand { scene ->
            activity.selectScene(scene.sceneId.get())
        })
        // check true hides the edit panel and false shows it, each with its own animation. The
        // report below is sent only once a layout exists.
        activityViewModel.setCheckCommand(BooleanCommand { check ->
            if (check) {
                _binding.editLayout.visibility = View.GONE
                _binding.editLayout.animation = AnimationUtils
                    .loadAnimation(activity, baseui.R.anim.layout_hide)
            } else {
                _binding.editLayout.visibility = View.VISIBLE
                _binding.editLayout.animation = AnimationUtils
                    .loadAnimation(activity, baseui.R.anim.layout_visible)
            }
            if (currentLayout != null) {
                // Reported as 1 for personal solutions and 0 for official ones. The same rule is
                // repeated in every report below.
                val solutionType = if (!SolutionDataCache.isOfficialSolutionId(activityViewModel.layoutId)) 1 else 0
                reporter.reportErrorWithPayload(
                    29740,
                    -1,
                    mapOf(
                        "scene_id" to activityViewModel.selectedItemId.toString(),
                        "check" to if (check) "1" else "0",
                        "solution_id" to activityViewModel.layoutId.toString(),
                        "solution_type" to solutionType.toString(),
                    )
                )
            }
        })

        // After the layout switches to its cradle view, the notch update runs again with a freshly
        // read rotation and notch height so the changed children are positioned.
        activityViewModel.setBackCommand(BindingCommand {
            currentLayout?.let { layout ->
                layout.showCradleLayout()
                val notchHeight = CompatUtil.getNotchHeight(activity)
                rotation = windowManager.defaultDisplay.rotation
                updateNotchLayout(layout, rotation, notchHeight)
            }
        })

        // Shows a reset confirmation dialog. Only the confirm button changes anything: it calls
        // saveIfModified. Cancel and close only report, with user_select values 1 and 0.
        activityViewModel.setRenameCommand(BindingCommand {
            val solutionType = if (!SolutionDataCache.isOfficialSolutionId(activityViewModel.layoutId)) 1 else 0
            if (currentLayout != null) {
                reporter.reportErrorWithPayload(
                    29735,
                    -1,
                    mapOf(
                        "scene_id" to activityViewModel.selectedItemId.toString(),
                        "solution_id" to activityViewModel.layoutId.toString(),
                        "solution_type" to solutionType.toString(),
                    )
                )
            }
            DialogBuilder(
                context = activity,
                layout = R.layout.dialog_cloud_pc_alert,
                theme = baseui.R.style.CommonDialog,
                width = -1,
                height = -1,
                sessionManager = sessionManager,
                priority = DialogPriority.TOP_INNER_DIALOG,
            ).apply {
                setTitle(getString(R.string.layout_reset_title))
                setMessage(getString(R.string.layout_reset_message))
                // An empty body leaves the message as the dialog's only text. The unsaved-changes
                // dialog in the delete command uses the opposite arrangement.
                setBody("")
                setFirst(getString(R.string.layout_reset_cancel))
                setSecondText(getString(R.string.layout_reset_confirm))
                setFirstCallback {
                    if (currentLayout != null) {
                        reporter.reportErrorWithPayload(
                            29736,
                            -1,
                            mapOf(
                                "scene_id" to activityViewModel.selectedItemId.toString(),
                                "user_select" to "1",
                                "solution_id" to activityViewModel.layoutId.toString(),
                                "solution_type" to solutionType.toString(),
                            )
                        )
                    }
                }
                setSecondCallback {
                    if (currentLayout != null) {
                        // saveIfModified reloads the layout and marks it modified when
                        // deleteLayoutItem succeeds. This makes the next switch or exit ask about
                        // unsaved changes.
                        saveIfModified()
                        reporter.reportErrorWithPayload(
                            29736,
                            -1,
                            mapOf(
                                "scene_id" to activityViewModel.selectedItemId.toString(),
                                "user_select" to "2",
                                "solution_id" to activityViewModel.layoutId.toString(),
                                "solution_type" to solutionType.toString(),
                            )
                        )
                    }
                }
                setCloseCallback {
                    if (currentLayout != null) {
                        reporter.reportErrorWithPayload(
                            29736,
                            -1,
                            mapOf(
                                "scene_id" to activityViewModel.selectedItemId.toString(),
                                "user_select" to "0",
                                "solution_id" to activityViewModel.layoutId.toString(),
                                "solution_type" to solutionType.toString(),
                            )
                        )
                    }
                }
            }.build().show()
        })

        // Saves the current scene and stays on the screen. Nothing happens when no layout is
        // loaded.
        activityViewModel.setAddCommand(BindingCommand {
            currentLayout?.let { layout ->
                if (commitLayout(layout)) {
                    // Saving here marks the result changed, so it stays changed even if the user
                    // later leaves through discard.
                    setResult(RESULT_CHANGED)
                    // Toast failures are logged and swallowed so that a failed toast cannot abort
                    // the save path. Every toast in this class uses the same pattern.
                    runCatching {
                        val text = getString(R.string.layout_save_success)
                        startViewHelper.showToast(TextToastComponent(text, duration = 2000, priority = 10))
                    }.onFailure {
                        Logger.exception(it, "Context.startToast")
                    }
                    val solutionType = if (!SolutionDataCache.isOfficialSolutionId(activityViewModel.layoutId)) 1 else 0
                    reporter.reportErrorWithPayload(
                        29737,
                        -1,
                        mapOf(
                            "scene_id" to activityViewModel.selectedItemId.toString(),
                            "solution_id" to activityViewModel.layoutId.toString(),
                            "solution_type" to solutionType.toString(),
                        )
                    )
                } else {
                    runCatching {
                        val text = getString(R.string.layout_save_failed)
                        startViewHelper.showToast(TextToastComponent(text, duration = 2000, priority = 10))
                    }.onFailure {
                        Logger.exception(it, "Context.startToast")
                    }
                    // The failure report carries no payload, unlike the success report just above.
                    reporter.reportError(
                        29737,
                        -1,
                    )
                }
            }
        })

        // Acts as the exit button. With unsaved changes it asks whether to save or discard.
        // Otherwise, including when no layout is loaded, it finishes at once.
        activityViewModel.setDeleteCommand(BindingCommand {
            if (currentLayout != null) {
                val solutionType = if (!SolutionDataCache.isOfficialSolutionId(activityViewModel.layoutId)) 1 else 0
                reporter.reportErrorWithPayload(
                    29738,
                    -1,
                    mapOf(
                        "scene_id" to activityViewModel.selectedItemId.toString(),
                        "solution_id" to activityViewModel.layoutId.toString(),
                        "solution_type" to solutionType.toString(),
                    )
                )
            }
            if (currentLayout?.hasModified() == true) {
                val solutionType = if (!SolutionDataCache.isOfficialSolutionId(activityViewModel.layoutId)) 1 else 0
                DialogBuilder(
                    context = activity,
                    layout = R.layout.dialog_cloud_pc_alert,
                    theme = baseui.R.style.CommonDialog,
                    width = -1,
                    height = -1,
                    sessionManager = sessionManager,
                    priority = DialogPriority.TOP_INNER_DIALOG,
                ).apply {
                    setTitle(getString(R.string.layout_unsaved_title))
                    setMessage("")
                    setBody(getString(R.string.layout_unsaved_message))
                    setFirst(getString(R.string.layout_unsaved_discard))
                    setSecondText(getString(R.string.layout_unsaved_save))
                    // Discard finishes without calling setResult, so the caller sees any result
                    // set earlier or else the default cancelled result.
                    setFirstCallback {
                        if (currentLayout != null) {
                            reporter.reportErrorWithPayload(
                                29739,
                                -1,
                                mapOf(
                                    "scene_id" to activityViewModel.selectedItemId.toString(),
                                    "user_select" to "1",
                                    "solution_id" to activityViewModel.layoutId.toString(),
                                    "solution_type" to solutionType.toString(),
                                )
                            )
                        }
                        finish()
                    }
                    // A failed save shows a toast and returns, keeping the editor open with the
                    // edits still in place.
                    setSecondCallback {
                        currentLayout?.let { layout ->
                            val saved = commitLayout(layout)
                            reporter.reportErrorWithPayload(
                                29739,
                                -1,
                                mapOf(
                                    "scene_id" to activityViewModel.selectedItemId.toString(),
                                    "user_select" to "2",
                                    "solution_id" to activityViewModel.layoutId.toString(),
                                    "solution_type" to solutionType.toString(),
                                )
                            )
                            if (!saved) {
                                runCatching {
                                    val text = getString(R.string.layout_save_failed)
                                    startViewHelper.showToast(TextToastComponent(text, duration = 2000, priority = 10))
                                }.onFailure {
                                    Logger.exception(it, "Context.startToast")
                                }
                                return@setSecondCallback
                            }
                        }
                        // Set only when commitLayout returned true.
                        setResult(RESULT_CHANGED)
                        finish()
                    }
                    // Closing the dialog only reports, and the editor stays open.
                    setCloseCallback {
                        if (currentLayout != null) {
                            reporter.reportErrorWithPayload(
                                29739,
                                -1,
                                mapOf(
                                    "scene_id" to activityViewModel.selectedItemId.toString(),
                                    "user_select" to "0",
                                    "solution_id" to activityViewModel.layoutId.toString(),
                                    "solution_type" to solutionType.toString(),
                                )
                            )
                        }
                    }
                }.build().show()
            } else {
                finish()
            }
        })

        // Opens a rename dialog prefilled with the current name. The dialog can't be cancelled
        // from outside, so only its two buttons close it.
        activityViewModel.moveUpCommand.set(BindingCommand {
            SimpleDialog(
                activity = this,
                themeId = baseui.R.style.CommonDialog,
                layoutId = R.layout.dialog_edit,
                startDialogManager = sessionManager,
                dialogPriority = DialogPriority.TOP_INNER_DIALOG,
            ).also { dialog ->
                dialog.setCancelable(false)
                val binding = dialog.showDialog<EditDialogBinding>()
                binding.cancelButton.setOnClickListener {
                    dialog.dismiss()
                }
                binding.confirmButton.setOnClickListener {
                    val newName = binding.editText.text.toString()
                    // An empty name shows a toast and leaves the dialog open. A name made only of
                    // spaces is not empty and is passed on.
                    if (newName.isEmpty()) {
                        runCatching {
                            val text = getString(R.string.layout_name_empty)
                            startViewHelper.showToast(TextToastComponent(text, duration = 2000, priority = 10))
                        }.onFailure {
                            Logger.exception(it, "Context.startToast")
                        }
                    } else {
                        activityViewModel.renameSelectedItem(newName)
                        dialog.dismiss()
                    }
                }
                // The text is filled after the listeners are attached. Confirm reads the field at
                // click time, so the order here does not affect it.
                binding.editText.setText(activityViewModel.getLayoutName())
            }
        })

        // Opens a delete confirmation. The dialog closes only when deletion succeeds, and then the
        // layout is rebuilt for whatever scene is selected afterwards.
        activityViewModel.moveDownCommand.set(BindingCommand {
            SimpleDialog(
                activity = this,
                themeId = baseui.R.style.CommonDialog,
                layoutId = R.layout.obnodex_dialog_delete_scene,
                startDialogManager = sessionManager,
                dialogPriority = DialogPriority.TOP_INNER_DIALOG,
            ).also { dialog ->
                dialog.setCancelable(false)
                val binding = dialog.showDialog<ConfirmDialogBinding>()
                binding.tvTitle.text = getString(R.string.layout_delete_title)
                binding.tvContent.text = getString(R.string.layout_delete_message)
                binding.btnCancel.setOnClickListener {
                    dialog.dismiss()
                }
                binding.btnOk.setOnClickListener {
                    if (activityViewModel.deleteSelectedItem()) {
                        loadLayout()
                        dialog.dismiss()
                    }
                }
            }
        })

        // Shows the scene list bound to the same view model, so list clicks reach the item-click
        // command set above.
        activityViewModel.closeCommand.set(BindingCommand {
            SimpleDialog(
                activity = this,
                themeId = R.style.EditMenuDialog,
                layoutId = R.layout.obnodex_dialog_scene_list,
                startDialogManager = sessionManager,
            ).also { dialog ->
                (dialog.showDialog<ViewModelBinding>()).setViewModel(activityViewModel)
                dialog.setCancelable(true)
                // Anchors the list to the top-start corner and pushes it down 44dp.
                dialog.window?.setGravity(Gravity.START or Gravity.TOP)
                // The attributes are changed and then assigned back, because Window.setAttributes
                // is what applies the change to the shown window.
                dialog.window?.attributes?.apply {
                    y = ViewUtil.dp2px(activity, 44f)
                }.let {
                    dialog.window?.attributes = it
                }
            }
        })
    }

    /**
     * Clears the view model's items, stops rotation callbacks and ends editing on the last layout
     * before the base teardown.
     */
    override fun onDestroy() {
        activityViewModel.clearItems()
        orientationListener?.disable()
        currentLayout?.endEdit()
        super.onDestroy()
    }

    /**
     * Reads the stored scale type, default 1, and drops types the screen does not support, as
     * shown by getNotchFlags. With flags 9, a stored 2 fails bit 2 and becomes 8. Bit 8 is then
     * set, so 8 is returned. Because getNotchFlags always sets bit 8, the final check never turns
     * 8 into 1.
     */
    fun getScaleType(): Int {
        var scaleType = preferences.getInt("key_scale_type", 1)
        Logger.i("$TAG getScaleType read scaleType $scaleType")
        val notchFlags = getNotchFlags()
        if (scaleType == 2 && (notchFlags and 2) == 0) {
            scaleType = 8
        }
        if (scaleType == 4 && (notchFlags and 4) == 0) {
            scaleType = 8
        }
        return if (scaleType != 8 || (notchFlags and 8) != 0) scaleType else 1
    }

    /**
     * Returns 1 or 8, which is 9, for an exact 16:9 ratio or no notch, and 7 or 8, which is 15,
     * otherwise. So scale types 2 and 4 survive getScaleType only on notched screens that are not
     * exactly 16:9.
     */
    fun getNotchFlags(): Int {
        val flags = if (getScreenRatio() == ASPECT_RATIO_16_9 || CompatUtil.getNotchHeight(this) <= 0) 1 else 7
        return flags or 8
    }

    /**
     * fitNotch runs before the update so the children are positioned against the window as it
     * stands after resume.
     */
    override fun onResume() {
        super.onResume()
        CompatUtil.fitNotch(this)
        val notchHeight = CompatUtil.getNotchHeight(this)
        rotation = windowManager.defaultDisplay.rotation
        updateNotchLayout(_binding.rootLayout, rotation, notchHeight)
    }

    /**
     * Focus often comes back after a dialog or system overlay closes. The system UI is hidden
     * again and the notch layout recomputed with the current rotation.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUi()
        }
        if (hasFocus) {
            val notchHeight = CompatUtil.getNotchHeight(this)
            rotation = windowManager.defaultDisplay.rotation
            updateNotchLayout(_binding.rootLayout, rotation, notchHeight)
        }
    }

    /**
     * Applies the cached edit data for this solution and the selected scene to a new layout. It is
     * called before the layout is attached.
     */
    fun saveLayout(layout: BaseStartVirtualLayout) {
        ObnoDexGameLayoutCache.applyEditLayout(
            layout,
            activityViewModel.layoutId,
            activityViewModel.selectedItemId
        )
    }

    /**
     * Rebuilds the editable layout for the selected scene from cache. Any edits not committed are
     * dropped. If createDefaultLayout returns null, the old layout stays attached, but the edit
     * lists are still cleared.
     */
    fun loadLayout() {
        VirtualLayoutBridge.createDefaultLayout(
            this,
            gameId,
            0,
            0,
            true,
            false,
        )?.apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            )
            saveLayout(this)
            if (_binding.virtualLayout.childCount > 0) {
                _binding.virtualLayout.removeAllViews()
            }
            // The old layout's listener is removed and its editing ended before the swap, so stale
            // callbacks cannot fill the lists after they are cleared below.
            currentLayout?.setEditActionListener(null)
            currentLayout?.endEdit()
            _binding.virtualLayout.addView(this)
            // Runs on the previous layout, which removeAllViews has already detached.
            // currentLayout is then pointed at the new one.
            currentLayout?.hideLayout()
            currentLayout = this
            // Called on the new layout, the receiver of apply. The listener is set only after it
            // is shown.
            showLayout()
            currentLayout?.setEditActionListener(this@ObnoDexLayoutEditActivity)
        }
        movedViews.clear()
        resizedViews.clear()
        addedViews.clear()
        removedViews.clear()
    }

    /**
     * Walks the view tree depth first. The game mask is matched first and is resized rather than
     * notified. A child that is NotchAware is notified and its own children are not visited. Other
     * view groups are searched recursively.
     */
    fun updateNotchLayout(group: ViewGroup, rotation: Int, notchHeight: Int) {
        for (idx in 0 until group.childCount) {
            val child = group.getChildAt(idx)
            when (child) {
                _binding.gameViewMask -> setupMaskView(rotation)
                is NotchAware -> child.onNotchChange(rotation, notchHeight)
                is ViewGroup -> updateNotchLayout(child, rotation, notchHeight)
            }
        }
    }

    /**
     * Despite the name, this saves nothing. When deleteLayoutItem returns true, the layout is
     * rebuilt and flagged as modified. When it returns false, nothing changes.
     */
    fun saveIfModified() {
        if (activityViewModel.deleteLayoutItem()) {
            loadLayout()
            currentLayout?.setModified(true)
        }
    }

    /**
     * Saves the layout for this solution and scene and returns the cache's result. The modified
     * flag is cleared even when the save fails. The lists are not cleared here, so a second commit
     * reports the same views again.
     */
    fun commitLayout(virtualLayout: BaseStartVirtualLayout): Boolean {
        return ObnoDexGameLayoutCache.saveEditLayout(
            virtualLayout = virtualLayout,
            matchId = activityViewModel.layoutId,
            solutionId = activityViewModel.selectedItemId,
        ).also {
            virtualLayout.setModified(false)
            // Moved and resized views are reported by editId, added and removed ones by class
            // name. Any view that is not an EditableElement is left out, so a list holding only
            // such views is sent as an empty string.
            reporter.reportErrorWithPayload(
                29741,
                -1,
                mapOf(
                    "scene_id" to activityViewModel.selectedItemId.toString(),
                    "result" to if (it) "1" else "0",
                    "moved" to if (movedViews.isEmpty()) "0" else "1",
                    "resized" to if (resizedViews.isEmpty()) "0" else "1",
                    "moved_views" to movedViews.mapNotNull { editable ->
                        (editable as? EditableElement)?.editId
                    }.joinToString(separator = ","),
                    "resized_views" to resizedViews.mapNotNull { editable ->
                        (editable as? EditableElement)?.editId
                    }.joinToString(separator = ","),
                    "added_views" to addedViews.mapNotNull { editable ->
                        if (editable is EditableElement) {
                            editable::class.java.simpleName
                        } else {
                            null
                        }
                    }.joinToString(separator = ","),
                    "removed_views" to removedViews.mapNotNull { editable ->
                        if (editable is EditableElement) {
                            editable::class.java.simpleName
                        } else {
                            null
                        }
                    }.joinToString(separator = ","),
                )
            )
        }
    }

    /**
     * Returns 16:9 for scale type 1 or any unknown type. Types 2, 4 and 8 take the double-notch,
     * notched and full screen ratios.
     */
    fun getAspectRatio(scaleType: Int): Float {
        var aspectRatio = ASPECT_RATIO_16_9
        when (scaleType) {
            2 -> aspectRatio = getDoubleNotchScreenRatio()
            4 -> aspectRatio = getNotchedScreenRatio()
            8 -> aspectRatio = getScreenRatio()
            else -> Unit
        }
        return aspectRatio
    }

    @SuppressLint("RtlHardcoded")
    fun setupMaskView(rotation: Int) {
        // Uses the landscape dimensions whatever the current rotation, so the mask is sized for
        // landscape.
        val (width, height) = get<DeviceInfo>().run { getLandscapeWidth() to getLandscapeHeight() }
        val scaleType = getScaleType()
        val aspectRatio = getAspectRatio(scaleType)
        // Fits the ratio inside the screen. On 2400x1080 with 16:9, 2.22 is not below 1.78, so the
        // mask is 1920x1080. On 1920x1200, 1.6 is below 1.78, so it is 1920x1080. A ratio of 0
        // gives -1 by -1, which is MATCH_PARENT.
        val (viewWidth, viewHeight) = when {
            aspectRatio == 0f -> -1 to -1
            width / height.toFloat() < aspectRatio -> width to (width / aspectRatio).toInt()
            else -> (height * aspectRatio).toInt() to height
        }
        val gameView = (_binding.gameViewMask.layoutParams as FrameLayout.LayoutParams)
        gameView.width = viewWidth
        gameView.height = viewHeight
        if (scaleType == 4) {
            // The notched ratio puts the mask on the side given by the rotation.
            gameView.gravity = if (rotation == Surface.ROTATION_90) {
                Gravity.RIGHT
            } else {
                Gravity.LEFT
            }
        } else {
            // All other scale types center the mask.
            gameView.gravity = Gravity.CENTER
        }
        _binding.gameViewMask.layoutParams = gameView
        Logger.i("$TAG setupMaskView with screen($width x $height) screenRotation $rotation gameViewMask($viewWidth x $viewHeight)")
    }

    /**
     * Handles a scene request. -1 asks the view model for a fallback scene. Any other id switches
     * scenes, first asking about unsaved edits.
     */
    fun selectScene(sceneId: Int) {
        Logger.d("$TAG Select sceneId $sceneId")
        if (sceneId == -1) {
            // Grid size 0 with a valid id recurses once with that id. Sizes 1 and 2 show different
            // toasts, and any other value does nothing.
            val (gridSize, sceneIdNormal) = activityViewModel.resolveGridSize()
            when (gridSize) {
                0 -> {
                    if (sceneIdNormal != -1) {
                        selectScene(sceneIdNormal)
                    }
                }

                1 -> {
                    runCatching {
                        val text = getString(R.string.scene_unavailable)
                        startViewHelper.showToast(TextToastComponent(text, duration = 2000, priority = 10))
                    }.onFailure {
                        Logger.exception(it, "Context.startToast")
                    }
                }

                2 -> {
                    runCatching {
                        val text = getString(R.string.scene_not_supported)
                        startViewHelper.showToast(TextToastComponent(text, duration = 2000, priority = 10))
                    }.onFailure {
                        Logger.exception(it, "Context.startToast")
                    }
                }

                else -> {}
            }
        } else {
            // Selecting the scene that is already active does nothing, not even a report.
            if (activityViewModel.selectedItemId != sceneId) {
                if (currentLayout?.hasModified() == true) {
                    val solutionType = if (!SolutionDataCache.isOfficialSolutionId(activityViewModel.layoutId)) 1 else 0
                    DialogBuilder(
                        context = this,
                        layout = R.layout.dialog_cloud_pc_alert,
                        theme = baseui.R.style.CommonDialog,
                        width = -1,
                        height = -1,
                        sessionManager = sessionManager,
                        priority = DialogPriority.TOP_INNER_DIALOG,
                    ).apply {
                        setTitle(getString(R.string.layout_unsaved_title))
                        setMessage(getString(R.string.layout_unsaved_message))
                        setBody("")
                        setFirst(getString(R.string.layout_unsaved_discard))
                        setSecondText(getString(R.string.layout_unsaved_save))
                        // Discard switches scenes right away. loadLayout rebuilds from cache, so
                        // the edits are lost. The report is sent after the switch and so carries
                        // the new scene id.
                        setFirstCallback {
                            activityViewModel.selectItem(sceneId)
                            loadLayout()
                            reporter.reportErrorWithPayload(
                                29734,
                                -1,
                                mapOf(
                                    "scene_id" to activityViewModel.selectedItemId.toString(),
                                    "user_select" to "1",
                                    "solution_id" to activityViewModel.layoutId.toString(),
                                    "solution_type" to solutionType.toString(),
                                )
                            )
                        }
                        // A failed save keeps both the scene and the edits. Only a successful
                        // save, or having no layout at all, leads to the switch.
                        setSecondCallback {
                            currentLayout?.let { layout ->
                                if (!commitLayout(layout)) {
                                    runCatching {
                                        val text = getString(R.string.layout_save_failed)
                                        startViewHelper.showToast(TextToastComponent(text, duration = 2000, priority = 10))
                                    }.onFailure {
                                        Logger.exception(it, "Context.startToast")
                                    }
                                    return@setSecondCallback
                                }
                                // RESULT_CHANGED is set only after a successful save. The
                                // switch happens afterwards.
                                setResult(RESULT_CHANGED)
                            }
                            activityViewModel.selectItem(sceneId)
                            loadLayout()
                            reporter.reportErrorWithPayload(
                                29734,
                                -1,
                                mapOf(
                                    "scene_id" to activityViewModel.selectedItemId.toString(),
                                    "user_select" to "2",
                                    "solution_id" to activityViewModel.layoutId.toString(),
                                    "solution_type" to solutionType.toString(),
                                )
                            )
                        }
                        // Closing the dialog leaves the current scene selected and only reports.
                        setCloseCallback {
                            reporter.reportErrorWithPayload(
                                29734,
                                -1,
                                mapOf(
                                    "scene_id" to activityViewModel.selectedItemId.toString(),
                                    "user_select" to "0",
                                    "solution_id" to activityViewModel.layoutId.toString(),
                                    "solution_type" to solutionType.toString(),
                                )
                            )
                        }
                    }.build().show()
                } else {
                    activityViewModel.selectItem(sceneId)
                    loadLayout()
                }
                // Sent right after the dialog appears, before any choice is made. In the dialog
                // case it therefore carries the old scene id. In the direct case the switch has
                // already happened and it carries the new one.
                reporter.reportErrorWithPayload(
                    29733,
                    -1,
                    mapOf(
                        "scene_id" to activityViewModel.selectedItemId.toString(),
                    )
                )
            }
        }
    }
}
