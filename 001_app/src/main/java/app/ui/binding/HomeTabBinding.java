/*
 * Binds the home tab layout, which has a root ConstraintLayout, a FrameLayout content area and a
 * HomeTabLayout. The views are located through the VIEWS_WITH_IDS slot map and passed to
 * MainActivityBinding2. The layout has no observed fields and binds no values, so the single dirty
 * bit only forces one empty pass after construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.pc.view.HomeTabLayout;

public class HomeTabBinding extends MainActivityBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Maps each view id to its slot in the bindings array: tab_content goes to slot 1 and
        // home_tab_layout to slot 2, leaving slot 0 for the root.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(AppResources.ViewIds.tab_content, 1);
        VIEWS_WITH_IDS.put(AppResources.ViewIds.home_tab_layout, 2);
    }

    public long mDirtyFlags = -1L;

    public HomeTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array; it must match the highest slot in VIEWS_WITH_IDS
        // plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, VIEWS_WITH_IDS));
    }

    public HomeTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {// NOPMD
        // Zero observed local fields, so no field listener ever calls onFieldChange.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (HomeTabLayout) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 exists; setting it makes hasPendingBindings true until the next
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, so the pass only resets the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
