/*
 * A concrete binding for a layout that declares no variables. The static table maps six child view
 * IDs to slots 1 to 6 of the array that mapBindings fills, and the second constructor casts each
 * slot into the BaseQueueLayoutBinding constructor. mDirtyFlags tracks whether a rebind is
 * pending. Because nothing is bindable, executeBindings only clears that flag, and onFieldChange
 * never asks for a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public class QueueLayoutBinding extends BaseQueueLayoutBinding {

    // region SupportedLayoutIds

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // endregion

    static {
        sIncludes = null;

        // Values are array slots, and the root takes slot 0. The size 7 passed to mapBindings is
        // therefore one root plus these six views, and bindings[5] holds the btnFirst view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.viewBackground, 1);
        sViewsWithIds.put(AppResources.ViewIds.ivIcon, 2);
        sViewsWithIds.put(AppResources.ViewIds.bgView, 3);
        sViewsWithIds.put(AppResources.ViewIds.llContent, 4);
        sViewsWithIds.put(AppResources.ViewIds.btnFirst, 5);
        sViewsWithIds.put(AppResources.ViewIds.btnSecond, 6);
    }

    /**
     * Every bit starts set; the constructor's call to invalidateAll narrows this to 0x1. Any
     * nonzero value makes hasPendingBindings report true.
     */
    public long mDirtyFlags = -1L;

    public QueueLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public QueueLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[3], (Button) bindings[5], (Button) bindings[6], (ImageView) bindings[2], (LinearLayout) bindings[4], (ConstraintLayout) bindings[0], (View) bindings[1]);

        // Clears the tag on the layout root, then setRootTag records this binding on root so it
        // can be found from that view later.
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Uses the same lock as invalidateAll and hasPendingBindings, so readers never see a
            // partly written long value.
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

        // Asks ViewDataBinding to schedule a pass that ends in executeBindings, which sets the
        // flag back to 0.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never marks this binding dirty, which matches the
        // localFieldCount of 0 passed to super.
        return false;
    }
}
