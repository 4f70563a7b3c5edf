/*
 * Shows one ViewPageImage as a card: the root layout gets the item's click command along with the
 * item, and the rounded image loads the item's image value over a placeholder drawable.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the object's lock and pushes the current values to both
 * views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BooleanCommand;
import app.binding.ImageViewBindingAdapter2;
import game.search.ViewPageImage;
import com.tencent.start.BR;

public class CardItemBinding extends ViewModelBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.tencent.start.base.common.view.RoundCornerImage cornerImage;

    public CardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are used: index 0 is the root layout and index 1 the rounded image, matching
        // the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cornerImage = (com.tencent.start.base.common.view.RoundCornerImage) bindings[1];
        this.cornerImage.setTag(null);
        setRootTag(root);
        // The field initializer set every bit of mDirtyFlags; this call narrows it to 0x2 and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x1, which loses nothing because either
            // bit leads to the same full refresh.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is handled. A non-null value that is not a ViewPageImage throws
        // ClassCastException, and any other id returns false without changing anything.
        if (BR.item == variableId) {
            setViewModel((ViewPageImage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ViewPageImage ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change made during the update
        // sets fresh bits for a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelImageValue = null;
        BooleanCommand viewModelClickCommandValue = null;
        int placeholder = 0;
        final ViewPageImage viewModel = mViewModel;
        // With a null item both values stay null but the placeholder is still chosen, so loadImage
        // receives (cornerImage, null, card_item_placeholder) and the root gets a null command.
        if ((dirtyFlags & 0x3L) != 0) {
            placeholder = com.tencent.start.R.drawable.card_item_placeholder;
            if (viewModel != null) {
                // read viewModel.imageValue
                viewModelImageValue = viewModel.getImageValue();
                // read viewModel.clickCommandValue
                viewModelClickCommandValue = viewModel.getClickCommandValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setClickCommandWithValue(this.rootLayout, viewModelClickCommandValue, viewModel);
            ImageViewBindingAdapter2.loadImage(this.cornerImage, viewModelImageValue, placeholder);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
