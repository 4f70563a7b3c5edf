package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout obnodex_dialog_shortcut_auto_add: it has no variables, so it only maps the views of ShortcutAutoAddBinding by
 * their ids.
 */
public class ActionPanelBinding extends ShortcutAutoAddBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tencent.start.R.id.dialog_shortcut_auto_add_btn, 1);
        sViewsWithIds.put(com.tencent.start.R.id.dialog_shortcut_auto_add_close, 2);
        sViewsWithIds.put(com.tencent.start.R.id.dialog_shortcut_auto_add_desc, 3);
        sViewsWithIds.put(com.tencent.start.R.id.dialog_shortcut_auto_add_img, 4);
        sViewsWithIds.put(com.tencent.start.R.id.dialog_shortcut_auto_add_title, 5);
    }

    public long mDirtyFlags = -1L;

    public ActionPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (android.widget.Button) bindings[1],
            (android.widget.FrameLayout) bindings[2],
            (android.widget.TextView) bindings[3],
            (android.widget.ImageView) bindings[4],
            (android.widget.TextView) bindings[5]);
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
