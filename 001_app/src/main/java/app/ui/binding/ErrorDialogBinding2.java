/*
 * Connects a dialog's root layout and three buttons to the three observable command fields of a
 * DialogViewModel, and installs each field's current command as a button's click command. A bit
 * mask, mDirtyFlags, records what changed: bits 0 to 2 stand for the three fields, bit 3 for a new
 * view model and bit 4 for a full invalidation. setViewModel and the field-change handlers set
 * bits and ask for a rebind. executeBindings later takes and clears the mask, re-reads and
 * re-observes only the fields whose bits are set, and pushes those values to the buttons.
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

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import com.tencent.start.BR;
import viewmodel2.DialogViewModel;

/**
 * The viewModel field that setViewModel writes and executeBindings reads is inherited from
 * DialogBindingBase.
 */
public class ErrorDialogBinding2 extends DialogBindingBase  {

    /**
     * Both static tables are null, so mapBindings maps no included layouts and no views found only
     * by id, and the bindings array holds just the four bound views by index.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final Button mboundView1;
    @NonNull
    public final Button mboundView2;
    @NonNull
    public final Button mboundView3;

    // dirty flags
    public long mDirtyFlags = -1L;

    public ErrorDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ErrorDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three is the number of observable slots, matching the local ids 0, 1 and 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);

        this.mboundView0 = (ConstraintLayout) bindings[0];

        this.mboundView0.setTag(null);

        this.mboundView1 = (Button) bindings[1];
        // Unlike the other views, this button keeps a string tag, "error_close", instead of having
        // its tag cleared.
        this.mboundView1.setTag("error_close");
        this.mboundView2 = (Button) bindings[2];

        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];

        this.mboundView3.setTag(null);

        setRootTag(root);
        // Must run after every view field is assigned, because the rebind it requests reads those
        // fields; it also replaces the initial -1 mask with bit 4 alone.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the mask instead of OR-ing into it. Bit 4 is part of every mask that
     * executeBindings tests (0x19, 0x1a, 0x1c), so this one bit re-reads all three fields: 0x10 &
     * 0x19 = 0x10, which is non-zero.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Bit 3 is also in all three masks, so a new or null view model re-reads every field and moves
     * each registration to the new model's fields.
     */
    @Override
    public void setViewModel(@Nullable DialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id; a value that is not a
     * DialogViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (BR.viewModel == variableId) {
            setViewModel((DialogViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 is feedback, 1 is close, 2 is
     * relaunch. Returning true makes the library schedule a rebind, and unknown slots return
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onErrorFeedbackCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 1 :
                return onErrorCloseCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onRelaunchCommandChanged((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 only for BR._all, the id an ObservableField reports when its value is set; any
     * other id returns false and leaves the mask unchanged.
     */
    private boolean onErrorFeedbackCommandChanged(ObservableField<BindingCommand> viewModelErrorFeedbackCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorCloseCommandChanged(ObservableField<BindingCommand> viewModelErrorCloseCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRelaunchCommandChanged(ObservableField<BindingCommand> viewModelRelaunchCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        // The mask is read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<BindingCommand> errorFeedbackCommand = null;
        ObservableField<BindingCommand> errorCloseCommand = null;
        ObservableField<BindingCommand> relaunchCommand = null;
        DialogViewModel viewModel = this.viewModel;
        BindingCommand viewModelRelaunchCommandGet = null;
        BindingCommand viewModelErrorCloseCommandGet = null;
        BindingCommand viewModelErrorFeedbackCommandGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is bits 0, 3 and 4: this field changed, the view model changed, or everything
            // was invalidated. If only the close field changed, the flags are 0x2, so this test
            // fails while 0x2 & 0x1a passes below.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getErrorFeedbackCommand()
                    errorFeedbackCommand = viewModel.getErrorFeedbackCommand();
                }
                // Called even with null, so observation moves off a field that the view model no
                // longer supplies; it runs before the read, so later sets reach onFieldChange.
                updateRegistration(0, errorFeedbackCommand);

                if (errorFeedbackCommand != null) {
                    // read viewModel.getErrorFeedbackCommand().get()
                    viewModelErrorFeedbackCommandGet = errorFeedbackCommand.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getErrorCloseCommand()
                    errorCloseCommand = viewModel.getErrorCloseCommand();
                }
                updateRegistration(1, errorCloseCommand);

                if (errorCloseCommand != null) {
                    // read viewModel.getErrorCloseCommand().get()
                    viewModelErrorCloseCommandGet = errorCloseCommand.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getRelaunchCommand()
                    relaunchCommand = viewModel.getRelaunchCommand();
                }
                updateRegistration(2, relaunchCommand);

                if (relaunchCommand != null) {
                    // read viewModel.getRelaunchCommand().get()
                    viewModelRelaunchCommandGet = relaunchCommand.get();
                }
            }
        }
        // Each button update uses the same mask as its read, so a button is touched only when its
        // command was re-read; otherwise the null default would overwrite the command it already
        // has.
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.setClickCommand(this.mboundView1, viewModelErrorCloseCommandGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setClickCommand(this.mboundView2, viewModelErrorFeedbackCommandGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.setClickCommand(this.mboundView3, viewModelRelaunchCommandGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getErrorFeedbackCommand()
        flag 1 (0x2L): viewModel.getErrorCloseCommand()
        flag 2 (0x4L): viewModel.getRelaunchCommand()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
