/*
 * Binds one image item to a ViewPageImage model: the root constraint layout gets a click command
 * that carries the model, and a rounded image view loads the model's image URL with a fixed banner
 * placeholder. Setting the model or invalidating marks bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes the model's values
 * to both views. The model is read only through plain getters, so no observable is registered and
 * onFieldChange never causes work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.base.common.view.RoundCornerImage;

import app.binding.BindingAdapters;
import app.binding.BooleanCommand;
import app.binding.ImageViewBindingAdapter2;
import game.search.ViewPageImage;

public class ItemBinding3 extends HomeHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final RoundCornerImage bannerItemBgIv;
    /**
     * Dirty bits: 0x1 is set when the model changes and 0x2 by invalidateAll; either bit makes
     * executeBindings refresh both views.
     */
    public long mDirtyFlags = -1L;

    public ItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root layout and index 1 the image, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tag left by inflation, which is only needed while mapBindings locates
        // the views.
        this.mboundView0.setTag(null);

        this.bannerItemBgIv = (RoundCornerImage) bindings[1];
        this.bannerItemBgIv.setTag(null);
        setRootTag(root);
        // Forces a first bind: with bit 0x2 and no model yet, the image gets a null URL with the
        // placeholder and the root gets a null command.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a model set during this pass
        // raises a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewPageImage viewModel = mViewModel;

        int viewModelPlaceholder = 0;
        String viewModelImageValue = null;
        BooleanCommand viewModelClickCommandValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
                viewModelPlaceholder = AppResources.DrawableRes.banner_placeholder;

                if (viewModel != null) {
                    // read viewModel.getImageValue()
                    viewModelImageValue = viewModel.getImageValue();
                    // read viewModel.getClickCommandValue()
                    viewModelClickCommandValue = viewModel.getClickCommandValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setClickCommandWithValue(this.mboundView0, viewModelClickCommandValue, viewModel);
            ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.bannerItemBgIv, viewModelImageValue, viewModelPlaceholder);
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
            // Assignment rather than OR replaces a pending 0x1, which is harmless because 0x2
            // alone already refreshes everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false so the caller knows the variable
        // was not consumed.
        if (BR.item == variableId) {
            setViewModel((ViewPageImage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ViewPageImage ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property change is announced before the rebind is requested, so observers of BR.item
        // see the new model first.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
