/*
 * Binds a ViewItemBottomBanner to a three-view layout. The icon image gets the banner URL with a
 * default placeholder, and both the icon and the action view get click commands that receive the
 * item. setItem and setVariable store the item and set dirty bit 0x1, and invalidateAll sets 0x2;
 * each then schedules a rebind. executeBindings takes and clears the flags under the lock and
 * re-applies all three adapters when either bit is set. No observable is registered, so changes
 * inside an item are not seen until setItem is called again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BooleanCommand;
import app.binding.ImageViewBindingAdapter2;
import app.viewitem.ViewItemBottomBanner;

public class ItemBindingImpl extends ItemDataBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView actionView;
    @NonNull
    public final ImageView iconView;

    public ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots, for the root, icon and action views. sIncludes and sViewsWithIds
        // are null, so each view is located by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because this binding never calls updateRegistration.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag used to locate the view now that the view is held in a field.
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.actionView = (android.widget.ImageView) bindings[2];
        this.actionView.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first rebind sees all views. It replaces the
        // all-ones initial flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR, so an earlier pending bit folds into the
                // full-rebind bit. Both bits trigger the same work in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is ignored and reported as not set by returning false.
        if (BR.item == variableId) {
            // The cast throws ClassCastException if an object of another type is passed for this
            // id.
            setItem((app.viewitem.ViewItemBottomBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ViewItemBottomBanner Item) {
        this.item = Item;
        synchronized(this) {
            // OR keeps any pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Observers of this binding are told the item changed, and requestRebind schedules
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setItem that races with this call sets a
            // fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewitem.ViewItemBottomBanner Item = this.item;
        java.lang.String ItemUrlValue = null;
        int bannerPlaceholder = 0;
        app.binding.BooleanCommand ItemClickCommandValue = null;
        app.binding.BooleanCommand ItemCloseClickCommandValue = null;

        // Mask 0x3 covers both the item bit and the full-rebind bit. Example: after setItem(null)
        // dirtyFlags is 0x1. The URL and both commands stay null, the placeholder is still set,
        // and the adapters run with nulls.
        if ((dirtyFlags & 0x3L) != 0) {
                bannerPlaceholder = AppResources.DrawableRes.ic_banner_default;

                if (Item != null) {
                    ItemUrlValue = Item.getUrl();
                    ItemCloseClickCommandValue = Item.getCloseClickCmd();
                    ItemClickCommandValue = Item.getClickCmd();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.iconView, ItemUrlValue, bannerPlaceholder);
            // The item itself is passed as the command value, so the handler gets the banner that
            // was bound at this pass.
            app.binding.BindingAdapters.setClickCommandWithValue(this.iconView, ItemClickCommandValue, Item);
            app.binding.BindingAdapters.setClickCommandWithValue(this.actionView, ItemCloseClickCommandValue, Item);
        }
    }
    // Dirty bits: 0x1 item, 0x2 full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
