/*
 * Binds a hang dialog item to a HangDialogViewModel set through the item variable: a first and a
 * second button run click commands, and a check box gets both a checked-change command and its
 * visibility. Five further views (a content container, title, message, button row and a float
 * view) are found by id and only held here. Four observable fields are watched under local ids 0
 * to 3 with matching dirty bits; 0x10 marks a new view model and 0x20 a full refresh. Changes set
 * bits and request a rebind, and executeBindings re-reads and re-applies only the affected groups.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

public class HangFloatItemBinding extends HangDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding slots 4 to 8 so mapBindings finds these views by id; slots 0 to
        // 3 are filled without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.cl_hang_dialog, 4);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tv_hang_dialog_title, 5);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tv_hang_dialog_message, 6);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.ll_hang_dialog_buttons, 7);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.hang_float_view, 8);
    }

    public long mDirtyFlags = -1L;
    public HangFloatItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in all: the root, check box and two buttons in slots 0 to 3, plus the five
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public HangFloatItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of watched observable fields; the views are passed in the parent's
        // parameter order, so the slot index, not the argument position, decides which view fills
        // which field, e.g. slot 1, the check box, becomes tvDialogTips.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.tencent.start.game.floatball.view.HangFloatView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Both buttons keep fixed string tags, while the content root and check box have theirs
        // cleared.
        this.btnFirst.setTag("first_button");
        this.btnSecond.setTag("second_button");
        this.dialogContent.setTag(null);
        this.tvDialogTips.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask, so the next pass rebinds all four targets.
                mDirtyFlags = 0x20L;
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
        // The variable id is item, though the setter is setViewModel; any other id returns false.
        if (BR.item == variableId) {
            setViewModel((app.viewitem.HangDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewitem.HangDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every mask, so a new item re-reads all four fields and moves their
            // listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids as registered in executeBindings: 0 SwitchChangeCommand, 1 SecondClickCommand,
        // 2 FirstClickCommand, 3 SwitchChecked; go by these ids rather than the handler names.
        switch (localFieldId) {
            case 0 :
                return onChangeItemNoTipsCommand((androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Boolean>>) object, fieldId);
            case 1 :
                return onChangeItemClickCommand((androidx.databinding.ObservableField<app.binding.BooleanCommand<app.viewitem.HangDialogViewModel>>) object, fieldId);
            case 2 :
                return onChangeItemCloseCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 3 :
                return onChangeItemTipsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemNoTipsCommand(androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Boolean>> ItemNoTipsCommand, int fieldId) {
        // Only BR._all, the id a field reports when set to a new value, marks the bit; returning
        // true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemClickCommand(androidx.databinding.ObservableField<app.binding.BooleanCommand<app.viewitem.HangDialogViewModel>> ItemClickCommandWithParam, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCloseCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ItemCloseCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTipsVisible(androidx.databinding.ObservableBoolean ItemTipsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps changes that arrive during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.binding.BooleanCommand<java.lang.Boolean> itemNoTipsCommand = null;
        androidx.databinding.ObservableBoolean itemTipsVisible = null;
        androidx.databinding.ObservableField<app.binding.BooleanCommand<app.viewitem.HangDialogViewModel>> itemClickCommand = null;
        // Local names differ from their contents: item holds the SwitchChangeCommand field,
        // itemCloseCommand the FirstClickCommand field, itemTipsVisible the SwitchChecked field,
        // and item1 is the view model itself.
        androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Boolean>> item = null;
        app.viewitem.HangDialogViewModel item1 = mViewModel;
        androidx.databinding.ObservableField<app.binding.BindingCommand> itemCloseCommand = null;
        boolean itemTipsVisibleGet = false;
        app.binding.BooleanCommand<app.viewitem.HangDialogViewModel> itemClickCommandGet = null;
        app.binding.BindingCommand itemCloseCommandGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is bits 0x1, 0x10 and 0x20: switch-change command, new item or full refresh.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read item.SwitchChangeCommand
                    item = null;
                    if (item1 != null) {
                        item = item1.getSwitchChangeCommand();
                    }
                    // With a null item the field stays null, which unregisters listener 0 and
                    // gives the check box a null command.
                    updateRegistration(0, item);


                    if (item != null) {
                        // read item.SwitchChangeCommand.get()
                        itemNoTipsCommand = item.get();
                    }
            }
            // 0x32 is bits 0x2, 0x10 and 0x20: second-click command, new item or full refresh.
            if ((dirtyFlags & 0x32L) != 0) {

                    // read item.SecondClickCommand
                    itemClickCommand = null;
                    if (item1 != null) {
                        itemClickCommand = item1.getSecondClickCommand();
                    }
                    updateRegistration(1, itemClickCommand);


                    if (itemClickCommand != null) {
                        // read item.SecondClickCommand.get()
                        itemClickCommandGet = itemClickCommand.get();
                    }
            }
            // 0x34 is bits 0x4, 0x10 and 0x20: first-click command, new item or full refresh.
            if ((dirtyFlags & 0x34L) != 0) {

                    // read item.FirstClickCommand
                    itemCloseCommand = null;
                    if (item1 != null) {
                        itemCloseCommand = item1.getFirstClickCommand();
                    }
                    updateRegistration(2, itemCloseCommand);


                    if (itemCloseCommand != null) {
                        // read item.FirstClickCommand.get()
                        itemCloseCommandGet = itemCloseCommand.get();
                    }
            }
            // 0x38 is bits 0x8, 0x10 and 0x20: SwitchChecked, new item or full refresh; with no
            // item the value stays false.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read item.SwitchChecked
                    itemTipsVisible = null;
                    if (item1 != null) {
                        itemTipsVisible = item1.getSwitchChecked();
                    }
                    updateRegistration(3, itemTipsVisible);


                    if (itemTipsVisible != null) {
                        // read item.SwitchChecked.get()
                        itemTipsVisibleGet = itemTipsVisible.get();
                    }
            }
        }
        // Each mask matches the block that read its value, so only re-read values are applied and
        // the null defaults never overwrite a view.
        if ((dirtyFlags & 0x34L) != 0) {

            app.binding.BindingAdapters.setClickCommand(this.btnFirst, itemCloseCommandGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The second button's command receives the current view model as its value, which is
            // null when no item is set.
            app.binding.BindingAdapters.setClickCommandWithValue(this.btnSecond, itemClickCommandGet, item1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            app.binding.CheckBoxBindingAdapters.setCheckedChangedCommand(this.tvDialogTips, itemNoTipsCommand);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The check box's visibility follows SwitchChecked; a change of only SwitchChecked
            // (0x8) updates visibility but not the check box's command, whose mask 0x31 lacks that
            // bit.
            app.binding.BindingAdapters.setVisible(this.tvDialogTips, itemTipsVisibleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.SwitchChangeCommand
        flag 1 (0x2L): item.SecondClickCommand
        flag 2 (0x4L): item.FirstClickCommand
        flag 3 (0x8L): item.SwitchChecked
        flag 4 (0x10L): item
        flag 5 (0x20L): null
    flag mapping end*/
}
