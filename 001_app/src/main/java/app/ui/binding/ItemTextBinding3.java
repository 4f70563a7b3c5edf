/*
 * Binds a title bubble TextView to the itemContent string of an ItemViewModel2. setItem or
 * setVariable stores the item and sets a dirty bit. executeBindings then reads
 * item.getItemContent(), registers that ObservableField as local field 0 and writes its value
 * through TextViewBindingAdapter.setText. When the string changes, onFieldChange sets another bit
 * so the next pass refreshes the text. Every dirty-bit update happens while synchronized on the
 * binding.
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

import com.tencent.start.BR;
import game.search.ItemViewModel2;

public class ItemTextBinding3 extends TitleBubbleBinding2 {

    /**
     * The pre-calculated list of binding items to bind
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The pre-calculated list of SparseIntArray items to bind to the views
     */
    @Nullable
    public static final SparseIntArray viewIdMap = null;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 content string changed, 0x2 new item, 0x4 full invalidation. The starting -1L has
     * every bit set but is replaced by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public ItemTextBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(
                bindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        bindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    public ItemTextBinding3(
            DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindings[1] is the TextView kept by the superclass as tvTitleBubble, and 1 is the count
        // of observed local fields.
        super(
                bindingComponent, 
                view, 
                1, 

                (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both mapped views have their tags cleared once mapBindings has located them.
        this.tvTitleBubble.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x4 alone lies inside the 0x7 mask and reruns the
            // binding.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false and leaves the state unchanged.
        if (BR.item == variableId) {
            setItem((ItemViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemViewModel2 item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the one given by updateRegistration(0, ...) in
                // executeBindings; unknown ids return false.
                return onItemContentChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onItemContentChange(ObservableField<String> itemItemContent, int fieldId) {
        // Only BR._all counts as a change of the content field; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock keeps a change that arrives during binding
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemItemContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemItemContent = null;
        game.search.ItemViewModel2 item = this.item;

        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.itemContent
                    itemItemContent = item.getItemContent();
                }
                // Registering the new field, or null, drops the listener on the previous item's
                // field.
                updateRegistration(0, itemItemContent);


                if (itemItemContent != null) {
                    // read item.itemContent.get()
                    itemItemContentGet = itemItemContent.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // Example: an item whose itemContent holds "Hi" passes "Hi"; a null item or a null
                // field passes null.
                TextViewBindingAdapter.setText(this.tvTitleBubble, itemItemContentGet);
        }
    } 
}
