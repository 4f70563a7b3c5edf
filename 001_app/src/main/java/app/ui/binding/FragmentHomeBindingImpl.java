/*
 * Binds a dialog-style layout with a background, an icon, scrollable content text, a divider and
 * two buttons to the view fields of its superclass. It has no variables or observables. The
 * constructor maps nine views from the inflated tree, keeps the root, and hands the other eight to
 * the superclass. After that, setVariable accepts any ID, and executeBindings only clears the
 * pending flag, so no view is ever updated from data here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentHomeBindingImpl extends ConfirmDialogBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each ID gets a fixed slot in the 9-element bindings array. Slot 0 is left for the root
        // layout.
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.viewBackground, 1);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.ivDialogIcon, 2);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.svContent, 3);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tvContent, 4);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.viewDivider, 5);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.llButtons, 6);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.btnFirst, 7);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.btnSecond, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. Setting it keeps hasPendingBindings true until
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
        // Returns true for every variable ID and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply, so a pass only resets the flags to zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
