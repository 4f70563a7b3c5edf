/*
 * Binds a banner item to a rounded image inside a clickable root layout. Setting the item or
 * invalidating raises a dirty bit and requests a rebind. executeBindings then snapshots and clears
 * the bits under the lock and, if any bit is set, pushes the item's click command and image url,
 * plus a fixed placeholder drawable, into the two views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BooleanCommand;
import app.binding.ImageViewBindingAdapter2;
import game.search.GeneralBannerItem;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.base.common.view.RoundCornerImage;

public class RoundImageItemBinding extends SingleModelBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RoundCornerImage image;

    public RoundImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, 0 for the root layout and 1 for the image, both found by tag because
        // sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public RoundImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (RoundCornerImage) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; executeBindings treats it like an item change
                // since both fall under mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Only the item variable is accepted; any other id leaves the binding unchanged and
        // returns false.
        if (BR.item == variableId) {
            setViewModel((GeneralBannerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GeneralBannerItem Item) {
        this.viewModel = Item;
        synchronized(this) {
            // The bit is raised after the item is stored, so the requested rebind reads the new
            // value.
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            // Reading and zeroing the flags together under the lock means a change that arrives
            // during the rest of this pass sets fresh bits and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imgGetValue = 0;
        BooleanCommand itemClickCommandGet = null;
        GeneralBannerItem item = viewModel;
        java.lang.String imgGet = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // placeholder drawable shown while the image loads
                imgGetValue = AppResources.DrawableRes.default_to_original;

                // With a null item the command and url stay null, yet the adapters below still run
                // with those nulls and the placeholder drawable.
                if (item != null) {
                    // read item.getClickCommandValue()
                    itemClickCommandGet = item.getClickCommandValue();
                    // read item.getUrlValue()
                    imgGet = item.getUrlValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a new item sets 0x1, and 0x1 & 0x3 is nonzero, so both adapter calls run
            // together; neither view is ever updated alone.
            BindingAdapters.setClickCommandWithValue(this.rootLayout, itemClickCommandGet, item);
            ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.image, imgGet, imgGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
