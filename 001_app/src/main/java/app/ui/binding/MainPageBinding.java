/*
 * Concrete binding for a scroll dialog layout. It maps nine view slots, hands eight of them to
 * DialogScrollBinding and keeps the root ConstraintLayout itself. It binds no variables and
 * observes nothing: setVariable and onFieldChange store nothing, and executeBindings only clears
 * the flag that invalidateAll raises. hasPendingBindings is therefore true only between those two
 * calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public class MainPageBinding extends DialogScrollBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // is why the mapping call below asks for nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.viewBackground, 1);
        sViewsWithIds.put(AppResources.ViewIds.tvTitle, 2);
        sViewsWithIds.put(AppResources.ViewIds.svContent, 3);
        sViewsWithIds.put(AppResources.ViewIds.tvContent, 4);
        sViewsWithIds.put(AppResources.ViewIds.btnClose, 5);
        sViewsWithIds.put(AppResources.ViewIds.llBtns, 6);
        sViewsWithIds.put(AppResources.ViewIds.btnFirst, 7);
        sViewsWithIds.put(AppResources.ViewIds.btnSecond, 8);
    }

    @NonNull
    public final ConstraintLayout mainLayout;

    /**
     * Starts at -1, but invalidateAll in the constructor sets it to 1 before first use, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;


    public MainPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public MainPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing observable is registered. Each cast must match its
        // slot in sViewsWithIds; for example, slot 5 is btnClose and slot 7 is btnFirst.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (LinearLayout) bindings[6]
                , (NestedScrollView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (View) bindings[1]
        );
        this.mainLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried during mapping. setRootTag then marks root as owned by
        // this binding.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clears the flag under the same lock that invalidateAll uses, so the two cannot
        // interleave.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, so no variable state reaches
        // executeBindings.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
