/*
 * Binds a dialog layout with three buttons, an image and a content area, and has no variables or
 * observed fields. It passes 0 observable slots to DialogBinding6, and executeBindings only clears
 * the dirty flag. invalidateAll sets that flag, so hasPendingBindings is true from construction
 * until the first pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.base.common.view.RoundCornerImage;

public class ButtonGroupBinding2 extends DialogBinding6  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The five views are found by id and placed in slots 1 to 5. Slot 0 is the root, which
        // makes the 6 entries requested from mapBindings.
        sViewsWithIds.put(AppResources.ViewIds.dialog_content, 1);
        sViewsWithIds.put(AppResources.ViewIds.dialog_image, 2);
        sViewsWithIds.put(AppResources.ViewIds.dialog_first_button, 3);
        sViewsWithIds.put(AppResources.ViewIds.dialog_second_button, 4);
        sViewsWithIds.put(AppResources.ViewIds.dialog_third_button, 5);
    }

    public long mDirtyFlags = -1L;

    public ButtonGroupBinding2(@Nullable DataBindingComponent bindingComponent,  @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ButtonGroupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (RoundCornerImage) bindings[2]
                , (ConstraintLayout) bindings[1]
                );
        // Only the root has its tag cleared; the other views were located by id through
        // sViewsWithIds.
        this.rootDialog.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to push to the views, so clearing the flag just ends the pending state.
        synchronized(this) {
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change is ever handled.
        return false;
    }
}
