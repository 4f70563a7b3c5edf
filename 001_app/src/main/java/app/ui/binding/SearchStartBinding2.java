/*
 * Binds a SearchResultUserLovePlayItem to a search result layout. It sets the title text and an
 * HTML description that is shown only when it has text. It puts click commands on the root and on
 * the description and sets the item itself as the root's data source. The item is the sole
 * variable and its fields are not observed, so only setDescInfo or invalidateAll trigger a
 * refresh. executeBindings reads every property in one pass whenever either of its two flags is
 * set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.TextViewBindingAdapter2;
import game.search.SearchResultUserLovePlayItem;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

public class SearchStartBinding2 extends DescriptionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // contentLayout is found by id and lands in slot 3, while slots 0–2 are located by tag.
        sViewsWithIds.put(AppResources.Id.contentLayout, 3);
    }
    @NonNull
    public final com.tencent.start.view.SearchStartLayout mboundView0;

    public SearchStartBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SearchStartBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 local observable slots because no field of the item is watched, so
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.tencent.start.base.view.html.HtmlTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.tencent.start.view.SearchStartLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) stands for a full refresh, and together with the item's flag 0 it
                // forms the single mask 0x3.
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
        // Only the item id is accepted, and the cast throws if the object is not a
        // SearchResultUserLovePlayItem.
        if (BR.item == variableId) {
            setDescInfo((SearchResultUserLovePlayItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDescInfo(@Nullable SearchResultUserLovePlayItem Item) {
        this.mDescInfo = Item;
        synchronized(this) {
            // Any new item, null included, sets flag 0 so that the next pass rebinds every view.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand descInfoTipsCommand = null;
        SearchResultUserLovePlayItem descInfo = mDescInfo;
        boolean descInfoSearchTipsLengthGtZero = false;
        java.lang.String descInfoSearchTips = null;
        java.lang.String descInfoName = null;
        BindingCommand descInfoBtnCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item every value stays null. The title is then cleared, both click
                // commands receive null and the description visibility flag is false.
                if (descInfo != null) {
                        // read descInfo.btnCommand
                        descInfoBtnCommand = descInfo.getBtnCommand();
                        // read descInfo.tipsCommand
                        descInfoTipsCommand = descInfo.getTipsCommand();
                        // read descInfo.name
                        descInfoName = descInfo.getName();
                        // read descInfo.searchTips
                        descInfoSearchTips = descInfo.getSearchTips();
                }
                // Null or empty tips give false and any text gives true. The same string is still
                // handed to bindTextHtml either way.
                descInfoSearchTipsLengthGtZero = descInfoSearchTips != null && descInfoSearchTips.length() > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both flags share one mask, so the root's data source, both click commands, the
            // description visibility and text, and the title are always written together.
            BindingAdapters.setDataSource(this.mboundView0, descInfo);
            BindingAdapters.setClickCommand(this.mboundView0, descInfoBtnCommand);
            BindingAdapters.setClickCommand(this.tvDesc, descInfoTipsCommand);
            BindingAdapters.setVisibleOrGone(this.tvDesc, descInfoSearchTipsLengthGtZero);
            TextViewBindingAdapter2.bindTextHtml(this.tvDesc, descInfoSearchTips, null);
            TextViewBindingAdapter.setText(this.tvTitle, descInfoName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): descInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
