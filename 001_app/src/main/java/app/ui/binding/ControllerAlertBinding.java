/*
 * Binds a two-button alert layout to a DialogViewModel held in the inherited mState field, and
 * wires each button's click to a BindingCommand read from an ObservableField. Changes arrive three
 * ways: setState marks the view model dirty, onFieldChange marks one observed field dirty, and
 * invalidateAll marks everything. Each path ends in a rebind request. executeBindings then takes
 * and clears dirtyFlags under the lock, re-reads and re-registers only the observables whose masks
 * match, and pushes the commands to the buttons through BindingAdapters.setClickCommand.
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

public class ControllerAlertBinding extends StateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button continueButton;
    @NonNull
    public final Button cancelButton;
    // Dirty bits: one per observed field, then the view model, then a full rebind.
    public long dirtyFlags = -1L;

    public ControllerAlertBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three views (root, continue button, cancel button) into the
        // array in the index order the second constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    public ControllerAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots used by updateRegistration: slot 0 for the
        // continue command and slot 1 for the cancel command.
        super(bindingComponent, root, 2);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.continueButton = (Button) bindings[1];
        this.continueButton.setTag("continue_3");
        this.cancelButton = (Button) bindings[2];
        this.cancelButton.setTag("cancel_3");
        setRootTag(root);
        // Replaces the initial -1 with bit 8 alone. Since 8 falls inside both masks 13 and 14, the
        // first executeBindings reads and registers both commands.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        BindingCommand continueCommand = null;
        // Copying and zeroing the flags in one locked step means a change that lands during the
        // view updates sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DialogViewModel state = this.mState;
        BindingCommand cancelCommand = null;
        ObservableField<BindingCommand> cancelCommand2;
        // 15 is the union of bits 1, 2, 4 and 8; with none of them set there is nothing to read.
        if ((15L & dirtyFlags) != 0L) {
            // 13 = 1 + 4 + 8: the slot 0 observable changed, the state was replaced, or everything
            // was invalidated.
            if ((dirtyFlags & 13L) != 0L) {
                ObservableField<BindingCommand> continueCommand2;
                if (state != null) {
                    continueCommand2 = state.getAlertContinueCommand();
                } else {
                    continueCommand2 = null;
                }
                // Registers the current observable in slot 0. Passing null when there is no state
                // drops the listener left over from an earlier state.
                this.updateRegistration(0, continueCommand2);
                if (continueCommand2 != null) {
                    continueCommand = continueCommand2.get();
                }
            }

            // 14 = 2 + 4 + 8. Example: setState sets 4, and both 4 & 13 and 4 & 14 are nonzero, so
            // both commands are re-read. A slot 1 change sets only 2, which misses 13.
            if ((dirtyFlags & 14L) != 0L) {
                if (state != null) {
                    cancelCommand2 = state.getAlertCancelCommand();
                } else {
                    cancelCommand2 = null;
                }

                this.updateRegistration(1, cancelCommand2);
                if (cancelCommand2 != null) {
                    cancelCommand = cancelCommand2.get();
                }
            }
        }

        if ((dirtyFlags & 13L) != 0L) {
            // When the state or its field is absent, the command passed here is null.
            BindingAdapters.setClickCommand(this.continueButton, continueCommand);
        }

        if ((dirtyFlags & 14L) != 0L) {
            BindingAdapters.setClickCommand(this.cancelButton, cancelCommand);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    /**
     * localFieldId matches the slots registered in executeBindings, whatever the handler names
     * say. Slot 0 holds the continue command and its change sets bit 1. Slot 1 holds the cancel
     * command and its change sets bit 2.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onCancelCommandChanged((ObservableField)object, fieldId);
            case 1:
                return this.onContinueCommandChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a BR._all notification, which ObservableField sends when its value is set, marks the
     * bit. It then returns true so the library schedules a rebind; any other field id is ignored.
     */
    public final boolean onCancelCommandChanged(ObservableField<BindingCommand> cancelCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    public final boolean onContinueCommandChanged(ObservableField<BindingCommand> continueCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void setState(@Nullable DialogViewModel state) {
        this.mState = state;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setState((DialogViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
