/*
 * Shows one SearchResultHotChildItem as a search entry. The root SearchStartLayout gets the item's
 * click command, the item itself as data source, and a width; the rounded icon loads the item's
 * image URL over a placeholder; and the title shows the item text. setModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the
 * object's lock and pushes all five values in one pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.ImageViewBindingAdapter2;
import game.search.SearchResultHotChildItem;
import com.tencent.start.BR;

public class SearchStartItemBinding extends IconTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final com.tencent.start.view.SearchStartLayout searchLayout;

    public SearchStartItemBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Three slots are used: 0 is the root search layout, 1 the icon and 2 the title, and the
        // base constructor receives the icon and title.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SearchStartItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.tencent.start.base.common.view.RoundCornerImage) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Tags on all three captured views are cleared, then setRootTag attaches this binding to
        // root so it can be found from the view.
        this.icon.setTag(null);
        this.searchLayout = (com.tencent.start.view.SearchStartLayout) bindings[0];
        this.searchLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting the flags discards a pending 0x1, which loses nothing because either bit
            // causes the same full refresh.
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
        // Only BR.item is handled. A non-null value of another type throws ClassCastException, and
        // other ids return false.
        if (BR.item == variableId) {
            setModel((SearchResultHotChildItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SearchResultHotChildItem Model) {
        this.mModel = Model;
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
        synchronized (this) {
            // Reading and zeroing the flags under the lock means changes made during the update
            // set new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SearchResultHotChildItem model = mModel;
        int placeholder = 0;
        String modelItem = null;
        BindingCommand modelData = null;
        String modelImgUrl = null;
        int modelWidthValue = 0;
        // Mask 0x3 covers both the model bit and the invalidate bit. A null model leaves text, URL
        // and command null and width 0, while the placeholder is still chosen.
        if ((dirtyFlags & 0x3L) != 0) {
            placeholder = com.tencent.start.R.drawable.search_item_placeholder;
            if (model != null) {
                // read model.item
                modelItem = model.component4();
                // read model.data
                modelData = model.component6();
                // read model.imgUrl
                modelImgUrl = model.component5();
                // read model.widthValue
                modelWidthValue = model.component1();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter2.loadImage(this.icon, modelImgUrl, placeholder);
            BindingAdapters.setClickCommand(this.searchLayout, modelData);
            // The model object itself, null included, is handed to the layout as its data source,
            // next to the command taken from it.
            BindingAdapters.setDataSource(this.searchLayout, model);
            BindingAdapters.setViewWidth(this.searchLayout, modelWidthValue);
            TextViewBindingAdapter.setText(this.title, modelItem);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
