/*
 * Binds an ItemViewModel to a tips layout with two buttons and a check box, pushing the model's
 * four observables onto those views. A long of dirty bits records what changed: bits 0–3 come from
 * onFieldChange when an observed field fires, bit 4 from setModel and bit 5 from invalidateAll.
 * executeBindings takes and clears that mask, re-reads only the observables whose own bit or bit 4
 * or 5 is set, re-registers listeners on them, and applies each result through the shared binding
 * adapters. Construction runs mapBindings first, which fills the view array that the second
 * constructor unpacks.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.BR;
import app.binding.BindingAdapters;
import app.binding.BooleanCommand;
import app.binding.BindingCommand;
import app.binding.CheckBoxBindingAdapters;
import app.viewdata.ItemViewModel;

public class ItemTipsBinding extends QueueDialogBinding {

    /**
     * Null because the layout has no included layouts to map; it is passed straight to
     * mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the IDs of views without bound expressions to slots 4–8 of the bindings array so
        // mapBindings can place them by ID; slots 0–3 hold the root, the check box and the two
        // buttons.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tips_content, 4);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tips_title, 5);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tips_message, 6);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tips_button_layout, 7);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tips_float_view, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemTipsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 9 views into slots 0–8 of the inflated tree; the count must exceed the highest
        // slot used in sViewsWithIds or the array would be too short.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemTipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields this binding can listen to, matching local ids 0–3
        // in onFieldChange; each slot is cast to the view type the superclass expects, so a layout
        // whose view in that slot has another type fails here with ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.tencent.start.pc.game.floatball.view.ObnoDexFloatViewImpl) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // The two buttons get fixed string tags, while the root and the check box have their tags
        // reset to null.
        this.firstButton.setTag("first_button");
        this.secondButton.setTag("second_button");
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipsCheckBox.setTag(null);
        // Registers this binding on the root view, then invalidateAll schedules a first full pass
        // so every adapter runs once, even with no model set yet.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces, rather than ORs, the mask with bit 5; that bit is part of every mask checked
        // in executeBindings (0x31, 0x32, 0x34, 0x38), so it forces all four bindings to refresh.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the writers use; any set bit, even bit 5 alone, means
        // executeBindings still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is accepted: it is routed through setModel and true is returned; any other
        // id changes nothing and returns false. A value that is not an ItemViewModel fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setModel((ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ItemViewModel Model) {
        // A null model is allowed: executeBindings then skips every getter, drops the four
        // listeners and passes null commands and false visibility to the adapters.
        this.mModel = Model;
        synchronized(this) {
            // Bit 4 lies in every per-field mask, so a new model re-reads all four observables;
            // requestRebind schedules executeBindings instead of running it here.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, 0 to 3; an
        // unknown slot returns false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onItemNoTipsCommandChanged((androidx.databinding.ObservableField<BooleanCommand<java.lang.Boolean>>) object, fieldId);
            case 1 :
                return onItemClickChanged((androidx.databinding.ObservableField<BooleanCommand<ItemViewModel>>) object, fieldId);
            case 2 :
                return onItemCloseCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 3 :
                return onItemTipsVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onItemNoTipsCommandChanged(androidx.databinding.ObservableField<BooleanCommand<java.lang.Boolean>> ModelItemNoTipsCommand, int fieldId) {
        // Only a whole-object change (BR._all, the id ObservableField sends on set) marks bit 0;
        // other property ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemClickChanged(androidx.databinding.ObservableField<BooleanCommand<ItemViewModel>> ModelItemClick, int fieldId) {
        // Same rule for slot 1: bit 1 later rebinds only the second button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemCloseCommandChanged(androidx.databinding.ObservableField<BindingCommand> ModelItemCloseCommand, int fieldId) {
        // Slot 2 sets bit 2, which later rebinds only the first button's click command.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemTipsVisibleChanged(androidx.databinding.ObservableBoolean ModelItemTipsVisible, int fieldId) {
        // Slot 3 sets bit 3, which later touches only the check box visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that lands while bindings run sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<BooleanCommand<java.lang.Boolean>> modelItemNoTipsCommand = null;
        androidx.databinding.ObservableField<BooleanCommand<ItemViewModel>> modelItemClick = null;
        ItemViewModel model = mModel;
        androidx.databinding.ObservableBoolean modelItemTipsVisible = null;
        boolean modelItemTipsVisibleGet = false;
        BindingCommand modelItemCloseCommandGet = null;
        androidx.databinding.ObservableField<BindingCommand> modelItemCloseCommand = null;
        BooleanCommand<java.lang.Boolean> modelItemNoTipsCommandGet1 = null;
        BooleanCommand<ItemViewModel> modelItemClickGet = null;

        // 0x3f covers bits 0–5; with nothing set no getter runs, and every adapter check below
        // fails too.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: if only slot 1 fired, dirtyFlags is 0x2; 0x2 & 0x31 is 0, so this block is
            // skipped and the check box command stays as it was, while the 0x32 block below runs.
            if ((dirtyFlags & 0x31L) != 0) {
                // read model.noTipsCommand
                if (model != null) {
                    modelItemNoTipsCommand = model.getNoTipsCommand();
                }
                // Called even when the field is null so an observable from a previous model is
                // unregistered; with a field, later set calls reach onFieldChange with slot 0.
                updateRegistration(0, modelItemNoTipsCommand);


                if (modelItemNoTipsCommand != null) {
                    // read model.noTipsCommand.get()
                    modelItemNoTipsCommandGet1 = modelItemNoTipsCommand.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read model.clickCommandWithParam
                if (model != null) {
                    modelItemClick = model.getClickCommandWithParam();
                }
                updateRegistration(1, modelItemClick);


                if (modelItemClick != null) {
                    // read model.clickCommandWithParam.get()
                    modelItemClickGet = modelItemClick.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read model.closeCommand
                if (model != null) {
                    modelItemCloseCommand = model.getCloseCommand();
                }
                updateRegistration(2, modelItemCloseCommand);


                if (modelItemCloseCommand != null) {
                    // read model.closeCommand.get()
                    modelItemCloseCommandGet = modelItemCloseCommand.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read model.tipsVisible
                if (model != null) {
                    modelItemTipsVisible = model.getTipsVisible();
                }
                updateRegistration(3, modelItemTipsVisible);


                if (modelItemTipsVisible != null) {
                    // read model.tipsVisible.get()
                    modelItemTipsVisibleGet = modelItemTipsVisible.get();
                }
            }
        }
        // Each adapter runs under the same mask as the read that produced its value, so a skipped
        // read never feeds a default null or false into a view.
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setClickCommand(this.firstButton, modelItemCloseCommandGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The model itself is passed as the command parameter, alongside the command read from
            // it.
            BindingAdapters.setClickCommandWithValue(this.secondButton, modelItemClickGet, model);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            CheckBoxBindingAdapters.setCheckedCommand(this.tipsCheckBox, modelItemNoTipsCommandGet1);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The check box gets two independent bindings: its checked command from bit 0 and its
            // visibility from bit 3.
            BindingAdapters.setVisible(this.tipsCheckBox, modelItemTipsVisibleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.noTipsCommand
        flag 1 (0x2L): model.clickCommandWithParam
        flag 2 (0x4L): model.closeCommand
        flag 3 (0x8L): model.tipsVisible
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
