/*
 * Binds a ControlViewModel2 to a panel built on HeaderBinding. It wires three click commands, two
 * arrow visibilities and a text field from five observables on the model. setItem and
 * onFieldChange only set bits in dirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, re-reads only the observables whose bits are set, re-registers them,
 * and applies just the affected views. invalidateAll sets the full-rebind bit, which every mask in
 * executeBindings includes, so one pass after it refreshes everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import com.tencent.start.AppResources.ViewIds;
import com.tencent.start.BR;
import viewmodel2.ControlViewModel2;

public class SwitchPanelBinding extends HeaderBinding {

    @Nullable
    public static final IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includes = null;
        // Only slots 7 to 15 are mapped by view id. Slots 0 to 6 are the views whose tags the
        // constructor clears.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.NOTCH_CONTAINER, 7);
        viewIdMap.put(ViewIds.HEADER_CONTAINER, 8);
        viewIdMap.put(ViewIds.TV_TITLE, 9);
        viewIdMap.put(ViewIds.VIEW_TOP_DIVIDE, 10);
        viewIdMap.put(ViewIds.GUIDELINE_LEFT_2, 11);
        viewIdMap.put(ViewIds.GUIDELINE_RIGHT_2, 12);
        viewIdMap.put(ViewIds.GUIDELINE_LEFT_3, 13);
        viewIdMap.put(ViewIds.GUIDELINE_RIGHT_3, 14);
        viewIdMap.put(ViewIds.TV_GENERAL_APP_VERSION, 15);
    }

    @NonNull
    public final ConstraintLayout containerOne;
    @NonNull
    public final ConstraintLayout containerTwo;
    @NonNull
    public final ConstraintLayout containerThree;
    // one bit per observed field (0x1..0x10), 0x20 for the view model, 0x40 for a full rebind
    public long dirtyFlags = -1;

    public SwitchPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indices 0 to 15, the highest slot used in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIdMap));
    }

    public SwitchPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 matches localFieldIds 0 to 4 in onFieldChange and the registration
        // indices in executeBindings.
        super(bindingComponent, root, 5, ((Button) bindings[1]), ((Guideline) bindings[11]), ((Guideline) bindings[13]), ((Guideline) bindings[12]), ((Guideline) bindings[14]), ((FrameLayout) bindings[8]), ((ImageView) bindings[4]), ((ImageView) bindings[6]), ((View) bindings[7]), ((TextView) bindings[15]), ((TextView) bindings[3]), ((TextView) bindings[9]), ((View) bindings[10]));
        this.backButton.setTag(null);
        this.imgRightArrow2.setTag(null);
        this.imgRightArrow3.setTag(null);
        this.containerOne = ((ConstraintLayout) bindings[0]);
        this.containerOne.setTag(null);
        this.containerTwo = ((ConstraintLayout) bindings[2]);
        this.containerTwo.setTag(null);
        this.containerThree = ((ConstraintLayout) bindings[5]);
        this.containerThree.setTag(null);
        this.tvSingleAppVersion.setTag(null);
        // Stores this binding on the root so later lookups for that view return it.
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. A value of another type there fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setItem(((ControlViewModel2) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ControlViewModel2 Item) {
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration, so each case matches one
        // observable. For example, 0 is the reset command and 3 is the status text.
        switch (localFieldId) {
            case 0:
                return onSwitchGeneralChanged(((ObservableField<BindingCommand>) object), fieldId);
            case 1:
                return onSelectSingleChanged(((ObservableBoolean) object), fieldId);
            case 2:
                return onClickBackChanged(((ObservableField<BindingCommand>) object), fieldId);
            case 3:
                return onSingleNameChanged(((ObservableField<String>) object), fieldId);
            case 4:
                return onSwitchSingleChanged(((ObservableField<BindingCommand>) object), fieldId);
        }
        return false;
    }

    public final boolean onSwitchGeneralChanged(ObservableField<BindingCommand> CommandField, int fieldId) {
        // Only a whole-object change, BR._all, marks the bit. Other field ids return false and
        // trigger nothing. The same rule holds for the four handlers below.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSelectSingleChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onClickBackChanged(ObservableField<BindingCommand> CommandField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSingleNameChanged(ObservableField<String> StringField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSwitchSingleChanged(ObservableField<BindingCommand> CommandField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared together under the lock. A change arriving while views
            // are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ControlViewModel2 Item = this.mItem;

        BindingCommand itemSwitchGeneralCommandGet;
        BindingCommand itemClickBackCommandGet;
        String itemSingleVersionNameGet;
        BindingCommand itemSwitchSingleCommandGet;
        boolean itemIsSelectSingleGetNot;
        boolean itemIsSelectSingleGet;
        // 0x7f covers all seven bits. With none set, every value is defaulted and no view below is
        // touched.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 combines full rebind (0x40), new model (0x20) and the reset-command field
            // (0x1). For example, a change only to the status text sets 0x8, so just the 0x68
            // branch runs and only the version text is rewritten.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<BindingCommand> itemSwitchGeneralCommand = (Item != null) ? Item.getResetCommand() : null;
                // Points local field 0 at this observable, so its changes return through
                // onFieldChange with id 0. A null model passes null here.
                updateRegistration(0, itemSwitchGeneralCommand);
                itemSwitchGeneralCommandGet = (itemSwitchGeneralCommand != null) ? itemSwitchGeneralCommand.get() : null;
            } else {
                itemSwitchGeneralCommandGet = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean itemIsSelectSingle = (Item != null) ? Item.getPanelVisible() : null;
                updateRegistration(1, itemIsSelectSingle);
                // A missing model or observable counts as false, which hides imgRightArrow2 and
                // shows imgRightArrow3.
                itemIsSelectSingleGet = (itemIsSelectSingle != null) ? itemIsSelectSingle.get() : false;
                itemIsSelectSingleGetNot = !itemIsSelectSingleGet;
            } else {
                itemIsSelectSingleGetNot = false;
                itemIsSelectSingleGet = false;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // Uses getStartCommand, which is bound to backButton below.
                ObservableField<BindingCommand> itemClickBackCommand = (Item != null) ? Item.getStartCommand() : null;
                updateRegistration(2, itemClickBackCommand);
                itemClickBackCommandGet = (itemClickBackCommand != null) ? itemClickBackCommand.get() : null;
            } else {
                itemClickBackCommandGet = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // The status text is written into tvSingleAppVersion; a null model leaves that
                // text null.
                ObservableField<String> itemSingleVersionName = (Item != null) ? Item.getStatusText() : null;
                updateRegistration(3, itemSingleVersionName);
                itemSingleVersionNameGet = (itemSingleVersionName != null) ? itemSingleVersionName.get() : null;
            } else {
                itemSingleVersionNameGet = null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // Uses getStopCommand, which is bound to containerTwo below.
                ObservableField<BindingCommand> itemSwitchSingleCommand = (Item != null) ? Item.getStopCommand() : null;
                updateRegistration(4, itemSwitchSingleCommand);
                itemSwitchSingleCommandGet = (itemSwitchSingleCommand != null) ? itemSwitchSingleCommand.get() : null;
            } else {
                itemSwitchSingleCommandGet = null;
            }
        } else {
            // These defaults are never applied, because each view update below checks the same
            // mask as its read.
            itemSwitchSingleCommandGet = null;
            itemSwitchGeneralCommandGet = null;
            itemIsSelectSingleGet = false;
            itemClickBackCommandGet = null;
            itemSingleVersionNameGet = null;
            itemIsSelectSingleGetNot = false;
        }
        // Each view is updated under the same mask as the value it uses, so a stale or defaulted
        // value is never written.
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapters.setClickCommand(this.backButton, itemClickBackCommandGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.setVisibleOrGone(this.imgRightArrow2, itemIsSelectSingleGet);
            BindingAdapters.setVisibleOrGone(this.imgRightArrow3, itemIsSelectSingleGetNot);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BindingAdapters.setClickCommand(this.containerTwo, itemSwitchSingleCommandGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdapters.setClickCommand(this.containerThree, itemSwitchGeneralCommandGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.tvSingleAppVersion.setText(itemSingleVersionNameGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, the full-rebind bit, which every mask in executeBindings includes.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set, including the initial -1 before the first
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

}
