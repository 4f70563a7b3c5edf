package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout tips_push_normal_dialog: it has no variables, so it only maps the views of TwoButtonDialogBinding by
 * their ids.
 */
public class ButtonGroupBinding extends TwoButtonDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tencent.start.R.id.btn_close, 1);
        sViewsWithIds.put(com.tencent.start.R.id.btn_first, 2);
        sViewsWithIds.put(com.tencent.start.R.id.btn_second, 3);
        sViewsWithIds.put(com.tencent.start.R.id.view_background_content, 4);
        sViewsWithIds.put(com.tencent.start.R.id.view_parent, 5);
    }

    public long mDirtyFlags = -1L;

    public ButtonGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ButtonGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (android.widget.Button) bindings[1],
            (android.widget.Button) bindings[2],
            (android.widget.Button) bindings[3],
            (com.tencent.start.base.common.view.RoundCornerImage) bindings[4],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]);
        root.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
