/*
 * Connects the layout-edit panel's buttons, check box, mask image and title view to a
 * ObnoDexLayoutEditViewModel. Listener callbacks from onFieldChange, setModel and invalidateAll
 * only set bits in mDirtyFlags under the object lock and request a rebind; executeBindings later
 * takes the mask and, for each observable whose bit or bit 12 or 13 is set, calls the getter,
 * re-registers the listener in that slot and applies the value through BindingAdapters,
 * CheckBoxBindingAdapters, ImageViewBindingAdapter2 or the library TextViewBindingAdapter. Views
 * without an expression are located through sViewsWithIds when the binding is constructed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.BR;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.CheckBoxBindingAdapters;
import app.binding.ImageViewBindingAdapter2;
import app.obnodex.home.ObnoDexLayoutEditViewModel;

/**
 * Binds a ObnoDexLayoutEditViewModel to the scene edit panel. Each of the model's twelve
 * observables owns one dirty bit (0..11), setting the model owns bit 12 and a full invalidation
 * owns bit 13. executeBindings re-reads and re-applies only what a set bit covers.
 */
public class SceneEditPanelBinding extends ShortcutEditBinding {

    /**
     * Null: the panel has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Places the seven unbound views by ID into slots 10–16 of the bindings array; slots 0–9
        // hold the root and the views that carry bindings or tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.scene_edit_background, 10);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.scene_edit_container, 11);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.scene_edit_content, 12);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.scene_edit_line_1, 13);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.scene_edit_title, 14);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.scene_edit_line_2, 15);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.scene_edit_line_3, 16);
    }
    // views
    @NonNull
    public final android.widget.Button actionButton;

    public SceneEditPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0–16, the highest of which comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public SceneEditPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of observable slots, matching ids 0–11 in onFieldChange; the casts fix
        // each slot to the view type the superclass constructor expects, so a layout that moves a
        // view to another slot or type throws ClassCastException here.
        super(bindingComponent, root, 12
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.FrameLayout) bindings[11]
            );
        this.addButton.setTag(null);
        this.deleteButton.setTag(null);
        this.editNameButton.setTag(null);
        this.resetButton.setTag(null);
        this.saveButton.setTag(null);
        this.expandCheckBox.setTag(null);
        // Every bound view except the mask gets its tag cleared; the mask view gets a fixed string
        // tag instead.
        this.gameViewMask.setTag("game_view_mask");
        this.rootLayout.setTag(null);
        // actionButton is the one bound view this class declares itself; it comes from slot 8 and
        // receives the value of getDeleteCommand at the end of executeBindings.
        this.actionButton = (android.widget.Button) bindings[8];
        this.actionButton.setTag(null);
        this.spView.setTag(null);
        setRootTag(root);
        // Schedules the first complete pass, so every adapter runs once even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 13 alone is enough: it is part of every mask tested in executeBindings,
                // since each one includes 0x3000.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, even just bit 13 from invalidateAll, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel; any other id leaves state untouched and returns false, and a
        // value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setModel((ObnoDexLayoutEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ObnoDexLayoutEditViewModel Model) {
        // With a null model every getter is skipped in executeBindings: all twelve listeners are
        // dropped and the adapters receive null commands, null strings and false for both boolean
        // bindings.
        this.mModel = Model;
        synchronized(this) {
            // Bit 12 (0x1000) is in every per-field mask, so swapping the model re-reads all
            // twelve observables on the next pass, which requestRebind schedules.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; slots 0–11 map one to one
        // onto dirty bits 0–11, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onSaveCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 1 :
                return onShowListCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onCheckExpandCommandChanged((androidx.databinding.ObservableField<BooleanCommand<java.lang.Boolean>>) object, fieldId);
            case 3 :
                return onDeleteCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 4 :
                return onEditCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 5 :
                return onAddVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onAddWidgetCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 7 :
                return onDeleteSceneEnableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onCurrentEditSceneNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onResetCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 10 :
                return onSceneMaskChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onCloseCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }
    private boolean onSaveCommandChanged(androidx.databinding.ObservableField<BindingCommand> ModelSaveCommand, int fieldId) {
        // Only BR._all, the id ObservableField and ObservableBoolean send on set, marks the bit; a
        // change reported under another property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowListCommandChanged(androidx.databinding.ObservableField<BindingCommand> ModelShowListCommand, int fieldId) {
        // Bit 1 later rebinds only the click command on spView; its text sits on bit 8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckExpandCommandChanged(androidx.databinding.ObservableField<BooleanCommand<java.lang.Boolean>> ModelCheckExpandCommand, int fieldId) {
        // Bit 2 rebinds only the check box's checked command.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDeleteCommandChanged(androidx.databinding.ObservableField<BindingCommand> ModelDeleteCommand, int fieldId) {
        // Bit 3 covers the click command on deleteButton; that button's enabled state is on bit 7,
        // so either can refresh alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onEditCommandChanged(androidx.databinding.ObservableField<BindingCommand> ModelEditCommand, int fieldId) {
        // Bit 4 rebinds only the editNameButton click command.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onAddVisibleChanged(androidx.databinding.ObservableBoolean ModelAddVisible, int fieldId) {
        // Bit 5 drives addButton's visibility; its click command is separate, on bit 6.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onAddWidgetCommandChanged(androidx.databinding.ObservableField<BindingCommand> ModelAddWidgetCommand, int fieldId) {
        // Bit 6 rebinds only addButton's click command.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onDeleteSceneEnableChanged(androidx.databinding.ObservableBoolean ModelDeleteSceneEnable, int fieldId) {
        // Bit 7 refreshes only the enabled state of deleteButton.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onCurrentEditSceneNameChanged(androidx.databinding.ObservableField<java.lang.String> ModelCurrentEditSceneName, int fieldId) {
        // Bit 8 rebinds only the text shown in spView.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onResetCommandChanged(androidx.databinding.ObservableField<BindingCommand> ModelResetCommand, int fieldId) {
        // Bit 9 rebinds only the resetButton click command.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onSceneMaskChanged(androidx.databinding.ObservableField<java.lang.String> ModelSceneMask, int fieldId) {
        // Bit 10 makes the next pass hand the new string to bindUrl for gameViewMask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onCloseCommandChanged(androidx.databinding.ObservableField<BindingCommand> ModelCloseCommand, int fieldId) {
        // Bit 11 rebinds only actionButton's click command.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and zeroed atomically, so callbacks arriving during this pass set bits for a
            // following pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<BindingCommand> modelSaveCommand = null;
        BindingCommand modelSaveCommandGet = null;
        androidx.databinding.ObservableField<BindingCommand> modelShowListCommand = null;
        androidx.databinding.ObservableField<BooleanCommand<java.lang.Boolean>> modelCheckExpandCommand = null;
        androidx.databinding.ObservableField<BindingCommand> modelDeleteCommand = null;
        androidx.databinding.ObservableField<BindingCommand> modelEditCommand = null;
        ObnoDexLayoutEditViewModel model = mModel;
        androidx.databinding.ObservableBoolean modelAddVisible = null;
        boolean modelAddVisibleGet = false;
        androidx.databinding.ObservableField<BindingCommand> modelAddWidgetCommand = null;
        androidx.databinding.ObservableBoolean modelDeleteSceneEnable = null;
        boolean modelDeleteSceneEnableGet = false;
        BindingCommand modelShowListCommandGet1 = null;
        androidx.databinding.ObservableField<java.lang.String> modelCurrentEditSceneName = null;
        java.lang.String modelCurrentEditSceneNameGet = null;
        BooleanCommand<java.lang.Boolean> modelCheckExpandCommandGet = null;
        androidx.databinding.ObservableField<BindingCommand> modelResetCommand = null;
        BindingCommand modelAddWidgetCommandGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelSceneMask = null;
        java.lang.String modelSceneMaskGet = null;
        BindingCommand modelResetCommandGet = null;
        BindingCommand modelDeleteCommandGet1 = null;
        BindingCommand modelEditCommandGet = null;
        androidx.databinding.ObservableField<BindingCommand> modelCloseCommand = null;
        BindingCommand modelCloseCommandGet = null;

        // 0x3fff covers bits 0–13; when none is set no getter runs, and each adapter check below
        // fails as well.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // Example: a set on the observable in slot 5 makes dirtyFlags 0x20; only the 0x3020
            // test passes, so only getEditMode is read and only addButton's visibility is
            // reapplied, whereas after setModel (0x1000) every test passes.
            if ((dirtyFlags & 0x3001L) != 0) {
                // read model.saveCommand
                if (model != null) {
                    // The value from getAddCommand fills slot 0 and is later passed to saveButton.
                    modelSaveCommand = model.getAddCommand();
                }
                // Runs with a null field too, which unregisters any observable held in slot 0 from
                // an earlier model.
                updateRegistration(0, modelSaveCommand);


                if (modelSaveCommand != null) {
                    // read model.saveCommand.get()
                    modelSaveCommandGet = modelSaveCommand.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                // read model.showListCommand
                if (model != null) {
                    // The value from getCloseCommand fills slot 1 and ends up as spView's click
                    // command.
                    modelShowListCommand = model.getCloseCommand();
                }
                updateRegistration(1, modelShowListCommand);


                if (modelShowListCommand != null) {
                    // read model.showListCommand.get()
                    modelShowListCommandGet1 = modelShowListCommand.get();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                // read model.checkExpandCommand
                if (model != null) {
                    // getCheckCommand fills slot 2, the checked command of expandCheckBox.
                    modelCheckExpandCommand = model.getCheckCommand();
                }
                updateRegistration(2, modelCheckExpandCommand);


                if (modelCheckExpandCommand != null) {
                    // read model.checkExpandCommand.get()
                    modelCheckExpandCommandGet = modelCheckExpandCommand.get();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                // read model.deleteCommand
                if (model != null) {
                    // getMoveDownCommand fills slot 3, the click command of deleteButton.
                    modelDeleteCommand = model.getMoveDownCommand();
                }
                updateRegistration(3, modelDeleteCommand);


                if (modelDeleteCommand != null) {
                    // read model.deleteCommand.get()
                    modelDeleteCommandGet1 = modelDeleteCommand.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                // read model.editCommand
                if (model != null) {
                    // getMoveUpCommand fills slot 4, the click command of editNameButton.
                    modelEditCommand = model.getMoveUpCommand();
                }
                updateRegistration(4, modelEditCommand);


                if (modelEditCommand != null) {
                    // read model.editCommand.get()
                    modelEditCommandGet = modelEditCommand.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                // read model.addVisible
                if (model != null) {
                    // getEditMode is an ObservableBoolean; when it or the model is null the local
                    // stays false, and false is what setVisibleOrGone receives for addButton.
                    modelAddVisible = model.getEditMode();
                }
                updateRegistration(5, modelAddVisible);


                if (modelAddVisible != null) {
                    // read model.addVisible.get()
                    modelAddVisibleGet = modelAddVisible.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                // read model.addWidgetCommand
                if (model != null) {
                    // getBackCommand2 fills slot 6, the click command of addButton.
                    modelAddWidgetCommand = model.getBackCommand2();
                }
                updateRegistration(6, modelAddWidgetCommand);


                if (modelAddWidgetCommand != null) {
                    // read model.addWidgetCommand.get()
                    modelAddWidgetCommandGet = modelAddWidgetCommand.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                // read model.deleteSceneEnable
                if (model != null) {
                    // getDeletable fills slot 7; a null field or model yields false for
                    // deleteButton's enabled state.
                    modelDeleteSceneEnable = model.getDeletable();
                }
                updateRegistration(7, modelDeleteSceneEnable);


                if (modelDeleteSceneEnable != null) {
                    // read model.deleteSceneEnable.get()
                    modelDeleteSceneEnableGet = modelDeleteSceneEnable.get();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                // read model.currentEditSceneName
                if (model != null) {
                    // getCurrentName fills slot 8, the text of spView.
                    modelCurrentEditSceneName = model.getCurrentName();
                }
                updateRegistration(8, modelCurrentEditSceneName);


                if (modelCurrentEditSceneName != null) {
                    // read model.currentEditSceneName.get()
                    modelCurrentEditSceneNameGet = modelCurrentEditSceneName.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                // read model.resetCommand
                if (model != null) {
                    // getRenameCommand fills slot 9, bound to resetButton.
                    modelResetCommand = model.getRenameCommand();
                }
                updateRegistration(9, modelResetCommand);


                if (modelResetCommand != null) {
                    // read model.resetCommand.get()
                    modelResetCommandGet = modelResetCommand.get();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                // read model.sceneMask
                if (model != null) {
                    // getMaskText fills slot 10, the string handed to bindUrl for gameViewMask.
                    modelSceneMask = model.getMaskText();
                }
                updateRegistration(10, modelSceneMask);


                if (modelSceneMask != null) {
                    // read model.sceneMask.get()
                    modelSceneMaskGet = modelSceneMask.get();
                }
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                // read model.closeCommand
                if (model != null) {
                    // getDeleteCommand fills slot 11, bound to actionButton.
                    modelCloseCommand = model.getDeleteCommand();
                }
                updateRegistration(11, modelCloseCommand);


                if (modelCloseCommand != null) {
                    // read model.closeCommand.get()
                    modelCloseCommandGet = modelCloseCommand.get();
                }
            }
        }
        // Each apply step uses the exact mask of the read that set its local, so a local left at
        // its null or false default by a skipped read is never written to a view.
        if ((dirtyFlags & 0x3020L) != 0) {
            // addButton takes two bindings under different bits, 5 for visibility and 6 for its
            // click command, so one can change without touching the other.
            BindingAdapters.setVisibleOrGone(this.addButton, modelAddVisibleGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            BindingAdapters.setClickCommand(this.addButton, modelAddWidgetCommandGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // deleteButton and editNameButton go through ImageViewBindingAdapter2.bindClickCommand
            // rather than BindingAdapters.setClickCommand.
            ImageViewBindingAdapter2.bindClickCommand(this.deleteButton, modelDeleteCommandGet1);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            BindingAdapters.setEnabled(this.deleteButton, modelDeleteSceneEnableGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            ImageViewBindingAdapter2.bindClickCommand(this.editNameButton, modelEditCommandGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            BindingAdapters.setClickCommand(this.resetButton, modelResetCommandGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            BindingAdapters.setClickCommand(this.saveButton, modelSaveCommandGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            CheckBoxBindingAdapters.setCheckedCommand(this.expandCheckBox, modelCheckExpandCommandGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            ImageViewBindingAdapter2.bindUrl(this.gameViewMask, modelSceneMaskGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            BindingAdapters.setClickCommand(this.actionButton, modelCloseCommandGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // The string from getCurrentName is passed through as is, so a null name reaches the
            // adapter as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spView, modelCurrentEditSceneNameGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // spView is both the title text and a click target for the value from getCloseCommand,
            // each refreshed under its own bit.
            BindingAdapters.setClickCommand(this.spView, modelShowListCommandGet1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.saveCommand
        flag 1 (0x2L): model.showListCommand
        flag 2 (0x4L): model.checkExpandCommand
        flag 3 (0x8L): model.deleteCommand
        flag 4 (0x10L): model.editCommand
        flag 5 (0x20L): model.addVisible
        flag 6 (0x40L): model.addWidgetCommand
        flag 7 (0x80L): model.deleteSceneEnable
        flag 8 (0x100L): model.currentEditSceneName
        flag 9 (0x200L): model.resetCommand
        flag 10 (0x400L): model.sceneMask
        flag 11 (0x800L): model.closeCommand
        flag 12 (0x1000L): model
        flag 13 (0x2000L): null
    flag mapping end*/
}
