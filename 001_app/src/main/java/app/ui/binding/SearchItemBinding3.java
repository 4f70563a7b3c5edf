/*
 * Fills a search result row from a SearchResultRecommendItem: icon image, name, tags, tip text
 * with clickable HTML and a click command. A show-result switch both toggles the tag group and
 * picks the tip text size. Two of the item's values are observables, so their changes mark their
 * own dirty bits, while the other values are reread only when the whole item is set or the binding
 * is invalidated. executeBindings uses the snapshot of bits to decide which groups to recompute
 * and which views to touch.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

public class SearchItemBinding3 extends TopGameCardBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @NonNull
    public final com.tencent.start.view.SearchStartLayout searchLayout;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 show-result flag changed, 0x2 icon URL field changed, 0x4 item set, 0x8 full
     * refresh. The field starts at -1 until invalidateAll sets 0x8.
     */
    public long mDirtyFlags = -1L;
    public SearchItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five view slots are mapped, with slot 0 holding the root SearchStartLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    public SearchItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.tencent.start.base.common.view.RoundCornerImage) bindings[1]
            , (com.tencent.start.view.HorizontalTagView) bindings[3]
            , (com.tencent.start.base.view.html.HtmlTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.searchLayout = (com.tencent.start.view.SearchStartLayout) bindings[0];
        this.searchLayout.setTag(null);
        this.topTagGroup.setTag(null);
        this.descText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of every mask used in executeBindings, so a full refresh also applies
            // the one-off bottom margin.
            mDirtyFlags = 0x8L;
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
            setGameInfo((game.search.SearchResultRecommendItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGameInfo(@Nullable game.search.SearchResultRecommendItem GameInfo) {
        this.gameInfo = GameInfo;
        synchronized(this) {
            // 0x4 matches 0xc, 0xd and 0xe, so a new item refreshes text, tags, command,
            // visibility, text size and icon, but not the bottom margin.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowResult((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowResult(androidx.databinding.ObservableBoolean ItemShowResult, int fieldId) {
        // Only whole-object notifications count; other field IDs leave the flags alone and return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(androidx.databinding.ObservableField<java.lang.String> ItemIconImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass set new bits for the
            // next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        game.search.SearchResultRecommendItem gameInfo = this.gameInfo;
        boolean showResultGet = false;
        // The placeholder drawable is resolved only when the icon will be rebound, that is when
        // any of 0x2, 0x4 or 0x8 is set.
        int iconPlaceHolder = (dirtyFlags & 0xeL) != 0 ? com.tencent.start.AppResources.DrawableResources.game_icon_placeholder : 0;
        float textSize = 0f;
        app.binding.BindingCommand viewTotalCommandField = null;
        com.tencent.start.base.view.html.ClickableHtmlText itemTextHtmlClickFieldGet = null;
        java.lang.String itemTagsFieldGet = null;
        java.lang.String itemNameFieldGet = null;
        java.lang.String itemSearchTipsFieldGet = null;
        java.lang.String iconImageGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc is 0x4|0x8: these plain getters are reread only for a new item or a full
            // refresh, never for an observable change.
            if ((dirtyFlags & 0xcL) != 0) {
                if (gameInfo != null) {
                    // read item.totalCommand
                    viewTotalCommandField = gameInfo.getTotalCommand();
                    // read item.textHtmlClick
                    itemTextHtmlClickFieldGet = gameInfo.getTextHtmlClick();
                    // read item.tags
                    itemTagsFieldGet = gameInfo.getTags();
                    // read item.name
                    itemNameFieldGet = gameInfo.getName();
                    // read item.searchTips
                    itemSearchTipsFieldGet = gameInfo.getSearchTips();
                }
            }
            // 0xd is 0x1|0x4|0x8. For example, the show-result flag flipping gives 0x1, which
            // passes here but fails 0xc and 0xe, so only tag visibility and tip text size are
            // updated.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableBoolean itemShowResult = null;
                if (gameInfo != null) {
                    // read item.showResult
                    itemShowResult = gameInfo.getShowResult();
                }
                // Moves the change listener to this item's observable, or drops it when there is
                // none, so a later flip reaches onChangeShowResult.
                updateRegistration(0, itemShowResult);

                if (itemShowResult != null) {
                    // read item.showResult.get()
                    showResultGet = itemShowResult.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(showResultGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // true selects search_desc_text_size_result and false
                // search_desc_text_size_default; a null item or field leaves showResultGet false,
                // which gives the default size.
                textSize = showResultGet ? this.descText.getResources().getDimension(com.tencent.start.AppResources.DimenResources.search_desc_text_size_result) : this.descText.getResources().getDimension(com.tencent.start.AppResources.DimenResources.search_desc_text_size_default);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemIconImage = null;
                if (gameInfo != null) {
                    // read item.iconImage
                    itemIconImage = gameInfo.getIconImage();
                }
                // The same re-registration applies to the icon URL field, which feeds onChangeIcon
                // via local field ID 1.
                updateRegistration(1, itemIconImage);

                if (itemIconImage != null) {
                    // read item.iconImage.get()
                    iconImageGet = itemIconImage.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            app.binding.ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.icon, iconImageGet, iconPlaceHolder);
        }
        // 0x8 comes only from invalidateAll, so the margin is set on the first pass and on
        // explicit full refreshes, not on item changes.
        if ((dirtyFlags & 0x8L) != 0) {

            app.binding2.HorizontalTagViewBindingAdapter.setBottomMargin(this.searchLayout, this.searchLayout.getResources().getDimension(com.tencent.start.AppResources.DimenResources.search_item_margin_bottom));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            app.binding.BindingAdapters.setClickCommand(this.searchLayout, viewTotalCommandField);
            // The item itself is attached to the layout as its data source, and this includes null
            // when no item is set.
            app.binding.BindingAdapters.setDataSource(this.searchLayout, gameInfo);
            app.binding2.HorizontalTagViewBindingAdapter.setTags(this.topTagGroup, itemTagsFieldGet);
            app.binding.TextViewBindingAdapter2.bindTextHtml(this.descText, itemSearchTipsFieldGet, itemTextHtmlClickFieldGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemNameFieldGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.binding.BindingAdapters.setVisibleOrGone(this.topTagGroup, showResultGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.descText, textSize);
        }
    }
}
