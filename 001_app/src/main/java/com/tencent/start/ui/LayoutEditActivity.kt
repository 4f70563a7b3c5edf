/*
 * Lets the user edit a game's on-screen virtual control layout one scene at a time, then save it,
 * reset it, share the saved files, or leave. onCreate reads the launch extras and loads the scene
 * list asynchronously. Its callback picks a scene, binds the view-model commands and builds the
 * first layout through applyEditVirtualLayout. That method keeps exactly one layout inside
 * virtualLayout and points its edit callbacks at this activity. The move, resize, add and remove
 * callbacks gather views in four lists, which commitLayout reports and each layout swap clears.
 * Resume, focus and rotation changes walk the view tree again to apply notch insets.
 */
package com.tencent.start.ui

import app.ui2.DialogBuilder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import baseres.AppStrings
import app.startbridge.VirtualLayoutBridge
import app.cloud.CloudConfigAPI
import com.tencent.start.AppResources
import com.tencent.start.baselayout.common.EditActionListener
import com.tencent.start.baselayout.common.EditableElement
import com.tencent.start.baselayout.common.NotchAware
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.baselayout.view.BaseStartVirtualLayout
import app.alerts.startToast
import app.alerts.startToastLong
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.binding.Pair2
import app.ui.compat.runAsync
import app.ui.binding.EditPanelBinding
import app.dialog.DialogPriority
import app.alerts.hideSystemUi
import app.alerts.runOnUiIfAlive
import start.game.layout.GameLayoutCache
import app.util2.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import report2.BeaconApi
import scene.SceneListLoader
import app.data2.CloudSession
import app.download2.FileUtil
import app.download2.SystemUtils
import viewmodel2.LayoutEditViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Hosts the layout editor and receives EditActionListener callbacks from whichever layout is
 * current, because applyEditVirtualLayout registers this activity on each new layout.
 */
class LayoutEditActivity : SupportGamePluginActivity(), EditActionListener {

  companion object {
    /**
     * Launches the editor for a result. The extra keys must match the ones onCreate and
     * applyIntentBounds read back. left, top, width and height become the margins and size of the
     * game view mask.
     */
    fun Activity.start(
      requestCode: Int,
      gameId: String,
      sceneMode: Int,
      sceneId: Int,
      mask: String,
      left: Int,
      top: Int,
      width: Int,
      height: Int
    ) {
      startActivityForResult(
        Intent(
          this,
          LayoutEditActivity::class.java
        ).putExtras(
          bundleOf(
            "gameId" to gameId,
            "sceneMode" to sceneMode,
            "sceneId" to sceneId,
            "mask" to mask,
            "left" to left,
            "top" to top,
            "width" to width,
            "height" to height
          )
        ),
        requestCode
      )
    }

    /**
     * Set as the result after a successful save; the value 1 equals Activity.RESULT_FIRST_USER.
     */
    const val RESULT_MODIFIED = 1
    const val TAG7 = "LayoutEditActivity"
  }

  private var orientationListener: OrientationEventListener? = null
  /**
   * Starts at -1, which no display rotation value (0 to 3) matches, so the first orientation
   * callback always applies insets.
   */
  private var rotation = -1
  private var gameId = ""
  private var sceneMode = 0
  /**
   * Stays null until the first layout is built, so every command that works on it through ?.let
   * does nothing before loading finishes.
   */
  private var currentLayout: BaseStartVirtualLayout? = null
  /**
   * Holds the checkbox state from before a drag, so onStopDragView unchecks the box only if the
   * drag was what checked it.
   */
  private var switchWasChecked = false

  private lateinit var _binding: EditPanelBinding

  override val activityViewModel: LayoutEditViewModel by viewModel()
  private val gamePluginViewModel get() = activityViewModel
  private val layoutFileRepository: CloudSession by inject()
  private val sceneRepository: CloudConfigAPI by inject()
  private val tracker: BeaconApi by inject()

  /**
   * Each list holds a view at most once, because the callbacks check contains before adding. The
   * lists are cleared on every layout swap and read only when commitLayout builds its report.
   */
  private val movedViews = mutableListOf<View>()
  private val resizedViews = mutableListOf<View>()
  private val addedViews = mutableListOf<View>()
  private val removedViews = mutableListOf<View>()

  override val pageName: String
    get() = "LayoutEditActivity"

  override fun shouldRegisterMonitor() = false

  private fun applySceneEdit(layout: BaseStartVirtualLayout) {
    // Applies the edits stored for this game, scene mode and the layout's own scene id onto the
    // freshly built layout.
    GameLayoutCache.applySceneEdit(this, layout, gameId, sceneMode, layout.sceneId)
  }

  /**
   * Walks the tree depth first. The mask is checked first and gets the intent bounds instead of
   * notch handling. A NotchAware child receives the rotation and notch height but is not descended
   * into, and any other ViewGroup is recursed. For example, root > container > NotchAware button
   * calls onNotchChange only on the button.
   */
  private fun applyNotchInsets(view: ViewGroup, rotation: Int, notchHeight: Int) {
    (0 until view.childCount)
      .map(view::getChildAt)
      .forEach { child ->
        when {
          child == _binding.gameViewMask -> applyIntentBounds()
          child is NotchAware -> child.onNotchChange(rotation, notchHeight)
          child is ViewGroup -> applyNotchInsets(child, rotation, notchHeight)
          else -> Unit
        }
      }
  }

  private fun commitLayout(layout: BaseStartVirtualLayout): Boolean {
    // Saves the layout's current state under the same game, scene mode and scene id keys that
    // applySceneEdit reads.
    val result = GameLayoutCache.saveSceneEdit(
      this,
      layout,
      gameId,
      sceneMode,
      layout.sceneId
    )
    // The modified flag is cleared whatever saveSceneEdit returned.
    layout.setModified(false)
    // moved and resized are sent as "1" or "0" flags. Moved and resized views are listed by editId
    // and added or removed views by class simple name, each joined with commas. mapNotNull drops
    // any view that is not an EditableElement. For example, two moved views with editIds a and b
    // give moved "1" and moved_views "a,b", while empty lists give "0" and "".
    tracker.reportError(
      29741,
      -1,
      hashMapOf(
        "game_id" to gameId,
        "scene_id" to layout.sceneId.toString(),
        "result" to if (result) "1" else "0",
        "moved" to if (movedViews.isEmpty()) "0" else "1",
        "resized" to if (resizedViews.isEmpty()) "0" else "1",
        "moved_views" to movedViews.mapNotNull { (it as? EditableElement)?.editId }
          .joinToString(","),
        "resized_views" to resizedViews.mapNotNull { (it as? EditableElement)?.editId }
          .joinToString(","),
        "added_views" to addedViews.mapNotNull { if (it is EditableElement) it::class.java.simpleName else null }
          .joinToString(","),
        "removed_views" to removedViews.mapNotNull { if (it is EditableElement) it::class.java.simpleName else null }
          .joinToString(",")
      )
    )
    return result
  }

  /**
   * Wires seven view-model commands. It is called from the scene-list callback after the items and
   * selection are set, so the commands see a loaded list.
   */
  private fun bindPluginCallbacks() {
    // Runs when the scene selector reports an index and scene id. Choosing the index that is
    // already selected is ignored.
    gamePluginViewModel.setPairCommand(Pair2 { index, sceneId ->
      Logger2.debug("LayoutEditActivity Select index ${gamePluginViewModel.getSelectedPosition()} -> $index sceneId $sceneId")
      if (gamePluginViewModel.getSelectedPosition() != index) {
        // Captured before the new index is stored, so closing the dialog can roll the selector
        // back.
        val previousPosition = gamePluginViewModel.getSelectedPosition()
        gamePluginViewModel.setSelectedPosition(index)
        val sceneIdInt = sceneId.toInt()
        val layout = currentLayout
        // Unsaved edits call for a choice. The first button discards the edits and switches, the
        // second saves and then switches, and closing the dialog stays on the current scene.
        if (layout != null && layout.hasModified()) {
          val builder = DialogBuilder(
            this,
            AppResources.LayoutIds.layoutEditAlert,
            AppStrings.DialogThemes.alertTheme,
            -1,
            -1,
            sessionManager,
            DialogPriority.TWO
          )
          builder.setViewRes(AppResources.ColorIds.unsavedAlertView)
          builder.setBodyRes(AppResources.ColorIds.unsavedAlertBody)
          builder.setTitleRes(AppResources.ColorIds.unsavedAlertTitle)
          builder.setSecondRes(AppResources.ColorIds.unsavedAlertSecond)
          builder.setFirstCallback {
            gamePluginViewModel.selectItem(index, sceneIdInt)
            applyEditVirtualLayout(sceneIdInt, true)
            tracker.reportError(
              29734,
              -1,
              hashMapOf(
                "game_id" to gameId,
                "scene_id" to sceneIdInt.toString(),
                "user_select" to "1"
              )
            )
          }
          builder.setSecondCallback {
            currentLayout?.let {
              // A failed save returns before selectItem, so the unsaved layout stays on screen.
              if (!commitLayout(it)) {
                startToast(AppResources.ColorIds.saveFailedToast)
                return@setSecondCallback
              }
              setResult(RESULT_MODIFIED)
            }
            gamePluginViewModel.selectItem(index, sceneIdInt)
            applyEditVirtualLayout(sceneIdInt, true)
            tracker.reportError(
              29734,
              -1,
              hashMapOf(
                "game_id" to gameId,
                "scene_id" to sceneIdInt.toString(),
                "user_select" to "2"
              )
            )
          }
          builder.setCloseCallback {
            // Restore the previous index so the selector returns to the active scene
            gamePluginViewModel.setSelectedPosition(previousPosition)
            gamePluginViewModel.selectIndex(previousPosition)
            // The spinner moved without the field, which may still hold this index and then
            // notifies nothing on set, so the spinner is told again.
            gamePluginViewModel.selectedIndex.notifyChange()
            tracker.reportError(
              29734,
              -1,
              hashMapOf(
                "game_id" to gameId,
                "scene_id" to sceneIdInt.toString(),
                "user_select" to "0"
              )
            )
          }
          builder.build().show()
        } else {
          gamePluginViewModel.selectItem(index, sceneIdInt)
          applyEditVirtualLayout(sceneIdInt, true)
        }
        // Sent for every index change before any dialog answer, whether or not a dialog was shown.
        tracker.reportError(
          29733,
          -1,
          hashMapOf(
            "game_id" to gameId,
            "scene_id" to sceneIdInt.toString()
          )
        )
      }
    })

    // true hides the edit panel and assigns the hide animation; false shows the panel with the
    // show animation.
    gamePluginViewModel.setBooleanCommand(BooleanCommand {
      if (it) {
        _binding.layoutEdit.visibility = View.GONE
        _binding.layoutEdit.animation = AnimationUtils.loadAnimation(
          this,
          AppStrings.Anims.editPanelHide
        )
      } else {
        _binding.layoutEdit.visibility = View.VISIBLE
        _binding.layoutEdit.animation = AnimationUtils.loadAnimation(
          this,
          AppStrings.Anims.editPanelShow
        )
      }
      currentLayout?.let { layout ->
        tracker.reportError(
          29740,
          -1,
          hashMapOf(
            "game_id" to gameId,
            "scene_id" to layout.sceneId.toString(),
            "check" to if (it) "1" else "0"
          )
        )
      }
    })

    // Shows the cradle layout, then reapplies insets to the current layout's subtree only. It also
    // stores the rotation it read.
    gamePluginViewModel.setMoveDownCommand(BindingCommand {
      currentLayout?.let { layout ->
        layout.showCradleLayout()
        val notchHeight = CompatUtil.getNotchHeight(this@LayoutEditActivity)
        rotation = windowManager.defaultDisplay.rotation
        applyNotchInsets(layout, rotation, notchHeight)
      }
    })

    // Asks before resetting. Only the second button changes anything: it calls reloadLayout, which
    // rebuilds the scene without its stored edits. The other two answers only report.
    gamePluginViewModel.setRefreshCommand(BindingCommand {
      currentLayout?.let { layout ->
        tracker.reportError(
          29735,
          -1,
          hashMapOf(
            "game_id" to gameId,
            "scene_id" to layout.sceneId.toString()
          )
        )
      }
      val builder = DialogBuilder(
        this@LayoutEditActivity,
        AppResources.LayoutIds.layoutEditAlert,
        AppStrings.DialogThemes.alertTheme,
        -1,
        -1,
        sessionManager,
        DialogPriority.TWO
      )
      builder.setViewRes(AppResources.ColorIds.resetAlertView)
      builder.setBodyRes(AppResources.ColorIds.resetAlertBody)
      builder.setTitleRes(AppResources.ColorIds.resetAlertTitle)
      builder.setSecondRes(AppResources.ColorIds.resetAlertSecond)
      builder.setFirstCallback {
        currentLayout?.let { layout ->
          tracker.reportError(
            29736,
            -1,
            hashMapOf(
              "game_id" to gameId,
              "scene_id" to layout.sceneId.toString(),
              "user_select" to "1"
            )
          )
        }
      }
      builder.setSecondCallback {
        currentLayout?.let { layout ->
          reloadLayout(layout)
          tracker.reportError(
            29736,
            -1,
            hashMapOf(
              "game_id" to gameId,
              "scene_id" to layout.sceneId.toString(),
              "user_select" to "2"
            )
          )
        }
      }
      builder.setCloseCallback {
        currentLayout?.let { layout ->
          tracker.reportError(
            29736,
            -1,
            hashMapOf(
              "game_id" to gameId,
              "scene_id" to layout.sceneId.toString(),
              "user_select" to "0"
            )
          )
        }
      }
      builder.build().show()
    })

    // On success the result is set so the caller knows the layout changed. On failure only the
    // error code is reported, without the game and scene map.
    gamePluginViewModel.setSaveCommand(BindingCommand {
      currentLayout?.let { layout ->
        if (commitLayout(layout)) {
          setResult(RESULT_MODIFIED)
          startToast(AppResources.ColorIds.saveSuccessToast)
          tracker.reportError(
            29737,
            -1,
            hashMapOf(
              "game_id" to gameId,
              "scene_id" to layout.sceneId.toString(),
              "mode" to sceneMode.toString()
            )
          )
        } else {
          startToast(AppResources.ColorIds.saveFailedToast)
          tracker.reportErrorCode(29737, -1)
        }
      }
    })

    // Sharing runs only while layoutFileRepository reports isActive; otherwise the command does
    // nothing.
    gamePluginViewModel.setMoveUpCommand(BindingCommand {
      if (layoutFileRepository.isActive) {
        shareLayoutFile()
      }
    })

    // Acts as the exit path. The command is reported first. Without unsaved edits the activity
    // finishes at once; otherwise the dialog decides.
    gamePluginViewModel.setDeleteCommand(BindingCommand {
      currentLayout?.let { layout ->
        tracker.reportError(
          29738,
          -1,
          hashMapOf(
            "game_id" to gameId,
            "scene_id" to layout.sceneId.toString()
          )
        )
      }
      val layout = currentLayout
      if (layout != null && layout.hasModified()) {
        val builder = DialogBuilder(
          this,
          AppResources.LayoutIds.layoutEditAlert,
          AppStrings.DialogThemes.alertTheme,
          -1,
          -1,
          sessionManager,
          DialogPriority.TWO
        )
        builder.setViewRes(AppResources.ColorIds.unsavedAlertView)
        builder.setBodyRes(AppResources.ColorIds.unsavedAlertBody)
        builder.setTitleRes(AppResources.ColorIds.unsavedAlertTitle)
        builder.setSecondRes(AppResources.ColorIds.unsavedAlertSecond)
        // Leaves without saving and without setting a result here.
        builder.setFirstCallback {
          currentLayout?.let { current ->
            tracker.reportError(
              29739,
              -1,
              hashMapOf(
                "game_id" to gameId,
                "scene_id" to current.sceneId.toString(),
                "user_select" to "1"
              )
            )
          }
          finish()
        }
        // A failed save returns early, so the activity stays open with its edits.
        builder.setSecondCallback {
          currentLayout?.let { current ->
            val saved = commitLayout(current)
            tracker.reportError(
              29739,
              -1,
              hashMapOf(
                "game_id" to gameId,
                "scene_id" to current.sceneId.toString(),
                "user_select" to "2"
              )
            )
            if (!saved) {
              startToast(AppResources.ColorIds.saveFailedToast)
              return@setSecondCallback
            }
          }
          // Set after a successful save, and also when no current layout was committed.
          setResult(RESULT_MODIFIED)
          finish()
        }
        // Closing the dialog keeps the editor open.
        builder.setCloseCallback {
          currentLayout?.let { current ->
            tracker.reportError(
              29739,
              -1,
              hashMapOf(
                "game_id" to gameId,
                "scene_id" to current.sceneId.toString(),
                "user_select" to "0"
              )
            )
          }
        }
        builder.build().show()
      } else {
        finish()
      }
    })
  }

  @SuppressLint("RtlHardcoded")
  fun applyIntentBounds() {
    val left = intent.getIntExtra("left", 0)
    val top = intent.getIntExtra("top", 0)
    val width = intent.getIntExtra("width", -1)
    val height = intent.getIntExtra("height", -1)
    // Posting defers the change to the view's message queue. The cast requires the mask's parent
    // to be a FrameLayout, and assigning layoutParams again requests a new layout pass.
    _binding.gameViewMask.post {
      val params = _binding.gameViewMask.layoutParams as FrameLayout.LayoutParams
      params.leftMargin = left
      params.topMargin = top
      params.width = width
      params.height = height
      _binding.gameViewMask.layoutParams = params
    }
  }

  /**
   * Swallowing back means the back key never closes the editor; the delete command's flow is what
   * finishes it.
   */
  override fun onBackPressed() {
    // Do nothing
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Logger2.debug("LayoutEditActivity onCreate")
    // Returns before the binding is created, so nothing below runs for a redirected launch.
    if (redirectedToSplash) return
    _binding = DataBindingUtil.setContentView(this, AppResources.LayoutIds.activityLayoutEdit)
    _binding.viewModel = gamePluginViewModel
    val notchHeight = CompatUtil.getNotchHeight(this)
    // The listener fires on every sensor change but compares with the cached rotation, so insets
    // are reapplied only when the display rotation changes, for example from 0 to 1. notchHeight
    // is read once here and reused.
    orientationListener = object : OrientationEventListener(this) {
      override fun onOrientationChanged(orientation: Int) {
        val currentRotation = windowManager.defaultDisplay.rotation
        if (currentRotation != rotation) {
          rotation = currentRotation
          applyNotchInsets(_binding.layoutRoot, rotation, notchHeight)
        }
      }
    }
    orientationListener?.enable()

    // Without a game id the activity finishes; the listener is already enabled and is disabled in
    // onDestroy.
    gameId = intent.getStringExtra("gameId") ?: return finish()
    sceneMode = intent.getIntExtra("sceneMode", 0)
    Logger2.debug("LayoutEditActivity onCreate gameId=$gameId sceneMode=$sceneMode")
    val sceneId = intent.getIntExtra("sceneId", 0)
    val mask = intent.getStringExtra("mask") ?: ""
    // The lambda runs later with the loaded list. The lines after this call run without waiting
    // for it.
    SceneListLoader.loadSceneList(
      this,
      sceneMode,
      gameId,
      sceneId,
      mask
    ) { sceneList ->
      Logger2.debug("LayoutEditActivity onCreate sceneListSize=${sceneList.size}")
      if (sceneList.isNotEmpty()) {
        // Takes the first scene marked selected, else the first scene. If it differs from the
        // requested id the user is warned, for example requested 3 with list [1, 2] and none
        // selected gives 1 and the toast.
        val sceneSelectedId = (sceneList.firstOrNull { it.selected } ?: sceneList.first()).sceneId
        if (sceneSelectedId != sceneId) {
          startToastLong(AppResources.ColorIds.sceneMismatchToast)
        }
        gamePluginViewModel.replaceItems(sceneList)
        val sceneSelectedIndex = sceneList.indexOfFirst { it.selected }
        // indexOfFirst gives -1 when nothing is marked selected, so position 0 is used, matching
        // the first() fallback above.
        gamePluginViewModel.setSelectedPosition(if (sceneSelectedIndex >= 0) sceneSelectedIndex else 0)
        gamePluginViewModel.selectIndex(gamePluginViewModel.getSelectedPosition())
        // Callbacks are bound before loading is set, so they exist by the time the flag
        // is observed.
        bindPluginCallbacks()
        gamePluginViewModel.setLoading(true)
        // The selected scene's layout is shown from the start; later ones follow the selector.
        applyEditVirtualLayout(sceneSelectedId, true)

        tracker.reportError(
          29732,
          -1,
          hashMapOf(
            "game_id" to gameId,
            "game_scene_id" to sceneId.toString(),
            "scene_id" to sceneSelectedId.toString()
          )
        )
      } else {
        // An empty list ends the editor after the toast, so no commands are bound.
        startToast(AppResources.ColorIds.sceneListEmptyToast, 9)
        finish()
      }
    }
    applyIntentBounds()
    gamePluginViewModel.setEditing(true)
  }

  /**
   * Ends editing on the shown layout and resets the view model's selection before the base
   * teardown.
   */
  override fun onDestroy() {
    Logger2.debug("LayoutEditActivity onDestroy")
    orientationListener?.disable()
    currentLayout?.endEdit()
    gamePluginViewModel.resetSelection()
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    Logger2.debug("LayoutEditActivity onResume")
    // fitNotch runs before the notch height is read, and insets are reapplied with the current
    // rotation.
    CompatUtil.fitNotch(this)
    val notchHeight = CompatUtil.getNotchHeight(this)
    rotation = windowManager.defaultDisplay.rotation
    applyNotchInsets(_binding.layoutRoot, rotation, notchHeight)
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // Focus returns after dialogs and system overlays, so the system UI is hidden again and the
    // insets reapplied.
    if (hasFocus) {
      hideSystemUi()
      val notchHeight = CompatUtil.getNotchHeight(this)
      rotation = windowManager.defaultDisplay.rotation
      applyNotchInsets(_binding.layoutRoot, rotation, notchHeight)
    }
  }

  /**
   * Called by the current layout. Views are recorded once per layout for the save report.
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

  override fun onSelectView(view: View?) {
    Logger2.debug("LayoutEditActivity onSelectView $view")
  }

  /**
   * Forces the expand checkbox on for the length of the drag.
   */
  override fun onStartDragView(view: View) {
    Logger2.debug("LayoutEditActivity onStartDragView $view")
    switchWasChecked = _binding.expandCheckBox.isChecked
    _binding.expandCheckBox.isChecked = true
  }

  override fun onStopDragView(view: View) {
    Logger2.debug("LayoutEditActivity onStopDragView $view")
    if (!switchWasChecked) {
      _binding.expandCheckBox.isChecked = false
    }
    if (!movedViews.contains(view)) {
      movedViews.add(view)
    }
  }

  /**
   * Only records the view for the save report.
   */
  override fun onResizeView(view: View) {
    if (!resizedViews.contains(view)) {
      resizedViews.add(view)
    }
  }

  /**
   * Rebuilds the scene without restoring stored edits. Then it marks the layout held in
   * currentLayout after the swap as modified, so the reset counts as unsaved. If building fails,
   * the old layout is kept and marked instead.
   */
  fun reloadLayout(layout: BaseStartVirtualLayout) {
    applyEditVirtualLayout(layout.sceneId, false)
    currentLayout?.setModified(true)
  }

  /**
   * When restoreLayout is true, stored edits are applied before the layout is attached. If
   * createLayout2 returns null, the old layout stays but the tracking lists are still cleared.
   */
  fun applyEditVirtualLayout(sceneId: Int, restoreLayout: Boolean) {
    val layout = VirtualLayoutBridge.createLayout2(
      this,
      gameId,
      sceneMode,
      sceneId,
      0,
      true,
      false
    )
    if (layout != null) {
      layout.layoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.MATCH_PARENT
      )
      if (restoreLayout) {
        applySceneEdit(layout)
      }
      if (_binding.virtualLayout.childCount > 0) {
        _binding.virtualLayout.removeAllViews()
      }
      // The old layout loses its listener and ends editing before the new one is added. hideLayout
      // still targets the old layout, because currentLayout is swapped only afterwards.
      currentLayout?.setEditActionListener(null)
      currentLayout?.endEdit()
      _binding.virtualLayout.addView(layout)
      currentLayout?.hideLayout()
      currentLayout = layout
      currentLayout?.showLayout()
      currentLayout?.setEditActionListener(this)
    }
    // Cleared on every call, so each report covers only edits made since the last layout swap.
    movedViews.clear()
    resizedViews.clear()
    addedViews.clear()
    removedViews.clear()
  }

  /**
   * Lists only the direct entries of filesDir/game/<gameId>/scene/, without recursion. A missing
   * directory makes listFiles return null and gives an empty list; any thrown error is logged and
   * also gives an empty list.
   */
  fun getLayoutFiles(): ArrayList<File> {
    val files = runCatching {
      File("$filesDir/game/$gameId/scene/").listFiles()?.let { arrayListOf(*it) } ?: arrayListOf()
    }.getOrElse {
      Logger2.errorWithCause(it, "$TAG7 Error when getLayoutFiles")
      arrayListOf()
    }
    return files
  }

  fun shareLayoutFile() {
    // Read on the calling thread before the background work starts.
    val uid = layoutFileRepository.id
    // Zipping runs off the main thread. The toast and share intent go back through
    // runOnUiIfAlive.
    runAsync {
      val files = getLayoutFiles()
      // Locale.US keeps the timestamp digits ASCII in the zip file name.
      val time = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.US).format(Date())
      val file = File(cacheDir, "start.layout.$gameId.$uid.$time.zip")
      val filename = file.absolutePath
      val zipResult = FileUtil.zipFiles(files, filename)
      runOnUiIfAlive {
        if (!zipResult) {
          Logger2.error("$TAG7 Error when zipLayoutFiles")
          startToast(AppResources.ColorIds.shareFailedToast)
        } else {
          // getUriForFile throws IllegalArgumentException for a file outside the provider's
          // configured paths, and startActivity can throw when no app handles the intent. Both end
          // in onFailure with the failure toast.
          runCatching {
            val uri = FileProvider.getUriForFile(
              this,
              SystemUtils.getFileProviderAuthority(this),
              file
            )
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "application/zip"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(shareIntent)
          }.onFailure {
            Logger2.errorWithCause(it, "$TAG7 Error when shareLayoutFile")
            startToast(AppResources.ColorIds.shareFailedToast)
          }
        }
      }
    }
  }
}
