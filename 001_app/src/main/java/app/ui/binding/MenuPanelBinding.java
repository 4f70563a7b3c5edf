/*
 * Concrete data binding for a layout whose views are all stored as fields but have no expressions
 * bound to them. The constructor maps the root's tree into a nine-slot array, with slot 0 the root
 * and slots 1 to 8 the ids listed in sViewsWithIds, and hands slots 1 to 8 to the
 * ScoreDialogBinding constructor. Since nothing is bound, the dirty flag only records that
 * invalidateAll ran, and executeBindings just clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MenuPanelBinding extends ScoreDialogBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.view_background, 1);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tv_title, 2);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tv_hint, 3);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.btn_close, 4);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.rv_content, 5);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.btn_confirm, 6);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tv_desc, 7);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tv_tip, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;
    
    public MenuPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MenuPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable is tracked, which matches
        // onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and asks for a rebind, so hasPendingBindings stays true until the next
        // executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
