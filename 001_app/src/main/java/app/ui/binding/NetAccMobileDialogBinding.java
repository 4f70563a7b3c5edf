/*
 * Binds a DialogViewModel to a dialog that has a message text, a no-tip check box and ignore and
 * open buttons. Three ObservableField commands on the view model are watched in local slots 0 to
 * 2. A change to one of them, a new view model, or a full refresh sets a bit in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, re-reads only the commands whose
 * masks match, and attaches them as click or checked handlers. The message text is set only on a
 * full refresh.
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

import com.tencent.start.AppResources;
import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.CheckBoxBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import viewmodel2.DialogViewModel;

public class NetAccMobileDialogBinding extends ItemBinding6 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x10.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final CheckBox checkNoTip;

    @NonNull
    public final Button buttonIgnore;

    @NonNull
    public final Button buttonOpen;

    public NetAccMobileDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are collected: the root and four children, in the slot order the other
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, VIEWS_WITH_IDS));
    }

    public NetAccMobileDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {// NOPMD
        // 3 observed local fields, one for each command field handled in onFieldChange.
        super(bindingComponent, root, 3);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textMessage = (TextView) bindings[1];
        this.textMessage.setTag(null);
        this.checkNoTip = (CheckBox) bindings[2];
        this.checkNoTip.setTag("check_no_tip_0");
        this.buttonIgnore = (Button) bindings[3];
        this.buttonIgnore.setTag(null);
        this.buttonOpen = (Button) bindings[4];
        this.buttonOpen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings, so the first pass sets the message
            // and all three handlers.
            mDirtyFlags = 0x10L;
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
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setItem((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable DialogViewModel item) {
        this.mItem = item;
        synchronized(this) {
            // 0x8 is in all three command masks but not in the 0x10 check, so a new view model
            // re-reads every command and leaves the message untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The slots match the updateRegistration indices in executeBindings: 0 is open, 1 is
            // ignore and 2 is check.
            case 0 :
                return onOpenCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 1 :
                return onIgnoreCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onCheckCommandChanged((ObservableField<BooleanCommand<java.lang.Boolean>>) object, fieldId);
        }
        return false;
    }
    public final boolean onOpenCommandChanged(ObservableField<BindingCommand> openCommand, int fieldId) {
        // Replacing the value inside the field is reported with BR._all; any other id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIgnoreCommandChanged(ObservableField<BindingCommand> ignoreCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCheckCommandChanged(ObservableField<BooleanCommand<java.lang.Boolean>> checkCommand, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a change that arrives during this
            // pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogViewModel item = this.mItem;
        java.lang.String textViewStringExterntextMessageLandresstringni = null;
        BindingCommand iteGetOpenCommandAndroidDatabindingObservableFieldUtilGetTGet = null;
        ObservableField<BindingCommand> itemGetOpenCommand = null;
        ObservableField<BooleanCommand<java.lang.Boolean>> itemGetCheckCommand = null;
        BooleanCommand<java.lang.Boolean> item_s_getCheckCommandGet_s_get = null;
        ObservableField<BindingCommand> itemGetIgnoreCommand = null;
        BindingCommand iteGetIgnoreCommandAndroidDatabindingObservableFieldUtilGetTGet = null;

        // 0x1f covers all five bits, so any dirty state enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = 0x10 | 0x8 | 0x1. For example, an ignore-command change alone sets 0x2, and
            // 0x2 & 0x19 = 0, so the open command is not re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.openCommand
                        itemGetOpenCommand = item.getMobileNetEnableCommand();
                    }
                    // Registering slot 0 on the current field, or on null when there is no view
                    // model, moves the listener off any earlier field.
                    updateRegistration(0, itemGetOpenCommand);


                    // A null field leaves the command null, so the open button is given a null
                    // click command.
                    if (itemGetOpenCommand != null) {
                        // read item.openCommand.get()
                        iteGetOpenCommandAndroidDatabindingObservableFieldUtilGetTGet = itemGetOpenCommand.get();
                    }
            }
            // 0x1a = 0x10 | 0x8 | 0x2, so the ignore command is re-read on a full refresh, a new
            // view model or its own field change.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (item != null) {
                        // read item.ignoreCommand
                        itemGetIgnoreCommand = item.getMobileNetCancelCommand();
                    }
                    updateRegistration(1, itemGetIgnoreCommand);


                    if (itemGetIgnoreCommand != null) {
                        // read item.ignoreCommand.get()
                        iteGetIgnoreCommandAndroidDatabindingObservableFieldUtilGetTGet = itemGetIgnoreCommand.get();
                    }
            }
            // 0x1c = 0x10 | 0x8 | 0x4, which applies the same rule to the check command in slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (item != null) {
                        // read item.checkCommand
                        itemGetCheckCommand = item.getIgnoreMobileNetCommand();
                    }
                    updateRegistration(2, itemGetCheckCommand);


                    if (itemGetCheckCommand != null) {
                        // read item.checkCommand.get()
                        item_s_getCheckCommandGet_s_get = itemGetCheckCommand.get();
                    }
            }
        }
        // The message refers to no view-model value, so only the full-refresh bit re-applies it.
        if ((dirtyFlags & 0x10L) != 0) {

                // read this.textMessage.getResources().getString(@string/net_acc_mobile_message)
                textViewStringExterntextMessageLandresstringni = this.textMessage.getResources().getString(AppResources.ColorIds.net_acc_mobile_message);
                TextViewBindingAdapter.setText(this.textMessage, textViewStringExterntextMessageLandresstringni);
        }
        // The apply checks reuse the read masks, so each view is touched only when the value it
        // receives may have changed.
        if ((dirtyFlags & 0x1cL) != 0) {

            CheckBoxBindingAdapters.setCheckedCommand(this.checkNoTip, item_s_getCheckCommandGet_s_get);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.setClickCommand(this.buttonIgnore, iteGetIgnoreCommandAndroidDatabindingObservableFieldUtilGetTGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdapters.setClickCommand(this.buttonOpen, iteGetOpenCommandAndroidDatabindingObservableFieldUtilGetTGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.openCommand
        flag 1 (0x2L): item.ignoreCommand
        flag 2 (0x4L): item.checkCommand
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
