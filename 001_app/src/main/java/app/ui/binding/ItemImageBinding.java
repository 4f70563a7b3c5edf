/*
 * Binds one image item: a ViewVideoWithImage model supplies an image URL, a click command and an
 * observable visibility flag, and executeBindings applies them to a RoundCornerImage. Changes
 * arrive as bits in pendingFlags: 1 when the observed visibility flag fires, 2 when a new model is
 * set, 4 on invalidateAll. executeBindings takes and clears the bits under the lock, then re-reads
 * only what they cover, so a visibility change alone refreshes visibility without reloading the
 * URL.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.binding.BindingAdapters;
import app.binding.BooleanCommand;
import app.binding.ImageViewBindingAdapter2;
import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.base.common.view.RoundCornerImage;
import game.search.ViewVideoWithImage;

public class ItemImageBinding extends SimpleViewModelBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdToIndex = null;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RoundCornerImage itemImage;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 4.
     */
    public long pendingFlags = -1;

    public ItemImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout and 1 the image; with no id map, both are filled from
        // the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdToIndex));
    }

    public ItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, used for the visibility flag registered in executeBindings.
        super(bindingComponent, root, 1);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        rootLayout.setTag(null);
        this.itemImage = (RoundCornerImage) bindings[1];
        itemImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both the 7 and the 6 masks, so a full rebind re-reads every
            // value.
            pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // A value of any other type throws ClassCastException; null is accepted.
            setViewModel((ViewVideoWithImage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ViewVideoWithImage viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks the model as changed; requestRebind then schedules executeBindings
            // rather than binding at once.
            pendingFlags |= 2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observable registered, so every other slot id returns false.
                return onItemImageVisibleChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onItemImageVisibleChange(ObservableBoolean ItemImageVisible, int fieldId) {
        // Only BR._all counts as a change; any other field id is ignored and leaves no pending
        // bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying then zeroing under the lock means a change arriving during this pass sets
            // fresh bits and triggers another pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        boolean ItemImageVisibleGet = false;
        int itemImageUrlPlaceholderImageVlue = 0;
        ObservableBoolean ItemImageVisible = null;
        ViewVideoWithImage viewModel = this.viewModel;
        BooleanCommand clickCommandValue = null;
        String itemImageUrlValue = null;
        // Example: a visibility event alone gives dirtyFlags 1, so 1 & 7 is nonzero but 1 & 6 is
        // zero; only the visibility value is read and applied.
        if ((dirtyFlags & 7L) != 0) {
            if ((dirtyFlags & 6L) != 0) {
                if (viewModel != null) {
                    itemImageUrlValue = viewModel.component1();
                    clickCommandValue = viewModel.component5();
                }
            }
            if (viewModel != null) {
                ItemImageVisible = viewModel.component3();
            }
            // Registering on every pass moves the listener to the current model's flag, or drops
            // it when the model or its flag is null.
            updateRegistration(0, ItemImageVisible);
            if (ItemImageVisible != null) {
                // With no model or no flag, false is what reaches setVisibleOrGone below.
                ItemImageVisibleGet = ItemImageVisible.get();
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            // The placeholder is set whenever the model bits are dirty, so a null URL from a
            // missing model still reaches the loader with it.
            itemImageUrlPlaceholderImageVlue = AppResources.DrawableRes.itemImagePlaceholder;
        }
        if ((dirtyFlags & 7L) != 0) {
            BindingAdapters.setVisibleOrGone(this.itemImage, ItemImageVisibleGet);
        }
        if ((dirtyFlags & 6L) != 0) {
            ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.itemImage, itemImageUrlValue, itemImageUrlPlaceholderImageVlue);
            // The model itself is passed as the value carried by the click command.
            BindingAdapters.setClickCommandWithValue(this.itemImage, clickCommandValue, viewModel);
        }
    }
}
