/*
 * Binds a GameSceneItem to a text view inside a frame layout, showing the scene name and colouring
 * it by whether the item is selected. setModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under the lock and reads the name
 * and selection state. It then picks a colour id through two extra bits that live only in its
 * local copy.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.TextViewBindingAdapter2;
import game.search.GameSceneItem;
import uikit.UiRes;

import com.tencent.start.BR;
import com.tencent.start.res.ColorIds;

public class TextItemBinding extends ModelBinding4 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout mboundView0;

    @NonNull
    public final TextView textView;


    public TextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: the root frame at index 0 and the text view at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TextItemBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {

        // localFieldCount 0: the model is read through plain getters, so no observable is
        // registered and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 (invalidate all) alone is enough, because executeBindings tests mask 3, which
            // covers both 1 and 2.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setModel((GameSceneItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable GameSceneItem Item) {
        this.model = Item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameSceneItem model2 = model;
        String model2SceneNameValue = null;
        boolean model2IsSelectedValue = false;
        int textColor = 0;
        int selectedTextColor;
        int unselectedTextColor;

        // The selection result is recorded as bit 8 (selected) or bit 4 (not selected) in the
        // local flags only; mDirtyFlags was already cleared above, so these bits never carry over
        // between passes.
        if ((dirtyFlags & 3L)  != 0L) {


            if (model2 != null) {
                // read Model.sceneNameValue
                model2SceneNameValue = model2.getSceneNameValue();
                model2IsSelectedValue = model2.isSelectedValue();
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (model2IsSelectedValue) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        }

        // Example: a selected item sets bit 8, so selectedTextColor is ColorIds.text_selected,
        // unselectedTextColor is 0, and textColor takes text_selected. With a null model the
        // selection reads false, so the unselected colour is used.
        selectedTextColor = (dirtyFlags & 8L) != 0L ? ColorIds.text_selected : 0;
        unselectedTextColor = (dirtyFlags & 4L) != 0L ? UiRes.Colors.text_unselected : 0;
        if ((dirtyFlags & 3L) != 0L) {
            textColor = model2IsSelectedValue ? selectedTextColor : unselectedTextColor;
        }
        if ((dirtyFlags & 3L) != 0L) {

            // A null model leaves the name null, and it is passed to the text adapter as is.
            TextViewBindingAdapter.setText(this.textView, model2SceneNameValue);
            TextViewBindingAdapter2.setTextColor(this.textView, textColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: model
        0x2L: invalidate all
        0x4L: model not selected
        0x8L: model selected
    */
}
