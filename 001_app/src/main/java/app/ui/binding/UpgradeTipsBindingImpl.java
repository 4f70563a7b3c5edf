/*
 * Maps the seven views of a card layout into the PurchaseCardBinding fields and binds nothing
 * else. Six views are found by id and the root by its tag. With no variables or observables, the
 * dirty flags only record that the first pass has not run yet, and executeBindings just clears
 * them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.tencent.start.AppResources;

public class UpgradeTipsBindingImpl extends PurchaseCardBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.image_main, 1);
        sViewsWithIds.put(AppResources.ViewIds.image_sub, 2);
        sViewsWithIds.put(AppResources.ViewIds.text_title, 3);
        sViewsWithIds.put(AppResources.ViewIds.text_content, 4);
        sViewsWithIds.put(AppResources.ViewIds.text_desc, 5);
        sViewsWithIds.put(AppResources.ViewIds.btn_action, 6);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public UpgradeTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: the root at 0 and the six id-mapped views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public UpgradeTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, since nothing is observed. The slots follow the superclass
        // parameter order, 6, 5, 3, 4, 1, 2, so the view with id btn_action comes first. Swapping
        // two same-typed slots, such as the TextViews at 5, 3 and 4, would silently exchange those
        // views.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is only one bit, and hasPendingBindings stays true until executeBindings
                // clears it.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no views to update, the pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // Dirty bits: 0x1 full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
