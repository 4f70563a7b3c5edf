/*
 * Binds a user wish search result to a custom search layout, the content row and a description
 * text. Setting the item or invalidating marks a dirty bit and requests a rebind. executeBindings
 * then reads the item's click command and html text and hands them, along with the whole item, to
 * three adapters in one pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.TextViewBindingAdapter2;
import game.search.SearchResultUserWishItem;

import com.tencent.start.BR;
import com.tencent.start.view.SearchStartLayout;

public class SearchItemBinding extends DescribedContentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final SearchStartLayout searchLayout;

    public SearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the search layout, 1 the content layout and 2 the description text,
        // all located by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            );
        // The two base-class views are assigned by the super call, so their tags can be cleared
        // only after it returns.
        this.contentLayout.setTag(null);
        this.searchLayout = (SearchStartLayout) bindings[0];
        this.searchLayout.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind; mask 0x3 in executeBindings covers it together
                // with the item bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setViewModel((SearchResultUserWishItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchResultUserWishItem Item) {
        this.viewModel = Item;
        synchronized(this) {
            // Sets bit 0x1 after storing the item, so the requested rebind reads the new value.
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
        synchronized(this) {
            // Snapshot and reset happen under one lock, so changes made while the adapters run
            // schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand itemClickCommand = null;
        java.lang.String itemTitleHtml = null;
        SearchResultUserWishItem item = viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // If the item is null the command and text stay null, and setDataSource also
                // receives null.
                if (item != null) {
                    // read item.getClickCommandValue()
                    itemClickCommand = item.getClickCommandValue();
                    // read item.getTextHtmlValue()
                    itemTitleHtml = item.getTextHtmlValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setClickCommand(this.contentLayout, itemClickCommand);
            // Unlike the other two views, the search layout receives the entire item rather than a
            // single property.
            BindingAdapters.setDataSource(this.searchLayout, item);
            // The text is the item's html string. Example: invalidateAll leaves the flags at 0x2,
            // and 0x2 & 0x3 is nonzero, so all three calls run.
            TextViewBindingAdapter2.bindSpannedText(this.descriptionText, itemTitleHtml);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
