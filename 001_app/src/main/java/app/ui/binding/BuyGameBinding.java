/*
 * Connects a two-button dialog layout to a DialogViewModel through data binding, turning its two
 * observable command fields into button click handlers. A long of dirty bits records what changed:
 * 0x1 and 0x2 for the two command fields, 0x4 for a new view model and 0x8 for a full
 * invalidation. Setters and field callbacks only set bits and request a rebind. executeBindings
 * later reads and clears the bits, re-registers listeners on the current command fields and pushes
 * the commands to the buttons.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

import viewmodel2.DialogViewModel;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;

public class BuyGameBinding extends ItemViewModelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final Button button;
    @NonNull
    public final Button leaveOut;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BuyGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public BuyGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots, ids 0 and 1, matching the updateRegistration calls and
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
        );
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        this.leaveOut = (Button) bindings[2];
        this.leaveOut.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns the flags instead of ORing them in; 0x8 falls in both masks used by
            // executeBindings (0xd and 0xe), so both commands are re-read.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogViewModel ViewModel) {

        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model re-reads both command fields and moves
            // the listener registrations to its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the buy-game command field
        // and 1 for the leave-out one. Any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBuyGameCommand((ObservableField<BindingCommand>) object, fieldId);
            case 1 :
                return onChangeLeaveOutCommand((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeBuyGameCommand(ObservableField<BindingCommand> ViewModelBuyGameCommand, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set reports) marks the field
        // dirty; returning true makes the caller schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLeaveOutCommand(ObservableField<BindingCommand> ViewModelLeaveOutCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use, so a change
        // arriving mid-pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogViewModel localviewModel0 = viewModel;
        BindingCommand localviewModelLeaveOutCommandBindingCommand = null;
        BindingCommand localviewModelBuyGameCommandBindingCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1 | 0x4 | 0x8, so the buy-game command is re-read when its field changed,
            // the view model changed or everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<BindingCommand> localviewModelBuyGameCommand = null;
                if (localviewModel0 != null) {
                    localviewModelBuyGameCommand = localviewModel0.getBuyGameCommand();
                }
                // Moves the listener in slot 0 to the current field, or drops it when the view
                // model or field is null; the command then stays null.
                updateRegistration(0, localviewModelBuyGameCommand);
                if (localviewModelBuyGameCommand != null) {
                    localviewModelBuyGameCommandBindingCommand = localviewModelBuyGameCommand.get();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8, the leave-out counterpart of the mask above.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<BindingCommand> localviewModelLeaveOutCommand = null;
                if (localviewModel0 != null) {
                    localviewModelLeaveOutCommand = localviewModel0.getLeaveOutCommand();
                }
                updateRegistration(1, localviewModelLeaveOutCommand);
                if (localviewModelLeaveOutCommand != null) {
                    localviewModelLeaveOutCommandBindingCommand = localviewModelLeaveOutCommand.get();
                }
            }
        }
        // A command is pushed only when its own mask is dirty, so a change to one field leaves the
        // other button's handler untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setClickCommand(this.button, localviewModelLeaveOutCommandBindingCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setClickCommand(this.leaveOut, localviewModelBuyGameCommandBindingCommand);
        }
    }
}
