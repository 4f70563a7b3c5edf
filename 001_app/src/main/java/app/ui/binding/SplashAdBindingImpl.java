/*
 * Concrete binding for the splash layout: it locates six views through mapBindings, passes them to
 * the SplashBinding constructor, and tracks pending work in the mDirtyFlags bit mask.
 * invalidateAll marks work as pending and requests a rebind. executeBindings only clears the
 * flags, so no view property is written here. The view model is the only variable accepted, either
 * through setVariable or setItem.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;
import com.tencent.start.ResourceIds.ViewIds;
import com.tencent.start.business.ad.view.SplashAdContainer;
import viewmodel2.SplashAdViewModel;

public class SplashAdBindingImpl extends SplashBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not assigned here and the
     * constructor casts it to ConstraintLayout, which is why mapBindings is asked for six slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.splashImage, 1);
        sViewsWithIds.put(ViewIds.splashOverlay, 2);
        sViewsWithIds.put(ViewIds.splashProgress, 3);
        sViewsWithIds.put(ViewIds.splashFrame, 4);
        sViewsWithIds.put(ViewIds.splashAdContainer, 5);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public SplashAdBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
            bindingComponent, root,
            mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
        );
    }

    public SplashAdBindingImpl(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings
    ) {
        // The argument order differs from the slot order: slot 5, the SplashAdContainer, is passed
        // before slot 4, the FrameLayout. The 0 tells the base class there are no observable local
        // fields.
        super(
            bindingComponent,
            root,
            0,
            (ConstraintLayout) bindings[0],
            (ImageView) bindings[1],
            (ImageView) bindings[2],
            (ProgressBar) bindings[3],
            (SplashAdContainer) bindings[5],
            (FrameLayout) bindings[4]
        );

        contentLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, such as 2 after invalidateAll, counts as pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered there is nothing to observe, so this always reports
        // the change as unhandled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A viewModel value that is not a SplashAdViewModel throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setItem((SplashAdViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SplashAdViewModel item) {
        // Only stores the reference and leaves mDirtyFlags unchanged.
        this.mItem = item;
    }
}
