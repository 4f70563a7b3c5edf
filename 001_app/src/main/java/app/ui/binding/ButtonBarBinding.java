/*
 * Binds a popup layout that has no bound variables and no observed fields. The constructor fills a
 * seven-slot view array, passes it to PopupWindowBinding's constructor and marks the binding
 * dirty. executeBindings only clears that mark, so no view is changed after construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.tencent.start.AppResources.ViewIds;

public class ButtonBarBinding extends PopupWindowBinding {
    @Nullable
    public static final IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, all bits set, so hasPendingBindings is already true before the constructor's
     * invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        includes = null;
        // Maps view ids to slot numbers in the bindings array. Slot 0 is not listed and holds the
        // root, which the constructor casts to ConstraintLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.BACKGROUND_VIEW, 1);
        viewIdMap.put(ViewIds.CONTENT_IMAGE, 2);
        viewIdMap.put(ViewIds.CLOSE_BUTTON, 3);
        viewIdMap.put(ViewIds.BUTTONS_LAYOUT, 4);
        viewIdMap.put(ViewIds.FIRST_BUTTON, 5);
        viewIdMap.put(ViewIds.SECOND_BUTTON, 6);
    }

    public ButtonBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root in slot 0 plus the six mapped ids in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    public ButtonBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order; for example, slot
        // 3 comes first. The local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0, ((View) bindings[3]), ((Button) bindings[5]), ((Button) bindings[6]), ((ImageView) bindings[2]), ((LinearLayout) bindings[4]), ((ConstraintLayout) bindings[0]), ((View) bindings[1]));
        this.popupLayout.setTag(null);
        // Stores this binding on the root so later lookups for that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted, although nothing is stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change ever marks this binding dirty.
        return false;
    }
}
