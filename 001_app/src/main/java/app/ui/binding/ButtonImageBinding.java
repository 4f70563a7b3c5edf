/*
 * Holds a layout with a rounded content image and a close button, and has no bindable variables or
 * observable fields. The two children are located by view id into fixed slots and handed to the
 * parent binding, and the only state kept here is a single dirty bit that the first
 * executeBindings clears.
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

public class ButtonImageBinding extends CloseContentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views have ids rather than binding tags, so this map places them by id into
        // slots 1 and 2 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.btnContent, 1);
        sViewsWithIds.put(AppResources.ViewIds.btnClose, 2);
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ButtonImageBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        // 3 slots: the root layout at 0, the content image at 1 and the close button at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ButtonImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are ever registered; the close button (slot 2) and the
        // content image (slot 1) are passed in the order the parent expects.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (RoundCornerImage) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 only makes hasPendingBindings true until the first pass runs.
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

    /**
     * Returns true for every id, although nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Do Nothing
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change callback can reach this method with a valid id.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to views; clearing the bit is the whole pass, after which
        // hasPendingBindings reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
