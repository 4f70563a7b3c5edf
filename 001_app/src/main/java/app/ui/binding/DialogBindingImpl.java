/*
 * Binds the two-button dialog layout for data binding and fills the inherited view fields from one
 * array built by mapBindings. It has no variables and observes no fields, so its only state is the
 * dirty flag. Construction and invalidateAll set that flag and request a rebind,
 * hasPendingBindings reports it, and executeBindings just clears it under the same lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogBindingImpl extends DialogTwoButtonsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.tencent.start.R.id.backgroundView, 1);
        sViewsWithIds.put(com.tencent.start.R.id.titleText, 2);
        sViewsWithIds.put(com.tencent.start.R.id.contentScroll, 3);
        sViewsWithIds.put(com.tencent.start.R.id.contentText, 4);
        sViewsWithIds.put(com.tencent.start.R.id.dividerView, 5);
        sViewsWithIds.put(com.tencent.start.R.id.buttonLayout, 6);
        sViewsWithIds.put(com.tencent.start.R.id.firstButton, 7);
        sViewsWithIds.put(com.tencent.start.R.id.secondButton, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not the slot numbers:
        // slot 5 (dividerView) comes first and slot 1 (backgroundView) last. A wrong index binds
        // the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and setRootTag then links root to this binding, so binding the
        // same view again can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used; the all-ones starting value of mDirtyFlags is
                // overwritten here during construction.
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
        // No variables are declared for this layout, so the id and value are ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
