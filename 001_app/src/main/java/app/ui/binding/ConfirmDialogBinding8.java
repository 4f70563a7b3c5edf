/*
 * Connects a confirm dialog layout to a DialogViewModel: a root ConstraintLayout and two buttons
 * whose click handlers come from the view model's continue and cancel command fields. Setting the
 * view model, or a change in either observable command field, sets bits in mDirtyFlags and
 * schedules a rebind. executeBindings later takes and clears those bits, re-reads only the
 * affected fields, re-registers listeners on them and hands the commands to
 * BindingAdapters.setClickCommand. Bit 0x1 tracks the cancel field, 0x2 the continue field, 0x4
 * the view model and 0x8 a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

public class ConfirmDialogBinding8 extends PendantItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.Button continueButton;
    @NonNull
    public final android.widget.Button cancelButton;

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with the
     * full-refresh bit 0x8.
     */
    public long mDirtyFlags = -1L;
    public ConfirmDialogBinding8(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's three views (root and two buttons) into an array indexed as the
        // other constructor expects; no view is looked up by id because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ConfirmDialogBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding watches: local ids 0 (cancel
        // command) and 1 (continue command), as used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.continueButton = (android.widget.Button) bindings[1];
        // Each button keeps a fixed string tag after binding, while the root's tag is cleared to
        // null.
        this.continueButton.setTag("continue_5");
        this.cancelButton = (android.widget.Button) bindings[2];
        this.cancelButton.setTag("cancel_5");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 is part of both masks in executeBindings, so the
                // next pass rebinds both buttons.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a field change that has not
            // been executed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, and a value of
        // another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((viewmodel2.DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable viewmodel2.DialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new view model re-reads both command
            // fields and moves both listeners onto them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument of updateRegistration in executeBindings: 0 is
        // the cancel field and 1 the continue field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCancelCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 1 :
                return onChangeContinueCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCancelCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelAreaWarningCancelCommand, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set reports) marks the field
        // dirty; returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContinueCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelAreaWarningContinueCommand, int fieldId) {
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
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.binding.BindingCommand continueCommandGet = null;
        app.binding.BindingCommand cancelCommandGet = null;
        viewmodel2.DialogViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0x1, 0x4 and 0x8: cancel field changed, new view model, or full refresh.
            // Example: after only the continue field changes (0x2), this block is skipped and
            // cancelButton keeps its handler.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.AreaWarningCancelCommand
                androidx.databinding.ObservableField<app.binding.BindingCommand> cancelCommand = null;
                if (viewModel != null) {
                    cancelCommand = viewModel.getAreaWarningCancelCommand();
                }
                // Moves listener id 0 to the current field and drops the old one; with a null view
                // model the field is null, nothing is watched and the button gets a null command.
                updateRegistration(0, cancelCommand);
                if (cancelCommand != null) {
                    cancelCommandGet = cancelCommand.get();
                }
            }
            // 0xe is bits 0x2, 0x4 and 0x8: continue field changed, new view model, or full
            // refresh.
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.AreaWarningContinueCommand
                androidx.databinding.ObservableField<app.binding.BindingCommand> continueCommand = null;
                if (viewModel != null) {
                    continueCommand = viewModel.getAreaWarningContinueCommand();
                }
                updateRegistration(1, continueCommand);
                if (continueCommand != null) {
                    continueCommandGet = continueCommand.get();
                }
            }
        }
        // Uses the same masks as the reads above, so a button is only updated when its command was
        // re-read; otherwise the null default would overwrite its handler.
        if ((dirtyFlags & 0xeL) != 0) {

            app.binding.BindingAdapters.setClickCommand(this.continueButton, continueCommandGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.binding.BindingAdapters.setClickCommand(this.cancelButton, cancelCommandGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.AreaWarningCancelCommand
        flag 1 (0x2L): viewModel.AreaWarningContinueCommand
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
