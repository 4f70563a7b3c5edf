/*
 * Concrete data binding for a home screen layout whose views are held as MainActivityBinding
 * fields. The first constructor has mapBindings fill a nine-slot array, with slot 0 the root and
 * slots 1 to 8 the ids in sViewsWithIds. The second constructor casts each slot in the
 * superclass's parameter order. The one variable, BR.viewModel, is stored by setViewModel, but
 * executeBindings only clears the dirty flag and does not read it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.common.view.ClickThroughAreaView;
import com.tencent.start.pc.view.HomeTabLayout;
import viewmodel2.InstanceViewModel3;

public class HomeScreenBinding extends MainActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.home_frame_layout, 1);
        sViewsWithIds.put(AppResources.ViewIds.home_view, 2);
        sViewsWithIds.put(AppResources.ViewIds.home_tab_layout, 3);
        sViewsWithIds.put(AppResources.ViewIds.home_click_through_area, 4);
        sViewsWithIds.put(AppResources.ViewIds.home_relative_layout, 5);
        sViewsWithIds.put(AppResources.ViewIds.home_image_view, 6);
        sViewsWithIds.put(AppResources.ViewIds.home_label, 7);
        sViewsWithIds.put(AppResources.ViewIds.home_caption, 8);
    }

    public long mDirtyFlags;

    public HomeScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public HomeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: image 6, relative layout 5, label 7, root ConstraintLayout 0, frame 1, plain
        // View 2, HomeTabLayout 3, caption 8, ClickThroughAreaView 4. Each cast must match the
        // view found at that id, or it throws.
        super(bindingComponent, root, 0,
            (ImageView) bindings[6], (RelativeLayout) bindings[5],
            (TextView) bindings[7], (ConstraintLayout) bindings[0],
            (FrameLayout) bindings[1], (View) bindings[2],
            (HomeTabLayout) bindings[3], (TextView) bindings[8],
            (ClickThroughAreaView) bindings[4]);
        mDirtyFlags = -1;
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the -1 with 0x2 and schedules the first rebind, so hasPendingBindings is true
        // until that rebind clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2;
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
        boolean variableSet = true;
        // Only BR.viewModel is taken; any other id returns false. The cast throws
        // ClassCastException for a non-null object that is not an InstanceViewModel3.
        if (BR.viewModel == variableId) {
            setViewModel((InstanceViewModel3) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InstanceViewModel3 viewModel) {
        // Only stores the reference: it sets no dirty bit, sends no notifyPropertyChanged and
        // requests no rebind.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no field is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
}
