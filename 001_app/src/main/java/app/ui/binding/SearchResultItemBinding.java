/*
 * Binds a search result row to a SearchResultLevelBItem: its icon, title, tip text and tip click
 * command, its category tags, and the row's own click command and data source. Besides the item
 * variable, it observes the item's showResult flag, which switches the tip text size and decides
 * whether the category tags can show. Setters and the flag callback only set bits in mDirtyFlags.
 * executeBindings takes and clears those bits, then recomputes only the groups they cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.ImageViewBindingAdapter2;
import app.binding.TextViewBindingAdapter2;
import app.binding2.HorizontalTagViewBindingAdapter;
import app.binding2.TagGroupViewBindingAdapter;
import game.search.SearchResultLevelBItem;

import com.tencent.start.BR;
import com.tencent.start.R;
import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.base.view.TagGroup;
import com.tencent.start.base.view.html.HtmlTextView;
import com.tencent.start.view.SearchStartLayout;

/**
 * ivIcon, tagGroup, tvDesc, tvTitle and the item field are inherited from TopGameCardBinding.
 */
public class SearchResultItemBinding extends TopGameCardBinding {
    /**
     * Bit 0 is showResult, bit 1 is the item and bit 2 is invalidate-all; during executeBindings,
     * bits 3-4 record whether an icon exists and bits 5-8 record the showResult branch.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    public final SearchStartLayout searchLayout;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public SearchResultItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SearchResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable slot, for showResult; the array indexes 1-4 and 0 decide which
        // view plays which role.
        super(bindingComponent, root, 1, (RoundCornerImage)bindings[1], (TagGroup)bindings[3], (HtmlTextView)bindings[4], (TextView)bindings[2]);
        this.ivIcon.setTag((Object)null);
        this.searchLayout = (SearchStartLayout)bindings[0];
        this.searchLayout.setTag((Object)null);
        this.tagGroup.setTag((Object)null);
        this.tvDesc.setTag((Object)null);
        this.tvTitle.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone reaches every block, because the masks 6 and 7 both include it and the
            // margin block tests it directly.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    private boolean onShowResultChanged(ObservableBoolean showResult, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0; any other property id is
        // ignored.
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // showResult is the only observed slot, so every other id returns false.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onShowResultChanged((ObservableBoolean)object, fieldId);
        }
    }

    @Override
    public void setItem(@Nullable SearchResultLevelBItem item) {
        this.item = item;
        synchronized(this) {
            // Bit 1 makes every item getter and the showResult registration run again on the next
            // pass.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            this.setItem((SearchResultLevelBItem)variable);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a change that arrives during
            // binding trigger a fresh pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SearchResultLevelBItem item = this.item;
        // Mask 6 means the item changed or invalidate-all; the placeholder and every item getter
        // depend on it.
        long itemDirtyFlags = dirtyFlags & 6L;
        int iconPlaceholder = itemDirtyFlags != 0L ? R.drawable.search_icon_placeholder : 0;
        BindingCommand btnCommand;
        boolean hasIcon;
        int nameMarginStart;
        boolean showResult;
        float tipsTextSize;
        String searchTips;
        String iconImage;
        BindingCommand tipsCommand;
        String name;
        String category;
        if ((dirtyFlags & 7L) != 0L) {
            if (itemDirtyFlags != 0L) {
                if (item != null) {
                    btnCommand = item.getBtnCommand();
                    searchTips = item.getSearchTips();
                    iconImage = item.getIconImage();
                    tipsCommand = item.getTipsCommand();
                    name = item.getName();
                    category = item.getCategory();
                } else {
                    btnCommand = null;
                    searchTips = null;
                    iconImage = null;
                    tipsCommand = null;
                    name = null;
                    category = null;
                }

                // A null or empty icon URL hides the icon and removes the title's start margin;
                // otherwise the margin is 10.
                if (iconImage != null && iconImage.length() > 0) {
                    hasIcon = true;
                } else {
                    hasIcon = false;
                }

                if (itemDirtyFlags != 0L) {
                    if (hasIcon) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }

                nameMarginStart = hasIcon ? 10 : 0;
            } else {
                nameMarginStart = 0;
                hasIcon = false;
                btnCommand = null;
                searchTips = null;
                iconImage = null;
                tipsCommand = null;
                name = null;
                category = null;
            }

            // Read whenever any of bits 0-2 is set, so a change to showResult alone still updates
            // the tag group and the tip text size.
            ObservableBoolean showResultField;
            if (item != null) {
                showResultField = item.getShowResult();
            } else {
                showResultField = null;
            }

            this.updateRegistration(0, showResultField);
            if (showResultField != null) {
                showResult = showResultField.get();
            } else {
                showResult = false;
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (showResult) {
                    // 320 sets bits 6 and 8, and 160 sets bits 5 and 7; only bit 8 is read below,
                    // to decide whether category visibility is computed.
                    dirtyFlags |= 320L;
                } else {
                    dirtyFlags |= 160L;
                }
            }

            tipsTextSize = showResult ? this.tvDesc.getResources().getDimension(R.dimen.search_tips_text_size_result)
                    : this.tvDesc.getResources().getDimension(R.dimen.search_tips_text_size);
        } else {
            tipsTextSize = 0.0F;
            searchTips = null;
            nameMarginStart = 0;
            iconImage = null;
            btnCommand = null;
            showResult = false;
            category = null;
            hasIcon = false;
            tipsCommand = null;
            name = null;
        }

        boolean categoryVisible;
        // Category is fetched again because on a showResult-only change (flags = 1) the item block
        // left it null. A null category counts as not empty, so only an empty string hides the
        // tags.
        if ((dirtyFlags & 256L) != 0L) {
            if (item != null) {
                category = item.getCategory();
            }

            boolean categoryEmpty;
            if (category != null) {
                categoryEmpty = category.isEmpty();
            } else {
                categoryEmpty = false;
            }

            categoryVisible = !categoryEmpty;
        } else {
            categoryVisible = false;
        }

        long showResultDirtyFlags = dirtyFlags & 7L;
        // The tags are always hidden while showResult is false. For example, with showResult true
        // and a non-empty category the group is visible, and with an empty category it is gone.
        if (showResultDirtyFlags == 0L || !showResult) {
            categoryVisible = false;
        }

        // These views depend only on the item, so a change to showResult alone skips this block.
        if ((dirtyFlags & 6L) != 0L) {
            BindingAdapters.setVisibleOrGone(this.ivIcon, hasIcon);
            ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.ivIcon, iconImage, iconPlaceholder);
            BindingAdapters.setClickCommand(this.searchLayout, btnCommand);
            BindingAdapters.setDataSource(this.searchLayout, item);
            TagGroupViewBindingAdapter.setCategoryList(this.tagGroup, category, 4);
            BindingAdapters.setClickCommand(this.tvDesc, tipsCommand);
            TextViewBindingAdapter2.bindTextHtml(this.tvDesc, searchTips, null);
            TextViewBindingAdapter2.bindValidMarginStart(this.tvTitle, nameMarginStart);
            TextViewBindingAdapter.setText(this.tvTitle, name);
        }

        // Runs only on invalidate-all, which the constructor triggers, so the row's bottom margin
        // is set once from a dimension resource.
        if ((dirtyFlags & 4L) != 0L) {
            View layout = this.searchLayout;
            HorizontalTagViewBindingAdapter.setBottomMargin(layout, layout.getResources().getDimension(R.dimen.search_item_bottom_margin));
        }

        // Runs for any of bits 0-2, so the tag visibility and text size follow both item changes
        // and showResult changes.
        if (showResultDirtyFlags != 0L) {
            BindingAdapters.setVisibleOrGone(this.tagGroup, categoryVisible);
            TextViewBindingAdapter.setTextSize(this.tvDesc, tipsTextSize);
        }
    }
}
