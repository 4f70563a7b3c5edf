/*
 * Binds a header layout to the ExpireDateBinding base and has no variables. A static id map puts
 * eight views into slots 1 to 8 and the root layout into slot 0, and the constructor hands the
 * eight views to the base in the base's own parameter order. With nothing to bind, invalidateAll
 * only sets bit 0x1 and executeBindings only clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HomeHeaderBinding2 extends ExpireDateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each listed id goes to a fixed slot in the array that mapBindings fills; for example,
        // expire_button_first lands in slot 7 and expire_image_first in slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.start.R.id.expire_image_first, 1);
        sViewsWithIds.put(com.tencent.start.R.id.expire_image_second, 2);
        sViewsWithIds.put(com.tencent.start.R.id.expire_text_first, 3);
        sViewsWithIds.put(com.tencent.start.R.id.expire_text_second, 4);
        sViewsWithIds.put(com.tencent.start.R.id.expire_text_third, 5);
        sViewsWithIds.put(com.tencent.start.R.id.expire_button_layout, 6);
        sViewsWithIds.put(com.tencent.start.R.id.expire_button_first, 7);
        sViewsWithIds.put(com.tencent.start.R.id.expire_button_second, 8);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HomeHeaderBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Nine slots cover slot 0 for the root plus the eight id-mapped views.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public HomeHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The argument order follows the base constructor, not the slot order: buttons from slots
        // 7 and 8, the button layout from 6, texts from 5, 3 and 4, then images from 1 and 2.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared here; the eight mapped views keep whatever tags they
        // have.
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
        // Returns true for every id and stores nothing, so no value set here ever reaches
        // executeBindings.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no values to push, so a pass only clears the flag, and hasPendingBindings
        // reports false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
