/*
 * Concrete binding for a dialog layout with no binding expressions. Seven views are located by id
 * and handed to DialogBinding12's constructor, and only the root layout is kept here. No variables
 * or observables are tracked. The single dirty bit only marks an invalidation, and executeBindings
 * just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;

public class SplashLaunchBinding extends DialogBinding12 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Each id maps to a slot in the bindings array, and slot 0 is the root. The super call
        // below reads slots by these numbers, so changing one requires the matching change there.
        sViewsWithIds.put(R.id.iv_launching_loading, 1);
        sViewsWithIds.put(R.id.ll_launching_loading, 2);
        sViewsWithIds.put(R.id.tv_pb_loading, 3);
        sViewsWithIds.put(R.id.tv_primary_title, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.btn_invite, 6);
        sViewsWithIds.put(R.id.btn_donated, 7);
        sIncludes = null;
    }

    public long mDirtyFlags = -1L;

    public SplashLaunchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots: the root plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public SplashLaunchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since this binding registers nothing.
        super(bindingComponent, root, 0, (Button) bindings[7], (Button) bindings[5], (Button) bindings[6], (ConstraintLayout) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is ever registered.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is updated. Clearing the mask is enough to make hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
