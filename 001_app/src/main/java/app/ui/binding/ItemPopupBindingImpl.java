/*
 * Binds a two-button dialog layout to one DialogQueueModel held in the item variable. Setting the
 * model, or a change in one of its three observed fields, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and re-reads only the
 * fields whose masks match. The model's second-button command goes to btnSecond together with the
 * model itself, its first-button command goes to btnFirst, and its content string becomes the text
 * of tvDialogContent.
 */
package app.ui.binding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.BR;
import com.tencent.start.ViewIds;

public class ItemPopupBindingImpl extends DialogQueueBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Fills slots 4 to 6 of the seven-slot bindings array by view id. The constructor also
        // reads slots 0 to 3, which hold views not listed in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.dialogLayout, 4);
        sViewsWithIds.put(ViewIds.dialogTitleText, 5);
        sViewsWithIds.put(ViewIds.buttonsLayout, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x10.
     */
    public long mDirtyFlags = -1;

    public ItemPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Seven is the size of the bindings array; the other constructor indexes it from 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of local observable slots. Ids 0, 1 and 2 are the ones passed to
        // updateRegistration and dispatched in onFieldChange, so observing another field means
        // raising this count and giving that field its own dirty bit in every mask.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // The two buttons get fixed string tags, while the root, the content layout and the
        // content text have their tags cleared.
        this.btnFirst.setTag("first_button");
        this.btnSecond.setTag("second_button");
        this.dialogContent.setTag(null);
        this.tvDialogContent.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is assigned, and schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x1f, 0x19, 0x1a, 0x1c),
                // so it forces all three fields to be re-read and all three views to be updated.
                // It overwrites any bits already set rather than adding to them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including field changes that executeBindings has
            // not handled yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the item variable is accepted. Any other id leaves the binding unchanged and
        // returns false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setDialogQueueModel((app.viewitem.DialogQueueModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogQueueModel(@Nullable app.viewitem.DialogQueueModel DialogQueueModel) {
        this.mDialogQueueModel = DialogQueueModel;
        synchronized(this) {
            // 0x8 is in each of the group masks 0x19, 0x1a and 0x1c. A new model, including null,
            // therefore re-reads all three of its fields and moves the listeners to the new
            // observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case index matches the id used with updateRegistration in executeBindings: 0 for
        // the second-button command field, 1 for the first-button command field and 2 for the
        // content field. Unknown ids return false and mark nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogQueueModelClickCommand((androidx.databinding.ObservableField<app.binding.BooleanCommand<app.viewitem.DialogQueueModel>>) object, fieldId);
            case 1 :
                return onChangeDialogQueueModelCloseCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 2 :
                return onChangeDialogQueueModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogQueueModelClickCommand(androidx.databinding.ObservableField<app.binding.BooleanCommand<app.viewitem.DialogQueueModel>> DialogQueueModelClickCommand, int fieldId) {
        // Only a whole-field notification (BR._all) marks this slot dirty and returns true. Any
        // other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogQueueModelCloseCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> DialogQueueModelCloseCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogQueueModelContent(androidx.databinding.ObservableField<java.lang.String> DialogQueueModelContent, int fieldId) {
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
            // Copying and clearing the flags inside the lock means a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewitem.DialogQueueModel dialogQueueModel = mDialogQueueModel;

                    // read item.clickCommandWithParam
                    androidx.databinding.ObservableField<app.binding.BooleanCommand<app.viewitem.DialogQueueModel>> dialogQueueModelClickCommand = null;
                    // read item.clickCommandWithParam.get()
                    app.binding.BooleanCommand dialogQueueModelClickCommandGet = null;
                    // read item.closeCommand
                    androidx.databinding.ObservableField<app.binding.BindingCommand> dialogQueueModelCloseCommand = null;
                    // read item.closeCommand.get()
                    app.binding.BindingCommand dialogQueueModelCloseCommandGet = null;
                    // read item.content.get()
                    java.lang.String dialogQueueModelContentGet = null;
                    // read item.content
                    androidx.databinding.ObservableField<java.lang.String> dialogQueueModelContent = null;

        // 0x1f covers all five bits; with none set, nothing is read or applied.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x19 combines bit 0 (this field), bit 3 (model replaced) and bit 4 (full
            // invalidation). For example, if only the content field changed, dirtyFlags is 0x4.
            // Then 0x4 & 0x19 and 0x4 & 0x1a are both zero, so only the 0x1c group runs and only
            // the text is updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (dialogQueueModel != null) {
                        // read item.clickCommandWithParam
                        dialogQueueModelClickCommand = dialogQueueModel.getSecondButtonCommand();
                    }
                    // Registration runs even when the field is null, which drops the listener held
                    // in slot 0 for a previous observable. A cleared or replaced model therefore
                    // stops marking this slot dirty.
                    updateRegistration(0, dialogQueueModelClickCommand);


                    // With a null model or a null field, the command stays null and null is handed
                    // to the button adapter.
                    if (dialogQueueModelClickCommand != null) {
                        // read item.clickCommandWithParam.get()
                        dialogQueueModelClickCommandGet = dialogQueueModelClickCommand.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (dialogQueueModel != null) {
                        // read item.closeCommand
                        dialogQueueModelCloseCommand = dialogQueueModel.getFirstButtonCommand();
                    }
                    updateRegistration(1, dialogQueueModelCloseCommand);


                    if (dialogQueueModelCloseCommand != null) {
                        // read item.closeCommand.get()
                        dialogQueueModelCloseCommandGet = dialogQueueModelCloseCommand.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (dialogQueueModel != null) {
                        // read item.content
                        dialogQueueModelContent = dialogQueueModel.getContent();
                    }
                    updateRegistration(2, dialogQueueModelContent);


                    if (dialogQueueModelContent != null) {
                        // read item.content.get()
                        dialogQueueModelContentGet = dialogQueueModelContent.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // btnFirst receives the model's first-button command, which is kept in the local named
            // after closeCommand.
            app.binding.BindingAdapters.setClickCommand(this.btnFirst, dialogQueueModelCloseCommandGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // btnSecond receives the second-button command, with the current model passed as the
            // extra value argument.
            app.binding.BindingAdapters.setClickCommandWithValue(this.btnSecond, dialogQueueModelClickCommandGet, dialogQueueModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Null content, from a null model or a null field, is passed to setText unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogContent, dialogQueueModelContentGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.clickCommandWithParam
        flag 1 (0x2L): item.closeCommand
        flag 2 (0x4L): item.content
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
