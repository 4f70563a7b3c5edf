/*
 * Binds one scene row to an ObnoDexGameSceneItem, showing either a header form or a subtitle form
 * and wiring a click command that receives the item. Dirty bits track what changed: 0x1 click
 * command, 0x2 selected, 0x4 isHead, 0x8 scene name, 0x10 a new item and 0x20 full invalidation.
 * setData and the field callbacks set bits and request a rebind. executeBindings then re-reads
 * only the observables whose masks are dirty, re-registers listeners on them and updates only the
 * affected views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BooleanCommand;
import app.binding.TextViewBindingAdapter2;
import resources.AppStrings;
import app.obnodex.ui.ObnoDexGameSceneItem;

public class ItemSceneBinding extends ItemSceneBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final Button mboundView2;
    @NonNull
    public final View mboundView3;
    @NonNull
    public final TextView subtitle;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemSceneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped at indexes 0 to 4: the root layout, the header text, the header
        // button, a plain view and the subtitle text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemSceneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, ids 0 to 3, one for each item field watched in executeBindings.
        super(bindingComponent, root, 4);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (Button) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (View) bindings[3];
        mboundView3.setTag(null);
        subtitle = (TextView) bindings[4];
        subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every field mask (0x31, 0x32, 0x34, 0x38), so one invalidation
            // refreshes all four fields.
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
        // The layout's item variable is stored as data; any other variable id is not handled and
        // returns false.
        if (BR.item == variableId) {
            setData((ObnoDexGameSceneItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ObnoDexGameSceneItem Item) {

        this.data = Item;
        synchronized(this) {
            // 0x10 is also in every mask, so replacing the item re-reads all four fields from it
            // and moves each listener to the new item's observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the slots passed to updateRegistration; an unknown slot returns false
        // and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemClickCommand((ObservableField<BooleanCommand<ObnoDexGameSceneItem>>) object, fieldId);
            case 1 :
                return onChangeItemSelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeItemIsHead((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItemSceneName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItemClickCommand(ObservableField<BooleanCommand<ObnoDexGameSceneItem>> ItemClickCommand, int fieldId) {
        // Like the other three callbacks, this one sets its field's bit and asks for a rebind only
        // on a whole-value change (BR._all).
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemSelected(ObservableBoolean ItemSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemIsHead(ObservableBoolean ItemIsHead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemSceneName(ObservableField<String> ItemSceneName, int fieldId) {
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
        // Copying and clearing under the lock lets changes made during this pass set new bits and
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObnoDexGameSceneItem dataItem = data;
        String itemSceneName = null;
        BooleanCommand<ObnoDexGameSceneItem> itemClickCommand = null;
        boolean itemSelected = false;
        boolean itemIsHead = false;
        boolean notItemIsHead = false;

        if ((dirtyFlags & 0x3fL) != 0) {
            // A null item or null field leaves the command null and drops the registration in slot
            // 0.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<BooleanCommand<ObnoDexGameSceneItem>> ItemClickCommand = null;
                if (dataItem != null) {
                    ItemClickCommand = dataItem.getClickCommand();
                }
                updateRegistration(0, ItemClickCommand);
                if (ItemClickCommand != null) {
                    itemClickCommand = ItemClickCommand.get();
                }
            }
            // The 0x40 and 0x80 bits set below exist only in this local copy and never reach
            // mDirtyFlags.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean ItemSelected = null;
                if (dataItem != null) {
                    ItemSelected = dataItem.getSelected();
                }
                updateRegistration(1, ItemSelected);
                if (ItemSelected != null) {
                    itemSelected = ItemSelected.get();
                }
                // 0x80 marks the selected text color as needed, 0x40 the unselected one
                if (itemSelected) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean ItemIsHead = null;
                if (dataItem != null) {
                    ItemIsHead = dataItem.getIsHead();
                }
                updateRegistration(2, ItemIsHead);
                if (ItemIsHead != null) {
                    itemIsHead = ItemIsHead.get();
                }
                // isHead chooses between two view sets that exclude each other, so its negation is
                // kept for the second set. A null item gives isHead false, which shows the
                // subtitle form.
                notItemIsHead = !itemIsHead;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> ItemSceneName = null;
                if (dataItem != null) {
                    ItemSceneName = dataItem.getSceneName();
                }
                updateRegistration(3, ItemSceneName);
                if (ItemSceneName != null) {
                    itemSceneName = ItemSceneName.get();
                }
            }
        }
        // When selected is true, 0x80 was set, so selectedColor takes SELECTED_COLOR and textColor
        // uses it. When selected is false, the same path yields UNSELECTED_COLOR. When 0x32 is
        // clean, neither bit was set and textColor stays 0, but it is then not applied.
        int unselectedColor = (dirtyFlags & 0x40L) != 0 ? AppStrings.ColorKeys.UNSELECTED_COLOR : 0;
        int selectedColor = (dirtyFlags & 0x80L) != 0 ? AppStrings.ColorKeys.SELECTED_COLOR : 0;
        int textColor = (dirtyFlags & 0x32L) != 0 ? (itemSelected ? selectedColor : unselectedColor) : 0;
        if ((dirtyFlags & 0x38L) != 0) {
            // The same name goes to both text views, and visibility decides which one is seen.
            TextViewBindingAdapter.setText(this.mboundView1, itemSceneName);
            TextViewBindingAdapter.setText(this.subtitle, itemSceneName);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Header rows show the header text and button and hide the plain view and subtitle;
            // other rows do the opposite.
            BindingAdapters.setVisibleOrGone(this.mboundView1, itemIsHead);
            BindingAdapters.setVisibleOrGone(this.mboundView2, itemIsHead);
            BindingAdapters.setVisibleOrGone(this.mboundView3, notItemIsHead);
            BindingAdapters.setVisibleOrGone(this.subtitle, notItemIsHead);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The command is bound to both clickable views together with the current item as its
            // value.
            BindingAdapters.setClickCommandWithValue(this.mboundView2, itemClickCommand, dataItem);
            BindingAdapters.setClickCommandWithValue(this.subtitle, itemClickCommand, dataItem);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Of the row's views, only the subtitle's text color follows the selection.
            TextViewBindingAdapter2.bindTextColorId(this.subtitle, textColor);
        }
    }
}
