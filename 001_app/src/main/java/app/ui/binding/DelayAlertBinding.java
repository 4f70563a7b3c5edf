/*
 * Binds a DialogViewModel to a dialog layout that has a message text, a check box and two buttons.
 * Four observable fields of the view model are each watched in registration slots 0 to 3. A change
 * in one field sets only its own dirty bit, while setting the view model or invalidating sets a
 * bit that all four share. executeBindings takes and clears the bits under the lock, re-reads only
 * the fields whose mask matches, re-registers their listeners and pushes the values to the views
 * through the app's binding adapters. setViewModel and field changes only mark work; the views
 * change when the scheduled rebind runs executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.CheckBoxBindingAdapters;
import app.binding.TextViewBindingAdapter2;
import viewmodel2.DialogViewModel;

public class DelayAlertBinding extends ItemBinding4 {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootJavaLangObject0;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final CheckBox noTipCheckBox;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button continueButton;

    /**
     * Dirty bits: 0x1 continue command, 0x2 message text, 0x4 check command, 0x8 cancel command,
     * 0x10 view model replaced, 0x20 full invalidate. It starts with every bit set, so
     * hasPendingBindings is true until the first executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public DelayAlertBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootJavaLangObject) {
        // The 5 is the number of bound views, matching the array indexes 0 to 4 that the next
        // constructor reads.
        this(bindingComponent, rootJavaLangObject, ViewDataBinding.mapBindings(bindingComponent, rootJavaLangObject, 5, sIncludes, sViewsWithIds));
    }
    public DelayAlertBinding(DataBindingComponent bindingComponent, View rootJavaLangObject, Object[] bindings) {
        // The 4 is the number of observable slots, one for each registration index used in
        // executeBindings and onFieldChange.
        super(bindingComponent, rootJavaLangObject, 4);
        this.rootJavaLangObject0 = (ConstraintLayout) bindings[0];
        this.rootJavaLangObject0.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        this.noTipCheckBox = (CheckBox) bindings[2];
        // This view gets a string tag instead of having its tag cleared like the other views.
        this.noTipCheckBox.setTag("check_no_tip_0");
        this.cancelButton = (Button) bindings[3];
        this.cancelButton.setTag(null);
        this.continueButton = (Button) bindings[4];
        this.continueButton.setTag(null);
        setRootTag(rootJavaLangObject);
        // Schedules the first pass, so the views show the view model's state, or null values if no
        // view model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bits. 0x20 is in every mask in executeBindings, so
                // any pending bits it overwrites are covered anyway.
                dirtyFlags = 0x20L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 continue, 1 text, 2 check, 3
        // cancel. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDelayAlertContinueCommand((ObservableField<BindingCommand>) object, fieldId);
            case 1 :
                return onChangeViewModelDelayAlertText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelDelayAlertCheckCommand((ObservableField<BooleanCommand<Boolean>>) object, fieldId);
            case 3 :
                return onChangeViewModelDelayAlertCancelCommand((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelDelayAlertContinueCommand(ObservableField<BindingCommand> ViewModelDelayAlertContinueCommand, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set reports) marks the field
        // dirty. Any other fieldId returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDelayAlertText(ObservableField<String> ViewModelDelayAlertText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDelayAlertCheckCommand(ObservableField<BooleanCommand<Boolean>> ViewModelDelayAlertCheckCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDelayAlertCancelCommand(ObservableField<BindingCommand> ViewModelDelayAlertCancelCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change that arrives during this pass
            // sets new bits and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String ViewModelDelayAlertTextGet = null;
        BindingCommand ViewModelDelayAlertContinueCommandGet = null;
        DialogViewModel viewModel = mViewModel;
        BindingCommand ViewModelDelayAlertCancelCommandGet = null;
        ObservableField<BindingCommand> viewModelDelayAlertContinueCommand = null;
        ObservableField<String> viewModelDelayAlertText = null;
        ObservableField<BooleanCommand<Boolean>> viewModelDelayAlertCheckCommand = null;
        ObservableField<BindingCommand> viewModelDelayAlertCancelCommand = null;
        BooleanCommand<Boolean> viewModelDelayAlertCheckCommandGet = null;

        // 0x31 means full invalidate, new view model, or continue field changed. With a null view
        // model the field stays null, updateRegistration drops the old listener, and the button
        // receives a null command.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.delayAlertContinueCommand
                    viewModelDelayAlertContinueCommand = viewModel.getDelayAlertContinueCommand();
                }
                updateRegistration(0, viewModelDelayAlertContinueCommand);


                if (viewModelDelayAlertContinueCommand != null) {
                    // read viewModel.delayAlertContinueCommand.get()
                    ViewModelDelayAlertContinueCommandGet = viewModelDelayAlertContinueCommand.get();
                }
        }
        // Example: if only the text field was set, flags = 0x2. Then 0x2 & 0x32 is nonzero but 0x2
        // & 0x31, 0x34 and 0x38 are all zero, so only the message text is re-read and rebound.
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.delayAlertText
                    viewModelDelayAlertText = viewModel.getDelayAlertText();
                }
                updateRegistration(1, viewModelDelayAlertText);


                if (viewModelDelayAlertText != null) {
                    // read viewModel.delayAlertText.get()
                    ViewModelDelayAlertTextGet = viewModelDelayAlertText.get();
                }
        }
        // Same pattern for the check command in slot 2, guarded by 0x34.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.delayAlertCheckCommand
                    viewModelDelayAlertCheckCommand = viewModel.getDelayAlertCheckCommand();
                }
                updateRegistration(2, viewModelDelayAlertCheckCommand);


                if (viewModelDelayAlertCheckCommand != null) {
                    // read viewModel.delayAlertCheckCommand.get()
                    viewModelDelayAlertCheckCommandGet = viewModelDelayAlertCheckCommand.get();
                }
        }
        // Same pattern for the cancel command in slot 3, guarded by 0x38.
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.delayAlertCancelCommand
                    viewModelDelayAlertCancelCommand = viewModel.getDelayAlertCancelCommand();
                }
                updateRegistration(3, viewModelDelayAlertCancelCommand);


                if (viewModelDelayAlertCancelCommand != null) {
                    // read viewModel.delayAlertCancelCommand.get()
                    ViewModelDelayAlertCancelCommandGet = viewModelDelayAlertCancelCommand.get();
                }
        }
        // Views are written only after all reads, each under the same mask that guarded its read,
        // so a view is touched only when its value was fetched in this pass.
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapters.setClickCommand(this.cancelButton, ViewModelDelayAlertCancelCommandGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setClickCommand(this.continueButton, ViewModelDelayAlertContinueCommandGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The text goes through the app's spanned-text adapter rather than a plain setText.
            TextViewBindingAdapter2.bindSpannedText(this.messageText, ViewModelDelayAlertTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            CheckBoxBindingAdapters.bindCheckCommand(this.noTipCheckBox, viewModelDelayAlertCheckCommandGet);
        }
    }
    @Override
    public void setViewModel(@Nullable DialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all four masks, so a new view model makes the next pass re-read and
            // re-register every field, which moves the listeners off the old model's fields.
            dirtyFlags |= 0x10L;
        }
        // Lets observers of this binding's viewModel property see the swap; requestRebind then
        // schedules executeBindings rather than running it immediately.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
