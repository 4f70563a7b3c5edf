/*
 * Binds one list entry from a MenuSolutionItem to a root ConstraintLayout, an icon, a name label,
 * a divider and an add label. The item's five observables (choose, long-click and edit commands,
 * the selected flag and the append-entry flag) are registered in slots 0 to 4. A change to any of
 * them, or a new item, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes the bits, re-reads only the properties whose masks match, and pushes them to the views,
 * passing the solution id as the value each command receives.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;

public class ChooseItemBinding extends SolutionItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40. It is
     * read and written under the instance lock because setters and observable callbacks write it
     * while executeBindings consumes it.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root layout and fills a five-element array. With sIncludes and
     * sViewsWithIds both null, every view is found by its binding tag rather than by id.
     */
    public ChooseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * The array indices are fixed by the layout: 0 is the root, 1 the icon, 2 the divider, 3 the
     * name and 4 the add label. The 5 passed to super is the number of observable slots. Tags are
     * cleared once the views are captured, and invalidateAll schedules the first full bind.
     */
    public ChooseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (TextView) bindings[4], (View) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
        this.tvAdd.setTag(null);
        this.divider.setTag(null);
        this.ivIcon.setTag(null);
        this.tvName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Every mask in executeBindings includes 0x40, so this
            // single bit forces a full re-read of the item.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any recorded change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted, and any other id returns false. The cast throws
        // ClassCastException if a non-MenuSolutionItem is passed under that id.
        if (BR.item == variableId) {
            setItem((app.game2.MenuSolutionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable app.game2.MenuSolutionItem Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x20 is part of every mask in executeBindings, so a new item re-reads all
            // properties and moves all five observable registrations to the new item's
            // observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateRegistration in executeBindings, so each
        // slot and its cast type must stay paired: slots 0, 2 and 4 hold command fields, and slots
        // 1 and 3 hold booleans. An unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onItemChooseCommandChange((ObservableField<app.binding.BooleanCommand<java.lang.Integer>>) object, fieldId);
            case 1 :
                return onItemSelectedChange((ObservableBoolean) object, fieldId);
            case 2 :
                return onItemLongClickCommandChange((ObservableField<app.binding.BooleanCommand<java.lang.Integer>>) object, fieldId);
            case 3 :
                return onItemIsAppendEntryChange((ObservableBoolean) object, fieldId);
            case 4 :
                return onItemEditClickCommandChange((ObservableField<app.binding.BooleanCommand<java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all, which a set on an ObservableField or ObservableBoolean
     * reports) marks the bit. Returning true lets the base class request a rebind, and any other
     * property id is ignored.
     */
    public final boolean onItemChooseCommandChange(ObservableField<app.binding.BooleanCommand<java.lang.Integer>> ItemChooseCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemSelectedChange(ObservableBoolean ItemSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemEditClickCommandChange(ObservableField<app.binding.BooleanCommand<java.lang.Integer>> ItemEditClickCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemIsAppendEntryChange(ObservableBoolean ItemIsAppendEntry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemLongClickCommandChange(ObservableField<app.binding.BooleanCommand<java.lang.Integer>> ItemLongClickCommand, int fieldId) {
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
        // Reading and clearing under one lock means a change that lands during binding sets a
        // fresh bit and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever item or one of its observables is null: the views get null
        // text and null commands, selected becomes false, and the append-entry pair becomes false
        // and true.
        int itemSolutionId = 0;
        app.binding.BooleanCommand itemChooseCommandGet = null;
        app.binding.BooleanCommand itemLongClickCommandGet = null;
        java.lang.String itemSolutionName = null;
        boolean itemIsAppendEntryGet = false;
        app.game2.MenuSolutionItem item = this.item;
        boolean itemSelectedGet = false;
        app.binding.BooleanCommand itemEditClickCommandGet = null;
        boolean itemIsAppendEntryGetNot = false;
        androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> itemChooseCommand = null;
        androidx.databinding.ObservableBoolean itemSelected = null;
        androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> itemLongClickCommand = null;
        androidx.databinding.ObservableBoolean itemIsAppendEntry = null;
        androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> itemEditClickCommand = null;

        // 0x7f covers every flag. Each nested block then tests its own mask, so only the affected
        // properties are read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61 is chooseCommand, item and invalidate-all, so replacing the command object
            // inside the same item re-reads only that command.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (item != null) {
                        // read item.chooseCommand
                        itemChooseCommand = item.getChooseCommand();
                    }
                    // Registration runs even when the value is null, which drops any listener left
                    // in slot 0 on the previous item's observable. The same holds for slots 1 to 4
                    // below.
                    updateRegistration(0, itemChooseCommand);


                    if (itemChooseCommand != null) {
                        // read item.chooseCommand.get()
                        itemChooseCommandGet = itemChooseCommand.get();
                    }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                    if (item != null) {
                        // read item.solutionName
                        itemSolutionName = item.getSolutionName();
                    }
            }
            // Example: toggling item.selected sets only 0x2. Of all the masks, only 0x7f and 0x62
            // match it, so the pass reads selected and calls setSelected on the root, leaving the
            // text, visibility and click bindings untouched.
            if ((dirtyFlags & 0x62L) != 0) {


                    if (item != null) {
                        // read item.selected
                        itemSelected = item.getSelected();
                    }
                    updateRegistration(1, itemSelected);


                    if (itemSelected != null) {
                        // read item.selected.get()
                        itemSelectedGet = itemSelected.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    if (item != null) {
                        // read item.longClickCommand
                        itemLongClickCommand = item.getLongClickCommand();
                    }
                    updateRegistration(2, itemLongClickCommand);


                    if (itemLongClickCommand != null) {
                        // read item.longClickCommand.get()
                        itemLongClickCommandGet = itemLongClickCommand.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    if (item != null) {
                        // read item.isAppendEntry
                        itemIsAppendEntry = item.isAppendEntry();
                    }
                    updateRegistration(3, itemIsAppendEntry);


                    if (itemIsAppendEntry != null) {
                        // read item.isAppendEntry.get()
                        itemIsAppendEntryGet = itemIsAppendEntry.get();
                    }
                    // read !item.isAppendEntry.get()
                    itemIsAppendEntryGetNot = !itemIsAppendEntryGet;
            }
            // 0x75 is the union of the three command masks (0x61, 0x64 and 0x70). Each click
            // binder below passes solutionId as the command's value, and without this read it
            // would be passed as 0.
            if ((dirtyFlags & 0x75L) != 0) {

                    if (item != null) {
                        // read item.solutionId
                        itemSolutionId = item.getSolutionId();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                    if (item != null) {
                        // read item.editClickCommand
                        itemEditClickCommand = item.getEditClickCommand();
                    }
                    updateRegistration(4, itemEditClickCommand);


                    if (itemEditClickCommand != null) {
                        // read item.editClickCommand.get()
                        itemEditClickCommandGet = itemEditClickCommand.get();
                    }
            }
        }
        // When isAppendEntry is true, only the add label is passed true, and the divider, icon and
        // name are all passed false.
        if ((dirtyFlags & 0x68L) != 0) {

            app.binding.BindingAdapters.setVisibleOrGone(this.tvAdd, itemIsAppendEntryGet);
            app.binding.BindingAdapters.setVisibleOrGone(this.divider, itemIsAppendEntryGetNot);
            app.binding.BindingAdapters.setVisibleOrGone(this.ivIcon, itemIsAppendEntryGetNot);
            app.binding.BindingAdapters.setVisibleOrGone(this.tvName, itemIsAppendEntryGetNot);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The edit command is bound to the icon, while the choose and long-click commands
            // below are bound to the root layout.
            app.binding.BindingAdapters.setClickCommandWithValue(this.ivIcon, itemEditClickCommandGet, itemSolutionId);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.tvName, itemSolutionName);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView0.setSelected(itemSelectedGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            app.binding.BindingAdapters.setClickCommandWithValue(this.mboundView0, itemChooseCommandGet, itemSolutionId);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            app.binding.BindingAdapters.setLongClickCommandWithParam(this.mboundView0, itemLongClickCommandGet, itemSolutionId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.chooseCommand
        flag 1 (0x2L): item.selected
        flag 2 (0x4L): item.longClickCommand
        flag 3 (0x8L): item.isAppendEntry
        flag 4 (0x10L): item.editClickCommand
        flag 5 (0x20L): item
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
