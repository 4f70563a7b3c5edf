/*
 * Binds a SearchResultLevelAItem to a search result card: the title, description, icons, tag image
 * and category tag group inside a SearchStartLayout root. setViewModel and invalidateAll set dirty
 * bits and request a rebind, and the two observed fields (icon URL and show-result flag) set their
 * bits through onFieldChange. executeBindings takes and clears the bits under the lock, reads only
 * the item values the set bits need, and pushes them through the binding adapters. The show-result
 * flag drives the title size and width and whether the tag image and tag group show.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.base.view.TagGroup;
import com.tencent.start.view.SearchStartLayout;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.ImageViewBindingAdapter2;
import app.binding.TextViewBindingAdapter2;
import app.binding2.HorizontalTagViewBindingAdapter;
import app.binding2.TagGroupViewBindingAdapter;
import game.search.SearchResultLevelAItem;

public class SearchStartItemBinding2 extends GameCardBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // Dirty bits: 1 icon image, 2 show result, 4 item, 8 full rebind.
    public long mDirtyFlags = -1L;

    @NonNull
    public final SearchStartLayout mboundView0;

    public SearchStartItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the root layout and slots 1 to 6 are the card views passed to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SearchStartItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields. Slot 0 observes the icon image field and slot 1 the show-result flag,
        // matching the updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 2
                , (ImageView) bindings[3]
                , (RoundCornerImage) bindings[1]
                , (ImageView) bindings[4]
                , (TagGroup) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
        );
        this.gameTypeImage.setTag(null);
        this.iconImage.setTag(null);
        this.tagImage.setTag(null);
        this.mboundView0 = (SearchStartLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topGameTagGroup.setTag(null);
        this.descText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Raises only the full-rebind bit 8. Every mask below includes bit 8, so the first
        // executeBindings refreshes every view group.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock. A change that arrives while views are being
        // updated then sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchResultLevelAItem item = viewModel;
        // Mask 0xd covers icon, item or full rebind. The placeholder is only used when the icon
        // URL is rebound under that same mask, so 0 is never passed on.
        int iconPlaceholder = (dirtyFlags & 0xdL) != 0L ? AppResources.DrawableResources.iconPlaceholder : 0;
        String category = null;
        int tagViewWidth;
        boolean gameTypeVisible;
        boolean descriptionVisible;
        boolean showResult;
        boolean gameFree;
        String iconImageUrl;
        String description;
        BindingCommand totalCommand;
        String name;
        int gameTypeResId;
        float maxWidth;
        float textSize;
        int tagRes;
        // If none of the four low bits is set, every value takes its default and each write block
        // below is skipped.
        if ((dirtyFlags & 0xfL) != 0L) {
            String itemCategory;
            // Plain item properties are read only on an item change or a full rebind. A null item
            // yields zeros and nulls, which the adapters receive as they are.
            if ((dirtyFlags & 0xcL) != 0L) {
                if (item != null) {
                    tagViewWidth = item.getTagViewWidth();
                    description = item.getDescription();
                    totalCommand = item.getTotalCommand();
                    tagRes = item.getTagRes();
                    name = item.getName();
                    itemCategory = item.getCategory();
                    gameTypeResId = item.getGameTypeResId();
                } else {
                    tagViewWidth = 0;
                    tagRes = 0;
                    gameTypeResId = 0;
                    description = null;
                    totalCommand = null;
                    name = null;
                    itemCategory = null;
                }
                // A null description is not counted as empty. For example, "" gives
                // descriptionVisible false, while null gives true.
                boolean descriptionEmpty = description != null ? description.isEmpty() : false;
                // The game type image is shown only when a non-zero resource id was read.
                gameTypeVisible = gameTypeResId != 0;
                descriptionVisible = !descriptionEmpty;
            } else {
                tagViewWidth = 0;
                tagRes = 0;
                gameTypeResId = 0;
                descriptionVisible = false;
                gameTypeVisible = false;
                description = null;
                totalCommand = null;
                name = null;
                itemCategory = null;
            }
            long showResultFlags = dirtyFlags & 0xeL;
            if (showResultFlags != 0L) {
                ObservableBoolean itemShowResult;
                if (item != null) {
                    gameFree = item.isGameFree();
                    itemShowResult = item.getShowResult();
                } else {
                    gameFree = false;
                    itemShowResult = null;
                }
                // Attaches local field 1 to the current ObservableBoolean so its later changes
                // reach onChangeItemShowResult. A null argument drops the previous registration.
                updateRegistration(1, itemShowResult);
                if (showResultFlags != 0L) {
                    dirtyFlags |= gameFree ? 32L : 16L;
                }
                if (itemShowResult != null) {
                    showResult = itemShowResult.get();
                } else {
                    showResult = false;
                }
                if ((dirtyFlags & 0xeL) != 0L) {
                    // 2688 is 0xa80 and 1344 is 0x540. Only the first carries bit 0x200, so the
                    // category check below runs only when showResult is true.
                    dirtyFlags |= showResult ? 2688L : 1344L;
                }
                // read showResult ? textSizeSelected : textSizeNormal
                textSize = this.titleText.getResources().getDimension(showResult
                        ? AppResources.DimenResources.textSizeSelected
                        : AppResources.DimenResources.textSizeNormal);
                // read showResult ? maxWidthSelected : maxWidthNormal
                maxWidth = this.titleText.getResources().getDimension(showResult
                        ? AppResources.DimenResources.maxWidthSelected
                        : AppResources.DimenResources.maxWidthNormal);
            } else {
                showResult = false;
                gameFree = false;
                textSize = 0.0F;
                maxWidth = 0.0F;
            }
            String iconImageValue = null;
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField<String> itemIconImage;
                if (item != null) {
                    itemIconImage = item.getIconImage();
                } else {
                    itemIconImage = null;
                }
                // Registers local field 0 on the icon URL field. A change there sets bit 1, which
                // reruns this branch without rereading the other item properties, since mask 0xc
                // lacks bit 1.
                updateRegistration(0, itemIconImage);
                if (itemIconImage != null) {
                    iconImageValue = itemIconImage.get();
                }
            }
            iconImageUrl = iconImageValue;
            // Holds the category from the item branch. It stays null when only the icon or
            // show-result bits were set.
            category = itemCategory;
        } else {
            tagViewWidth = 0;
            showResult = false;
            gameFree = false;
            tagRes = 0;
            descriptionVisible = false;
            gameTypeVisible = false;
            name = null;
            iconImageUrl = null;
            description = null;
            textSize = 0.0F;
            maxWidth = 0.0F;
            gameTypeResId = 0;
            totalCommand = null;
        }
        // Mask 0xe covers show result, item or full rebind.
        long showResultDirty = dirtyFlags & 0xeL;
        // read isGameFree() ? showResult : false
        boolean tagVisible = showResultDirty != 0L && gameFree ? showResult : false;
        boolean categoryNotEmpty;
        if ((dirtyFlags & 0x200L) != 0L) {
            if (item != null) {
                // Rereads the category from the item, replacing any value carried over from the
                // item branch.
                category = item.getCategory();
            }
            // As with the description, a null category counts as non-empty, so only an empty
            // string gives false.
            categoryNotEmpty = !(category != null ? category.isEmpty() : false);
        } else {
            categoryNotEmpty = false;
        }
        // The tag group shows only when showResult is true and the category is not an empty
        // string.
        boolean tagGroupVisible = showResultDirty != 0L && showResult ? categoryNotEmpty : false;
        // Each write block uses the same mask that chose its values, so a view is written only
        // when its inputs were recomputed in this pass.
        if ((dirtyFlags & 0xcL) != 0L) {
            BindingAdapters.setVisibleOrGone(this.gameTypeImage, gameTypeVisible);
            ImageViewBindingAdapter2.bindResId(this.gameTypeImage, gameTypeResId);
            ImageViewBindingAdapter2.bindResId(this.tagImage, tagRes);
            BindingAdapters.setViewWidth(this.tagImage, tagViewWidth);
            BindingAdapters.setClickCommand(this.mboundView0, totalCommand);
            // The root receives both the click command and the item itself as its data source.
            BindingAdapters.setDataSource(this.mboundView0, item);
            TagGroupViewBindingAdapter.setCategoryList(this.topGameTagGroup, category, 4);
            TextViewBindingAdapter.setText(this.descText, description);
            BindingAdapters.setVisibleOrGone(this.descText, descriptionVisible);
            TextViewBindingAdapter.setText(this.titleText, name);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            ImageViewBindingAdapter2.bindUrlWithPlaceholder(this.iconImage, iconImageUrl, iconPlaceholder);
        }
        if (showResultDirty != 0L) {
            BindingAdapters.setVisibleOrGone(this.tagImage, tagVisible);
            BindingAdapters.setVisibleOrGone(this.topGameTagGroup, tagGroupVisible);
            // On this path, maxWidth and textSize come from the normal or selected dimensions. The
            // zero defaults occur only when these bits are clear, and then this block is skipped.
            TextViewBindingAdapter2.bindViewMaxWidth(this.titleText, maxWidth);
            TextViewBindingAdapter.setTextSize(this.titleText, textSize);
        }
        // Bit 8 comes only from invalidateAll. The bottom margin is therefore applied on a full
        // rebind but not on item or observable changes.
        if ((dirtyFlags & 8L) != 0L) {
            View root = this.mboundView0;
            HorizontalTagViewBindingAdapter.setBottomMargin(root,
                    root.getResources().getDimension(AppResources.DimenResources.bottomMargin));
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted. Any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setViewModel((SearchResultLevelAItem) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchResultLevelAItem Item) {
        // Stores the item before raising bit 4, so the rebind that follows reads the new value and
        // moves both observable registrations to the new item's fields.
        this.viewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations: 0 is the icon URL field and 1 is the show-result
        // flag. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeItemIconImage((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeItemShowResult((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItemIconImage(ObservableField<String> ItemIconImage, int fieldId) {
        // Only a BR._all notification marks bit 1. Other field ids return false, so the base class
        // requests no rebind for them.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemShowResult(ObservableBoolean ItemShowResult, int fieldId) {
        // Marks bit 2, which mask 0xe picks up to recompute visibility, title size and width
        // without rereading the plain item properties.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
