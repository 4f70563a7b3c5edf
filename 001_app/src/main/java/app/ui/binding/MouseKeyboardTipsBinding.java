/*
 * Binds a layout made of a ConstraintLayout root, a TextView and a Button to a DialogViewModel. A
 * click on the TextView runs the mouse-and-keyboard tips command, and a click on the Button runs
 * the command from getMouseAndKeyBoardIKnownCommand. Four dirty bits are used: 0x1 for the tips
 * field, 0x2 for the IKnown field, 0x4 for a new view model and 0x8 for a full invalidate.
 * executeBindings tests the masks 0xd and 0xe, so a change to one command field rebinds only its
 * own view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

public class MouseKeyboardTipsBinding extends PermissionDialogBinding {

    /**
     * Both tables are null, so mapBindings maps no included layouts and no extra id-only views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.Button mboundView2;
    /**
     * Holds the four bits from the flag mapping at the end of the class; it is only touched under
     * synchronized(this).
     */
    public long mDirtyFlags;

    public MouseKeyboardTipsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: index 0 is the root, index 1 the TextView and index 2 the Button, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MouseKeyboardTipsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields: slot 0 is the tips field and slot 1 is
        // the IKnown field, as registered in executeBindings.
        super(bindingComponent, root, 2
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass finds every view already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both 0xd and 0xe, so a full invalidate refreshes both views.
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
        // Only BR.viewModel is accepted; for other ids the method returns false and nothing
        // changes.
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
            // 0x4 is in both masks, because both commands are read through the view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id is the slot given to updateRegistration; ids other than 0 and 1 return false.
        switch (localFieldId) {
            case 0 :
                return onTipsCommandChanged((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 1 :
                return onIKnownCommandChanged((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
        }
        return false;
    }
    public final boolean onTipsCommandChanged(androidx.databinding.ObservableField<app.binding.BindingCommand> TipsCommand, int fieldId) {
        // Only a BR._all change sets 0x1; any other fieldId returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIKnownCommandChanged(androidx.databinding.ObservableField<app.binding.BindingCommand> IKnownCommand, int fieldId) {
        // Only a BR._all change sets 0x2 for the Button's command.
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
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<app.binding.BindingCommand> iKnownCommand = null;
        app.binding.BindingCommand iKnownCommandValue = null;
        androidx.databinding.ObservableField<app.binding.BindingCommand> tipsCommand = null;
        viewmodel2.DialogViewModel viewModel = this.mViewModel;
        app.binding.BindingCommand tipsCommandValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 together, leaving out 0x2. For example, when only the IKnown
            // field changes, dirtyFlags is 0x2, 0x2 & 0xd is 0, so the tips side is skipped, while
            // 0x2 & 0xe is 2, so the Button is rebound.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMouseAndKeyBoardTipsCommand()
                        tipsCommand = viewModel.getMouseAndKeyBoardTipsCommand();
                    }
                    // Runs even for null, so the listener on the previous view model's field is
                    // released.
                    updateRegistration(0, tipsCommand);


                    if (tipsCommand != null) {
                        // read viewModel.getMouseAndKeyBoardTipsCommand().get()
                        tipsCommandValue = tipsCommand.get();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8 together, which are the bits that affect the Button's
            // command.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMouseAndKeyBoardIKnownCommand()
                        iKnownCommand = viewModel.getMouseAndKeyBoardIKnownCommand();
                    }
                    updateRegistration(1, iKnownCommand);


                    if (iKnownCommand != null) {
                        // read viewModel.getMouseAndKeyBoardIKnownCommand().get()
                        iKnownCommandValue = iKnownCommand.get();
                    }
            }
        }
        // Uses the same mask as the read above, so a view is never given the null default in a
        // pass that skipped the read of its command.
        if ((dirtyFlags & 0xdL) != 0) {
            app.binding.BindingAdapters.setClickCommand(this.mboundView1, tipsCommandValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            app.binding.BindingAdapters.setClickCommand(this.mboundView2, iKnownCommandValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.mouseAndKeyBoardTipsCommand
        flag 1 (0x2L): viewModel.mouseAndKeyBoardIKnownCommand
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
