/*
 * Data binding for a menu row that copies a MenuItem's click commands, height, text, icon and one
 * visibility flag onto four views. setVariable or setViewModel stores the item and sets dirty bit
 * 0x1; invalidateAll sets bit 0x2; both request a rebind. executeBindings then takes the flags
 * under the lock and, if either bit is set, reads the item and applies every value. With no id
 * map, mapBindings fills four slots: 0 the root, 1 menuIcon, 2 titleText and 3 iconImage.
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
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.ImageViewBindingAdapter2;
import game.search.MenuItem;

public class MenuItemBinding2 extends MenuIconBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;

    public MenuItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MenuItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (ImageView) bindings[1]);
        // The -1 is replaced with 0x2 by the invalidateAll call below.
        mDirtyFlags = -1;
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.iconImage = (ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.menuIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.menu is taken; any other id returns false. A non-null object that is not a
        // MenuItem makes the cast throw.
        if (BR.menu == variableId) {
            setViewModel((MenuItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MenuItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps any pending invalidate bit; right after construction the flags go from 0x2
            // to 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menu);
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
            // Copying and clearing under one lock means a setViewModel that runs during this pass
            // sets a fresh bit and a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one item even if the field changes
        // meanwhile.
        MenuItem menuValue = viewModel;
        BindingCommand menuLongClickCommandGetValue = null;
        int menuItemHeightPx = 0;
        boolean menuDividerVisible = false;
        BindingCommand menuClickCommandGetValue = null;
        int menuTextResId = 0;
        int menuIconResId = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the defaults: null commands, height 0, flag false, and text
                // and icon resource 0. These defaults are still applied below.
                if (menuValue != null) {
                    menuLongClickCommandGetValue = menuValue.getLongClickCommandValue();
                    menuItemHeightPx = menuValue.getItemHeightPx();
                    menuDividerVisible = menuValue.isDividerVisible();
                    menuClickCommandGetValue = menuValue.getClickCommandValue();
                    menuTextResId = menuValue.getTextResId();
                    menuIconResId = menuValue.getIconResId();
                }
        }
        // Uses the same 0x3 mask as the read, so values are written exactly when they were read.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setClickCommand(this.contentLayout, menuClickCommandGetValue);
            BindingAdapters.setLongClickCommand(this.contentLayout, menuLongClickCommandGetValue);
            BindingAdapters.setViewHeight(this.contentLayout, menuItemHeightPx);
            this.titleText.setText(menuTextResId);
            // The item's isDividerVisible value sets iconImage's visibility, not menuIcon's.
            BindingAdapters.setVisibleOrGone(this.iconImage, menuDividerVisible);
            ImageViewBindingAdapter2.bindResId(this.menuIcon, menuIconResId);
        }
    }

}
