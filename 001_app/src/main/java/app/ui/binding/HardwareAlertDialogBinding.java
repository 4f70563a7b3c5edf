/*
 * Connects a hardware alert dialog's "no tip" checkbox and its continue and cancel buttons to
 * three command fields held by a DialogViewModel. Setting the view model or a change in a command
 * field sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads the bits once,
 * re-registers a listener on each field it needs and passes the current commands to the checkbox
 * and click adapters. Bits 1, 2 and 4 mark the continue, check and cancel fields, bit 8 the view
 * model and bit 16 a full refresh, so each widget is refreshed only when its own field, the view
 * model or a full refresh asks for it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.CheckBoxBindingAdapters;
import com.tencent.start.BR;
import viewmodel2.DialogViewModel;

public class HardwareAlertDialogBinding extends HardwareAlertBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, so the binding counts as pending until invalidateAll in the
     * constructor replaces the value with 16.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CheckBox checkNoTip;
    @NonNull
    public final Button continueButton;
    @NonNull
    public final Button cancelButton;

    public HardwareAlertDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With sViewsWithIds null, all four slots (container, checkbox and the two buttons) come
        // from tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public HardwareAlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves listener ids 0, 1 and 2 for the continue, check and
        // cancel fields.
        super(bindingComponent, root, 3);
        this.container = (ConstraintLayout)bindings[0];
        this.container.setTag((Object)null);
        this.checkNoTip = (CheckBox)bindings[1];
        // Unlike the container, the three interactive views keep a string tag after mapping.
        this.checkNoTip.setTag("check_no_tip_0");
        this.continueButton = (Button)bindings[2];
        this.continueButton.setTag("continue_0");
        this.cancelButton = (Button)bindings[3];
        this.cancelButton.setTag("cancel_0");
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 lies in masks 31, 25, 26 and 28, so all three widgets are rebound on the next
            // pass.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((DialogViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 8 is in 25, 26 and 28, so a new view model refreshes the checkbox and both
            // buttons.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onChangeContinueCommand((ObservableField)object, fieldId);
                break;
            case 1:
                changed = this.onChangeCheckCommand((ObservableField)object, fieldId);
                break;
            case 2:
                changed = this.onChangeCancelCommand((ObservableField)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    public final boolean onChangeContinueCommand(ObservableField<BindingCommand> ContinueCommand, int fieldId) {
        // Only a whole-value change is acted on. Bit 1 is in mask 25 alone, so a new continue
        // command refreshes only the continue button.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeCheckCommand(ObservableField<BooleanCommand<Boolean>> CheckCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 2 is in 26 but not in 25 or 28; for example, setting a new check command
                // rebinds the checkbox and leaves both buttons alone.
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeCancelCommand(ObservableField<BindingCommand> CancelCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 4 is in 28 only, so just the cancel button is refreshed.
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Clearing inside the lock keeps bits set by a concurrent change for the next pass
            // instead of losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BindingCommand viewModelContinueCommandGet = null;
        BindingCommand viewModelCancelCommandGet = null;
        DialogViewModel viewModel = this.viewModel;
        BooleanCommand<Boolean> viewModelCheckCommandGet = null;
        if ((31L & dirtyFlags) != 0L) {
            // 25 is bits 16, 8 and 1; any of them means the continue command must be fetched
            // again.
            if ((dirtyFlags & 25L) != 0L) {
                ObservableField<BindingCommand> viewModelContinueCommand = null;
                if (viewModel != null) {
                    viewModelContinueCommand = viewModel.getContinueCommand();
                }

                // Registering null when there is no view model removes the listener from the
                // previous model's field.
                this.updateRegistration(0, viewModelContinueCommand);
                if (viewModelContinueCommand != null) {
                    viewModelContinueCommandGet = viewModelContinueCommand.get();
                }
            }

            if ((dirtyFlags & 26L) != 0L) {
                ObservableField<BooleanCommand<Boolean>> viewModelCheckCommand = null;
                if (viewModel != null) {
                    viewModelCheckCommand = viewModel.getCheckCommand();
                }

                this.updateRegistration(1, viewModelCheckCommand);
                if (viewModelCheckCommand != null) {
                    viewModelCheckCommandGet = viewModelCheckCommand.get();
                }
            }

            if ((dirtyFlags & 28L) != 0L) {
                ObservableField<BindingCommand> viewModelCancelCommand = null;
                if (viewModel != null) {
                    viewModelCancelCommand = viewModel.getCancelCommand();
                }

                this.updateRegistration(2, viewModelCancelCommand);
                if (viewModelCancelCommand != null) {
                    viewModelCancelCommandGet = viewModelCancelCommand.get();
                }
            }
        }

        if ((26L & dirtyFlags) != 0L) {
            // The checkbox gets the check command through its own adapter, not through
            // setClickCommand; a null command is passed on as well.
            CheckBoxBindingAdapters.setCheckCommand(this.checkNoTip, viewModelCheckCommandGet);
        }

        if ((28L & dirtyFlags) != 0L) {
            BindingAdapters.setClickCommand(this.cancelButton, viewModelCancelCommandGet);
        }

        if ((dirtyFlags & 25L) != 0L) {
            // Runs last, but each widget is set from its own variable, so the order of these three
            // calls does not change the result.
            BindingAdapters.setClickCommand(this.continueButton, viewModelContinueCommandGet);
        }

    }
}
