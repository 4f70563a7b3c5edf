/*
 * Concrete data binding for a panel layout whose views are held as ExpireTimeBinding fields. The
 * first constructor has mapBindings fill a nine-slot array: slot 0 is the root ConstraintLayout
 * and slots 1 to 8 are the ids listed in sViewsWithIds. The second constructor casts those slots
 * into the superclass. No variable or observed field is handled, so outside construction the dirty
 * flag only holds 0x1 after invalidateAll and 0 after executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public class ControlPanelBinding extends ExpireTimeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each value is the slot index mapBindings stores that view under, and the constructor
        // reads these same indexes, so a change here must be matched there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.panel_image_first, 1);
        sViewsWithIds.put(AppResources.ViewIds.panel_image_second, 2);
        sViewsWithIds.put(AppResources.ViewIds.panel_text_first, 3);
        sViewsWithIds.put(AppResources.ViewIds.panel_text_second, 4);
        sViewsWithIds.put(AppResources.ViewIds.panel_text_third, 5);
        sViewsWithIds.put(AppResources.ViewIds.panel_layout, 6);
        sViewsWithIds.put(AppResources.ViewIds.panel_button_first, 7);
        sViewsWithIds.put(AppResources.ViewIds.panel_button_second, 8);
    }

    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ControlPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ControlPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order, not numeric order: buttons 7 and 8, layout
        // 6, text slots 5, 3 and 4, then images 1 and 2.
        super(bindingComponent, root, 0,
            (Button) bindings[7], (Button) bindings[8],
            (LinearLayout) bindings[6], (TextView) bindings[5],
            (TextView) bindings[3], (TextView) bindings[4],
            (ImageView) bindings[1], (ImageView) bindings[2]);
        mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Replaces the -1 set above with 0x1 and schedules a rebind, so hasPendingBindings is true
        // until that rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so there are no observed fields to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
