/*
 * Binds one title text view to the observable content string of an ItemViewModel2. Setting the
 * view model, or a change to its content, raises a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits under the object lock, re-registers the content
 * field as observable slot 0 and writes its current string, or null, into titleBubble.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import game.search.ItemViewModel2;

public class ItemTextBinding extends TitleBubbleBinding {
    // Views
    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray sparseIntArray = null;

    // State: 0x1 item content, 0x2 item, 0x4 full rebind
    public long dirtyFlags = -1L;

    public ItemTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the inflated tree: slot 0 is the root
        // ConstraintLayout and slot 1 is the text view handed up as the title view.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts,
                        sparseIntArray));
    }

    public ItemTextBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1, (TextView)bindings[1]);

        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleBubble.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 rather than OR-ing it is enough, because 4 falls inside the mask 7 that
            // guards every step of executeBindings.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        if (com.tencent.start.BR.item == variableId) {
            setViewModel((ItemViewModel2)variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setViewModel(@Nullable ItemViewModel2 Item) {
        this.viewModel = Item;

        synchronized (this) {
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(com.tencent.start.BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemContentChange(
                        (ObservableField<String>)object, fieldId);
        }
        return false;
    }

    public final boolean onItemContentChange(ObservableField<String> ItemContent,
            int fieldId) {
        // Only a notification carrying the _all id marks the content dirty; any other field id
        // returns false and schedules nothing.
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the same lock the setters use, so a change that
        // arrives during a pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String titleContentViewModelContent = null;
        ItemViewModel2 viewModel = this.viewModel;

        if ((dirtyFlags & 7L) != 0L) {
            ObservableField<String> ItemContent = null;
            if (viewModel != null) {
                // read item.content
                ItemContent = viewModel.getContent();
            }
            // Slot 0 is re-registered on every pass, so once a new view model is set its content
            // changes reach onFieldChange case 0; with a null model the slot is registered with
            // null.
            updateRegistration(0, ItemContent);


            if (ItemContent != null) {
                // read item.content.get()
                titleContentViewModelContent = ItemContent.get();
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.titleBubble, titleContentViewModelContent);
        }
    }
}
