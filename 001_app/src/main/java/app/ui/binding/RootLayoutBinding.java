/*
 * A concrete binding for a three-slot layout with no variables. Slot 0 is the ConstraintLayout
 * root, kept in rootLayout, and slots 1 and 2 hold the background view and the hint TextView,
 * which go to BaseRootLayoutBinding. Construction ends with invalidateAll, so one empty rebind is
 * pending until executeBindings clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public class RootLayoutBinding extends BaseRootLayoutBinding {

    // region SupportedLayoutIds

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // endregion

    static {
        sIncludes = null;

        // The indices here match the casts below: tvHint is at 2 and viewBackground at 1. Together
        // with root slot 0, that makes the size of 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.viewBackground, 1);
        sViewsWithIds.put(AppResources.ViewIds.tvHint, 2);
    }

    /**
     * Nonzero while a rebind is pending; the constructor sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    // region ContainedViewIds

    @NonNull
    public final ConstraintLayout rootLayout;

    // endregion

    public RootLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RootLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (View) bindings[1]);

        // The cast requires the layout's root to be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Links root to this binding after its tag is cleared.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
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
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        // Schedules the rebind pass that eventually calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes never mark this binding dirty.
        return false;
    }
}
