/*
 * Binds a layout made of a ConstraintLayout root and one Button to a DialogViewModel, so that a
 * click on the button runs the view model's close command. Pending work is kept as bits in
 * mDirtyFlags. Bit 0x1 is set when the observed close-command field changes, 0x2 when a view model
 * is set, and 0x4 when everything is invalidated. executeBindings takes and clears these bits,
 * then passes the current command to BindingAdapters.setClickCommand. The constructor maps the
 * views before invalidateAll, so the first rebind always has its views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

public class CloseButtonBinding2 extends SettingsItemBinding {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id-only views to
     * map.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.Button mboundView1;
    /**
     * Holds the bits listed in the flag mapping at the end of the class; every read and write
     * happens inside synchronized(this).
     */
    public long mDirtyFlags;

    public CloseButtonBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 2 slots: index 0 is the root ConstraintLayout and index 1 is
        // the Button, which matches the casts in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public CloseButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; slot 0 is the close-command
        // ObservableField registered in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag("close");
        setRootTag(root);
        // Schedules the first pass, so the button gets a command, possibly null, even if
        // setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x4 alone is enough, because executeBindings tests the
                // mask 0x7, which covers every flag.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is accepted; any other id returns false. A value of the wrong type
        // fails the cast with ClassCastException.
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
            // Flag 0x2 makes the next pass read closeCommand again from the new view model and
            // move the listener registration over to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCloseCommandChanged((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
        }
        return false;
    }
    private boolean onCloseCommandChanged(androidx.databinding.ObservableField<app.binding.BindingCommand> CloseCommand, int fieldId) {
        // Only a BR._all change marks the binding dirty; returning true tells the base class that
        // a rebind is due.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during the pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<app.binding.BindingCommand> closeCommand = null;
        app.binding.BindingCommand closeCommandValue = null;
        viewmodel2.DialogViewModel viewModel = this.mViewModel;

        // All three flags lead to the same work. For example, closeCommand.set(cmd) alone gives
        // dirtyFlags 0x1, and 0x1 & 0x7 is nonzero, so the value is read again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getCloseCommand()
                    closeCommand = viewModel.getCloseCommand();
                }
                // Runs even when closeCommand is null, so a listener on the previous view model's
                // field is released.
                updateRegistration(0, closeCommand);


                if (closeCommand != null) {
                    // read viewModel.getCloseCommand().get()
                    closeCommandValue = closeCommand.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // If the view model or its field is null, closeCommandValue stays null and null is
            // what setClickCommand receives.
            app.binding.BindingAdapters.setClickCommand(this.mboundView1, closeCommandValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.closeCommand
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
