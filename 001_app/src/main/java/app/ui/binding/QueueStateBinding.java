/*
 * A concrete binding for a layout with no variables. mapBindings fills a six-slot array using the
 * ID table below. Slot 0 becomes this class's own rootLayout, and the other slots are cast and
 * passed to the BaseQueueStateBinding constructor. The dirty flag is set to 0x1 at construction
 * and cleared by executeBindings, which has no views to update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public class QueueStateBinding extends BaseQueueStateBinding {

    // region SupportedLayoutIds

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // endregion

    static {
        sIncludes = null;

        // Slots 1 to 5 are reserved here and slot 0 belongs to the root, which is why mapBindings
        // is called with a size of 6. For example, bindings[4] is the btnLeft view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.layoutContainer, 1);
        sViewsWithIds.put(AppResources.ViewIds.tvContent, 2);
        sViewsWithIds.put(AppResources.ViewIds.tvTitle, 3);
        sViewsWithIds.put(AppResources.ViewIds.btnLeft, 4);
        sViewsWithIds.put(AppResources.ViewIds.btnRight, 5);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll lowers it to 0x1.
     */
    public long mDirtyFlags = -1L;

    // region ContainedViewIds

    @NonNull
    public final ConstraintLayout rootLayout;

    // endregion

    public QueueStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public QueueStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[5], (ConstraintLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);

        // Slot 0 is the layout root, and it must be a ConstraintLayout or the cast throws.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on root so the view can be mapped back to it later.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the rebind does, because no variable or observable field
            // feeds these views.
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
            // Set under the lock shared with hasPendingBindings before the rebind is requested.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing here triggers a rebind.
        return false;
    }
}
