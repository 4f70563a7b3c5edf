/*
 * Binds one scene item to a single text label. setViewModel (or setVariable with BR.item) stores
 * the item, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings
 * later takes a snapshot of those bits and writes the item's scene name into label. No observable
 * fields are watched, so the label changes only when the item reference is set again or the whole
 * binding is invalidated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;

import game.search.GameSceneItem;

/**
 * Binding class for android view object.
 */
public class ItemTextBinding4 extends ModelBinding3 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    public final android.widget.FrameLayout container;

    @NonNull
    public final android.widget.TextView label;

    /**
     * Bit 0x1 means the view model was replaced and bit 0x2 means a full refresh. The
     * constructor's invalidateAll call replaces this starting value with 2, so the first
     * executeBindings always fills the label.
     */
    public long dirtyFlags = -1L;

    public ItemTextBinding4(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemTextBinding4(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The count of local observable slots is zero, which is why onFieldChange has nothing to
        // dispatch and always returns false.
        super(bindingComponent, root, 0);

        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable) {

        boolean variableSet = true;
        // Only BR.item is accepted. Any other id returns false, so the caller knows the variable
        // does not belong to this layout.
        if (BR.item == variableId) {
            setViewModel((GameSceneItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GameSceneItem viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();

    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {

        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside the lock, so a setViewModel call that arrives
        // during the view update leaves a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String itemSceneNameValue = null;

        GameSceneItem item = viewModel;

        // Mask 0x3 covers both bits, so flags of 0x1 after setViewModel or 0x2 after invalidateAll
        // both refresh the label. A null item leaves the name null, and the label then gets null
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // read item.sceneNameValue
                itemSceneNameValue = item.getSceneName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, itemSceneNameValue);
        }
    }
}
