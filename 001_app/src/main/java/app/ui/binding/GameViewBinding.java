/*
 * Binds a scene-editing layout to a SceneViewModel, wiring click, long-click and checked commands,
 * visibility, enablement, a text and an image URL from thirteen observables on the model. Each
 * observable has a registration slot from 0 to 12 and a matching dirty bit. A change callback sets
 * that bit, setGameInfo sets 0x2000 and invalidateAll sets 0x4000, and requestRebind leads to
 * executeBindings. That pass snapshots and clears the flags under the lock. It then re-reads and
 * re-registers only the observables whose own bit or a global bit is set, and pushes each fresh
 * value into its view through the app's binding adapters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.CheckBoxBindingAdapters;
import app.binding.ImageViewBindingAdapter2;
import viewmodel2.SceneViewModel;

public class GameViewBinding extends GameEditBinding {
  @Nullable
  public static final IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray sparseIndices;

  static {
    // Ids listed here have no binding expressions and fill slots 10 to 16. Slots 0 to 9 hold the
    // ten views whose tags the constructor resets, root included, so the 17 passed to mapBindings
    // covers both ranges.
    sparseIndices = new SparseIntArray();
    sparseIndices.put(AppResources.ViewIds.GAME_VIEW_MASK_COVER, 10);
    sparseIndices.put(AppResources.ViewIds.VIRTUAL_LAYOUT, 11);
    sparseIndices.put(AppResources.ViewIds.LAYOUT_EDIT, 12);
    sparseIndices.put(AppResources.ViewIds.VIEW_DIV1, 13);
    sparseIndices.put(AppResources.ViewIds.TV_TIP, 14);
    sparseIndices.put(AppResources.ViewIds.VIEW_DIV2, 15);
    sparseIndices.put(AppResources.ViewIds.VIEW_DIV3, 16);
  }

  // views
  @NonNull
  public final Button actionButton;

  /**
   * Every writer and the snapshot in executeBindings guard this field with this object's lock; it
   * starts with every bit set, and the constructor's invalidateAll narrows it to 0x4000.
   */
  public long dirtyFlags = -1;

  public GameViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, sparseIndices));
  }

  public GameViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 13 is the number of observable slots, matching cases 0 to 12 in onFieldChange and the
    // thirteen updateRegistration calls in executeBindings.
    super(bindingComponent, root, 13
        , (Button) bindings[6]
        , (ImageView) bindings[4]
        , (ImageView) bindings[3]
        , (Button) bindings[5]
        , (Button) bindings[7]
        , (CheckBox) bindings[9]
        , (ImageView) bindings[1]
        , (View) bindings[10]
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[14]
        , (View) bindings[13]
        , (View) bindings[15]
        , (View) bindings[16]
        , (FrameLayout) bindings[11]
    );
    btnAdd.setTag(null);
    btnDelete.setTag(null);
    btnEditName.setTag(null);
    btnReset.setTag(null);
    btnSave.setTag(null);
    checkExpand.setTag(null);
    gameViewMask.setTag("game_view_mask");
    layoutRoot.setTag(null);
    // actionButton is held by this class rather than the parent; executeBindings gives it the
    // close command.
    this.actionButton = (Button) bindings[8];
    this.actionButton.setTag(null);
    tvSp.setTag(null);
    setRootTag(root);
    // Sets 0x4000 so the first pass runs every block, binding null commands and false flags until
    // a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4000 lies inside every per-view mask, each of which is 0x6000 plus a slot bit (0x7000
      // for close), so one pass refreshes all views and registrations.
      dirtyFlags = 0x4000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only BR.viewModel is accepted; any other id leaves the binding untouched and returns false.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setGameInfo((SceneViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGameInfo(@Nullable SceneViewModel GameInfo) {
    // Replacing the model sets 0x2000, which every mask also contains. The next pass therefore
    // moves each registration from the old model's observables to the new ones, and
    // notifyPropertyChanged informs listeners on this binding itself.
    this.gameInfo = GameInfo;
    synchronized(this) {
      dirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration, so case N must stay in step with the
    // slot used for the same getter in executeBindings; an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeSave((ObservableField<BindingCommand>) object, fieldId);
      case 1 :
        return onChangeShowList((ObservableField<BindingCommand>) object, fieldId);
      case 2 :
        return onChangeCheckExpand((ObservableField<BooleanCommand<Boolean>>) object, fieldId);
      case 3 :
        return onChangeDelete((ObservableField<BindingCommand>) object, fieldId);
      case 4 :
        return onChangeEdit((ObservableField<BindingCommand>) object, fieldId);
      case 5 :
        return onChangeAddVisible((ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeAddWidget((ObservableField<BindingCommand>) object, fieldId);
      case 7 :
        return onChangeDeleteSceneEnable((ObservableBoolean) object, fieldId);
      case 8 :
        return onChangeCurrentEditSceneName((ObservableField<String>) object, fieldId);
      case 9 :
        return onChangeExport((ObservableField<BindingCommand>) object, fieldId);
      case 10 :
        return onChangeReset((ObservableField<BindingCommand>) object, fieldId);
      case 11 :
        return onChangeSceneMask((ObservableField<String>) object, fieldId);
      case 12 :
        return onChangeClose((ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler below reacts only to BR._all, the id an ObservableField or ObservableBoolean
   * reports on set. It ORs in its own slot bit and returns true so the library requests a rebind;
   * other ids leave the flags alone and return false.
   */
  private boolean onChangeSave(ObservableField<BindingCommand> saveCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeShowList(ObservableField<BindingCommand> showListCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCheckExpand(ObservableField<BooleanCommand<Boolean>> checkExpandCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDelete(ObservableField<BindingCommand> deleteCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeEdit(ObservableField<BindingCommand> editCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Example: addVisible.set(true) arrives here with BR._all and sets 0x20, and the next pass
   * re-reads the flag and updates only btnAdd's visibility.
   */
  private boolean onChangeAddVisible(ObservableBoolean addVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeAddWidget(ObservableField<BindingCommand> addWidgetCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeDeleteSceneEnable(ObservableBoolean deleteSceneEnable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeCurrentEditSceneName(ObservableField<String> currentEditSceneName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeExport(ObservableField<BindingCommand> exportCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeReset(ObservableField<BindingCommand> resetCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSceneMask(ObservableField<String> sceneMask, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeClose(ObservableField<BindingCommand> closeCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // 0x1000 is the slot 12 bit; together with the two global bits it forms the 0x7000 mask
        // used for the close command.
        dirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The local copy shadows the field. Reading and zeroing it in one locked step means a change
    // that arrives mid-pass sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bits 0x1-0x1000 mark the observables by registration slot, 0x2000 a new view model, 0x4000 a full rebind.
    SceneViewModel cfgGameInfo = gameInfo;
    // These null or false defaults reach the views when the model or one of its observables is
    // null. A value whose read block is skipped is never used, because each view update below
    // tests the same mask as its read.
    BindingCommand cfgCloseRun = null;
    boolean cfgDeleteSceneEnableGet = false;
    BindingCommand cfgSaveRun = null;
    boolean cfgAddVisibleGet = false;
    ObservableField<BooleanCommand<Boolean>> cfgGameInfoCheckExpandCommand = null;
    ObservableField<BindingCommand> cfgGameInfoAddWidgetCommand = null;
    BindingCommand cfgAddWidgetCommandRun = null;
    String cfgSceneMaskGet = null;
    ObservableBoolean cfgGameInfoDeleteSceneEnable = null;
    BindingCommand cfgDeleteCommandRun = null;
    ObservableField<BindingCommand> cfgGameInfoSaveCommand = null;
    BindingCommand cfgEditCommandRun = null;
    ObservableField<BindingCommand> cfgGameInfoShowListCommand = null;
    ObservableField<BindingCommand> cfgGameInfoEditCommand = null;
    String cfgCurrentEditSceneNameGet = null;
    ObservableField<String> cfgGameInfoSceneMask = null;
    BindingCommand cfgShowListCommandRun = null;
    ObservableField<BindingCommand> cfgGameInfoResetCommand = null;
    ObservableField<BindingCommand> cfgGameInfoExportCommand = null;
    ObservableField<String> cfgGameInfoCurrentEditSceneName = null;
    ObservableField<BindingCommand> cfgGameInfoCloseCommand = null;
    BooleanCommand<Boolean> cfgCheckExpandCommandRun = null;
    BindingCommand cfgExportCommandRun = null;
    ObservableField<BindingCommand> cfgGameInfoDeleteCommand = null;
    ObservableBoolean cfgGameInfoAddVisible = null;
    BindingCommand cfgResetCommandRun = null;

    // 0x7fff covers all fifteen bits, so a pass with no flags skips the read phase entirely; the
    // view phase below then does nothing either.
    if ((dirtyFlags & 0x7fffL) != 0) {


      // Worked case: flags 0x1 after a save-command change pass only this 0x6001 test, so only the
      // save observable is re-read and only btnSave's click command is rebound. Flags 0x2000 pass
      // every block.
      if ((dirtyFlags & 0x6001L) != 0) {

        cfgGameInfoSaveCommand = cfgGameInfo != null ? cfgGameInfo.getSaveCommand() : null;
        // updateRegistration moves the slot 0 listener to the observable now returned, or drops it
        // when the model or getter yields null, so later set calls on it keep reaching
        // onFieldChange.
        updateRegistration(0, cfgGameInfoSaveCommand);


        cfgSaveRun = cfgGameInfoSaveCommand != null ? cfgGameInfoSaveCommand.get() : null;
      }
      if ((dirtyFlags & 0x6002L) != 0) {

        cfgGameInfoShowListCommand = cfgGameInfo != null ? cfgGameInfo.getShowListCommand() : null;
        updateRegistration(1, cfgGameInfoShowListCommand);


        cfgShowListCommandRun = cfgGameInfoShowListCommand != null ? cfgGameInfoShowListCommand.get() : null;
      }
      if ((dirtyFlags & 0x6004L) != 0) {

        cfgGameInfoCheckExpandCommand = cfgGameInfo != null ? cfgGameInfo.getCheckExpandCommand() : null;
        updateRegistration(2, cfgGameInfoCheckExpandCommand);


        cfgCheckExpandCommandRun = cfgGameInfoCheckExpandCommand != null ? cfgGameInfoCheckExpandCommand.get() : null;
      }
      if ((dirtyFlags & 0x6008L) != 0) {

        cfgGameInfoDeleteCommand = cfgGameInfo != null ? cfgGameInfo.getDeleteCommand() : null;
        updateRegistration(3, cfgGameInfoDeleteCommand);


        cfgDeleteCommandRun = cfgGameInfoDeleteCommand != null ? cfgGameInfoDeleteCommand.get() : null;
      }
      if ((dirtyFlags & 0x6010L) != 0) {

        cfgGameInfoEditCommand = cfgGameInfo != null ? cfgGameInfo.getEditCommand() : null;
        updateRegistration(4, cfgGameInfoEditCommand);


        cfgEditCommandRun = cfgGameInfoEditCommand != null ? cfgGameInfoEditCommand.get() : null;
      }
      if ((dirtyFlags & 0x6020L) != 0) {

        cfgGameInfoAddVisible = cfgGameInfo != null ? cfgGameInfo.getAddVisible() : null;
        updateRegistration(5, cfgGameInfoAddVisible);


        // A null model or observable passes false to the visibility adapter for btnAdd.
        cfgAddVisibleGet = cfgGameInfoAddVisible != null ? cfgGameInfoAddVisible.get() : false;
      }
      if ((dirtyFlags & 0x6040L) != 0) {

        cfgGameInfoAddWidgetCommand = cfgGameInfo != null ? cfgGameInfo.getAddWidgetCommand() : null;
        updateRegistration(6, cfgGameInfoAddWidgetCommand);


        cfgAddWidgetCommandRun = cfgGameInfoAddWidgetCommand != null ? cfgGameInfoAddWidgetCommand.get() : null;
      }
      if ((dirtyFlags & 0x6080L) != 0) {

        cfgGameInfoDeleteSceneEnable = cfgGameInfo != null ? cfgGameInfo.getDeleteSceneEnable() : null;
        updateRegistration(7, cfgGameInfoDeleteSceneEnable);


        // A null model or observable passes false to setEnabled for btnDelete.
        cfgDeleteSceneEnableGet = cfgGameInfoDeleteSceneEnable != null ? cfgGameInfoDeleteSceneEnable.get() : false;
      }
      if ((dirtyFlags & 0x6100L) != 0) {

        cfgGameInfoCurrentEditSceneName = cfgGameInfo != null ? cfgGameInfo.getCurrentEditSceneName() : null;
        updateRegistration(8, cfgGameInfoCurrentEditSceneName);


        cfgCurrentEditSceneNameGet = cfgGameInfoCurrentEditSceneName != null ? cfgGameInfoCurrentEditSceneName.get() : null;
      }
      if ((dirtyFlags & 0x6200L) != 0) {

        cfgGameInfoExportCommand = cfgGameInfo != null ? cfgGameInfo.getExportCommand() : null;
        updateRegistration(9, cfgGameInfoExportCommand);


        cfgExportCommandRun = cfgGameInfoExportCommand != null ? cfgGameInfoExportCommand.get() : null;
      }
      if ((dirtyFlags & 0x6400L) != 0) {

        cfgGameInfoResetCommand = cfgGameInfo != null ? cfgGameInfo.getResetCommand() : null;
        updateRegistration(10, cfgGameInfoResetCommand);


        cfgResetCommandRun = cfgGameInfoResetCommand != null ? cfgGameInfoResetCommand.get() : null;
      }
      if ((dirtyFlags & 0x6800L) != 0) {

        cfgGameInfoSceneMask = cfgGameInfo != null ? cfgGameInfo.getSceneMask() : null;
        updateRegistration(11, cfgGameInfoSceneMask);


        cfgSceneMaskGet = cfgGameInfoSceneMask != null ? cfgGameInfoSceneMask.get() : null;
      }
      if ((dirtyFlags & 0x7000L) != 0) {

        cfgGameInfoCloseCommand = cfgGameInfo != null ? cfgGameInfo.getCloseCommand() : null;
        updateRegistration(12, cfgGameInfoCloseCommand);


        cfgCloseRun = cfgGameInfoCloseCommand != null ? cfgGameInfoCloseCommand.get() : null;
      }
    }
    // Each view gets exactly the value computed above in this pass.
    if ((dirtyFlags & 0x6040L) != 0) {

      BindingAdapters.setClickCommand(this.btnAdd, cfgAddWidgetCommandRun);
    }
    if ((dirtyFlags & 0x6020L) != 0) {

      BindingAdapters.setVisibleOrGone(this.btnAdd, cfgAddVisibleGet);
    }
    if ((dirtyFlags & 0x6008L) != 0) {

      ImageViewBindingAdapter2.bindClickCommand(this.btnDelete, cfgDeleteCommandRun);
    }
    if ((dirtyFlags & 0x6080L) != 0) {

      BindingAdapters.setEnabled(this.btnDelete, cfgDeleteSceneEnableGet);
    }
    if ((dirtyFlags & 0x6010L) != 0) {

      ImageViewBindingAdapter2.bindClickCommand(this.btnEditName, cfgEditCommandRun);
    }
    if ((dirtyFlags & 0x6400L) != 0) {

      BindingAdapters.setClickCommand(this.btnReset, cfgResetCommandRun);
    }
    if ((dirtyFlags & 0x6001L) != 0) {

      BindingAdapters.setClickCommand(this.btnSave, cfgSaveRun);
    }
    // btnSave carries two independent commands: click on slot 0 (0x1) and long click on slot 9
    // (0x200), so a change to one does not rebind the other.
    if ((dirtyFlags & 0x6200L) != 0) {

      BindingAdapters.setLongClickCommand(this.btnSave, cfgExportCommandRun);
    }
    if ((dirtyFlags & 0x6004L) != 0) {

      // checkExpand receives a BooleanCommand through its own adapter rather than a plain click
      // command.
      CheckBoxBindingAdapters.bindCheckedCommand(this.checkExpand, cfgCheckExpandCommandRun);
    }
    if ((dirtyFlags & 0x6800L) != 0) {

      // The scene mask string goes to bindUrl on gameViewMask; null is passed when the model or
      // observable is absent.
      ImageViewBindingAdapter2.bindUrl(this.gameViewMask, cfgSceneMaskGet);
    }
    if ((dirtyFlags & 0x7000L) != 0) {

      BindingAdapters.setClickCommand(this.actionButton, cfgCloseRun);
    }
    if ((dirtyFlags & 0x6100L) != 0) {

      // tvSp gets both the scene name text (0x100) and the show-list click (0x2), each refreshed
      // on its own bit.
      TextViewBindingAdapter.setText(this.tvSp, cfgCurrentEditSceneNameGet);
    }
    if ((dirtyFlags & 0x6002L) != 0) {

      BindingAdapters.setClickCommand(this.tvSp, cfgShowListCommandRun);
    }
  }
}
