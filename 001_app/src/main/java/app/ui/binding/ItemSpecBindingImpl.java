/*
 * Binds a popup layout with a background, an image, a divider and two buttons by passing the views
 * found in the inflated tree to its superclass. It declares no variables and observes nothing.
 * After construction, setVariable accepts any ID without storing it, and executeBindings only
 * clears the single pending flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSpecBindingImpl extends PopupDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // IDs map to slots 1 to 6 of the 7-element array. Slot 0 holds the root, which the
        // superclass receives as popupLayout.
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.viewBackground, 1);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.ivPopupImage, 2);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.viewDivider, 3);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.llButtons, 4);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.btnFirst, 5);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.btnSecond, 6);
    }

    public ItemSpecBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemSpecBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is cast to ConstraintLayout, so the layout's root must be that type. The
        // field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        // Clears the root's tag before setRootTag stores this binding on it, so the binding can
        // later be found from the view.
        this.popupLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting flag 0 marks a pending pass, which executeBindings consumes without
                // touching any view.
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
