/*
 * Binds a DialogViewModel's maintenance time text and OK command to a maintenance layout. The text
 * goes to the end-time view held by the superclass, and the command goes to the OK button. Each
 * observable field has its own registration slot and dirty bit, and replacing the view model or
 * invalidating marks both fields. executeBindings takes and clears the bits, re-reads and
 * re-registers only the dirty fields, then writes the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.DialogViewModel;

public class GlobalMaintainBinding extends MaintainEndTimeBinding2 {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootJavaLangObject0;
    @NonNull
    public final Button okButton;

    /**
     * Dirty bits: 0x1 time text, 0x2 OK command, 0x4 view model replaced, 0x8 full invalidate. The
     * starting value of -1 keeps hasPendingBindings true until the first pass.
     */
    public long dirtyFlags = -1L;

    public GlobalMaintainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootJavaLangObject) {
        // The 3 is the number of bound views, matching indexes 0 to 2 of the array read below.
        this(bindingComponent, rootJavaLangObject, ViewDataBinding.mapBindings(bindingComponent, rootJavaLangObject, 3, sIncludes, sViewsWithIds));
    }
    public GlobalMaintainBinding(DataBindingComponent bindingComponent, View rootJavaLangObject, Object[] bindings) {
        // Passes 2 observable slots and hands the end-time TextView (view index 1) to the
        // superclass, which stores it as globalMaintainEndTime. That is why the field is read back
        // after super instead of being assigned here.
        super(bindingComponent, rootJavaLangObject, 2
            , (TextView) bindings[1]
        );
        this.globalMaintainEndTime.setTag(null);
        this.rootJavaLangObject0 = (ConstraintLayout) bindings[0];
        this.rootJavaLangObject0.setTag(null);
        this.okButton = (Button) bindings[2];
        // The OK button gets a string tag, while the root's tag is cleared.
        this.okButton.setTag("ok");
        setRootTag(rootJavaLangObject);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both inner masks, 0xd and 0xe, so overwriting any pending bits still
                // rebinds everything.
                dirtyFlags = 0x8L;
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
        // Slot 0 is the time text and slot 1 is the OK command, matching the updateRegistration
        // calls in executeBindings. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGlobalMaintainTimeText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelOkCommand((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelGlobalMaintainTimeText(ObservableField<String> ViewModelGlobalMaintainTimeText, int fieldId) {
        // Reacts only to BR._all, which ObservableField.set reports; any other fieldId leaves the
        // flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOkCommand(ObservableField<BindingCommand> ViewModelOkCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String ViewModelGlobalMaintainTimeTextGet = null;
        DialogViewModel viewModel = mViewModel;
        ObservableField<String> viewModelGlobalMaintainTimeText = null;
        ObservableField<BindingCommand> viewModelOkCommand = null;
        BindingCommand ViewModelOkCommandGet = null;

        // 0xf is the union of the two inner masks, so this outer check skips the reads only when
        // nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means invalidate, new view model, or text changed. Example: after setViewModel
            // alone, flags = 0x4, which hits both 0xd and 0xe, so both fields are re-read and
            // their listeners move to the new model's fields.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.globalMaintainTimeText
                    viewModelGlobalMaintainTimeText = viewModel.getGlobalMaintainTimeText();
                }
                updateRegistration(0, viewModelGlobalMaintainTimeText);


                if (viewModelGlobalMaintainTimeText != null) {
                    // read viewModel.globalMaintainTimeText.get()
                    ViewModelGlobalMaintainTimeTextGet = viewModelGlobalMaintainTimeText.get();
                }
            }
            // 0xe means invalidate, new view model, or command changed. If only the time text
            // changed (flags 0x1), this block is skipped and the button keeps its current command.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.okCommand
                    viewModelOkCommand = viewModel.getOkCommand();
                }
                updateRegistration(1, viewModelOkCommand);


                if (viewModelOkCommand != null) {
                    // read viewModel.okCommand.get()
                    ViewModelOkCommandGet = viewModelOkCommand.get();
                }
            }
        }
        // Writes come after both reads and use the same masks. A null view model or a null field
        // sends null to the matching adapter.
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setClickCommand(this.okButton, ViewModelOkCommandGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.globalMaintainEndTime, ViewModelGlobalMaintainTimeTextGet);
        }
    }
    @Override
    public void setViewModel(@Nullable DialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so the next pass re-reads both fields from the new model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the rebind; the views change when executeBindings runs.
        super.requestRebind();
    }
}
