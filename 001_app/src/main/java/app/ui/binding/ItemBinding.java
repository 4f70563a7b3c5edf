/*
 * Binds one ItemData to a ConstraintLayout row and passes only the item's height to
 * BindingAdapters.setViewHeight for that layout. Dirty bits drive updates: invalidateAll sets 0x2,
 * setViewModel sets 0x1, and executeBindings reads and clears them under the lock before it
 * applies the height.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;
import com.tencent.start.BR;
import game.search.ItemData;

public class ItemBinding extends SingleViewModelBinding {
    @Nullable
    public static final IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray includedViewIds = null;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces the value with 0x2.
     */
    public long dirtyFlags = -1L;

    public ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, includedViewIds));
    }

    public ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reading and clearing the flags together means a bit set while this pass runs is kept for
        // the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ItemData item = this.viewModel;
        // Example: just after construction, flags is 0x2 and item is null, so the root gets height
        // 0. Once an item is set, item.getHeight() is used.
        final boolean containItem = (flags & 3) != 0 && item != null;
        final int itemHeight = containItem ? item.getHeight() : 0;

        if ((flags & 3) != 0) {
            BindingAdapters.setViewHeight(this.rootLayout, itemHeight);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false.
        if(BR.item == variableId) {
            setViewModel((ItemData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ItemData item) {
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
