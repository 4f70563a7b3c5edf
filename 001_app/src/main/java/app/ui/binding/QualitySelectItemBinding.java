/*
 * Binds a QualityItemViewModel to a quality-selection row with SD, HD, FHD and super-FHD options,
 * tip icons, a detail toggle, a title click and a tip text. Setters and observable callbacks only
 * OR bits into mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and
 * clears those bits and reads only the observables whose bit, the item bit or the invalidate-all
 * bit is set. It also records which branches were taken in higher bits, so that only the needed
 * drawables are looked up before the views are updated. Each observable read is re-registered
 * under a fixed local field id, which is how later changes come back through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.ImageViewBindingAdapter2;
import app.binding.TextViewBindingAdapter2;
import game.search.QualityItemViewModel;

/**
 * Concrete binding for the row; the superclass holds the view fields and the item variable that
 * this class fills in and reads.
 */
public class QualitySelectItemBinding extends SideMenuQualityBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the quality label is found by its view id, and it lands in slot 13 of the bindings
        // array; mapBindings finds the other slots by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.sideMenuQualityLabel, 13);
    }

    /**
     * Bits 0x1 to 0x100 mark the nine observables (local ids 0 to 8), 0x200 marks a new item and
     * 0x400 marks a full invalidation; any set bit means a rebind is pending.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final ConstraintLayout rootLayout;

    public QualitySelectItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, indices 0 to 13: slot 0 is the root ConstraintLayout and the rest are
        // cast to views in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public QualitySelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 9 is the number of local observable fields, matching the ids 0 to 8 handled
        // in onFieldChange and passed to updateRegistration.
        super(bindingComponent, root, 9,
                (ImageView) bindings[11],
                (ImageView) bindings[7],
                (ImageView) bindings[5],
                (ImageView) bindings[9],
                (TextView) bindings[13],
                (ImageView) bindings[10],
                (TextView) bindings[1],
                (TextView) bindings[12],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[8],
                (TextView) bindings[2]
        );
        // Clearing the tags removes the layout tags that mapBindings used to find each view,
        // leaving the tags free for other uses.
        this.ivClickDetailContent.setTag(null);
        this.ivFhdTipsIcon.setTag(null);
        this.ivHdTipsIcon.setTag(null);
        this.ivSideMenuQualitySuperFhd.setTag(null);
        this.ivSuperHdTipsIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSideMenuQuality.setTag(null);
        this.tvSideMenuQualityDetail.setTag(null);
        this.tvSideMenuQualityFhd.setTag(null);
        this.tvSideMenuQualityHd.setTag(null);
        this.tvSideMenuQualitySd.setTag(null);
        this.tvSideMenuQualitySuperFhd.setTag(null);
        this.tvTryTips.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view from whatever
        // item is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x400 alone is enough, because every mask in
            // executeBindings includes it.
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check runs under the same lock that the setters use, so a bit set on another
            // thread is seen here.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // item is the only variable this layout accepts; any other id returns false so the caller
        // knows it was not handled.
        if (com.tencent.start.BR.item == variableId) {
            setItem((QualityItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable QualityItemViewModel Item) {
        this.item = Item;
        synchronized (this) {
            // 0x200 forces every observable to be read again from the new item, because each block
            // mask in executeBindings includes it.
            mDirtyFlags |= 512;
        }
        notifyPropertyChanged(com.tencent.start.BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, for example 3
        // for the selected level; ids outside 0 to 8 change nothing and return false.
        switch (localFieldId) {
            case 0:
                return onChangeItemShowHighQualityBottom((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItemResIdFHD((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeItemClickDetailCommand((ObservableField<BindingCommand>) object, fieldId);
            case 3:
                return onChangeItemSelectItem((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeItemCanTryQualityTipsContent((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeItemSelectQualityCommand((ObservableField<BooleanCommand<Integer>>) object, fieldId);
            case 6:
                return onChangeItemResIdSuperSD((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeItemResIdHD((ObservableField<Integer>) object, fieldId);
            case 8:
                return onChangeItemClickTitleCommand((ObservableField<BindingCommand>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItemShowHighQualityBottom(ObservableBoolean ItemShowHighQualityBottom, int fieldId) {
        // Only a whole-object change (BR._all) marks this observable dirty, and the true result
        // triggers a rebind; any other field id is ignored.
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0000000000001L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemResIdFHD(ObservableField<Integer> ItemResIdFHD, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0000000000010L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemClickDetailCommand(ObservableField<BindingCommand> ItemClickDetailCommand, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0000000000100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemSelectItem(ObservableField<Integer> ItemSelectItem, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0000000001000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemCanTryQualityTipsContent(ObservableField<String> ItemCanTryQualityTipsContent, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0000000010000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemSelectQualityCommand(ObservableField<BooleanCommand<Integer>> ItemSelectQualityCommand, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0000000100000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemResIdSuperSD(ObservableField<Integer> ItemResIdSuperSD, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0000001000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemResIdHD(ObservableField<Integer> ItemResIdHD, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0000010000000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItemClickTitleCommand(ObservableField<BindingCommand> ItemClickTitleCommand, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0b0000100000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and reset inside the lock, so a change that arrives while the views
        // are being updated sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        QualityItemViewModel item = this.item;
        boolean show = false;
        int ItemResIdFHDGet = 0;
        BindingCommand itemClickDetailCommandGet = null;
        boolean selectedSD = false;
        boolean selectedHD = false;
        boolean selectedFHD = false;
        boolean selectedSuperFHD = false;
        String ItemCanTryQualityTipsContentGet = null;
        BooleanCommand<Integer> ItemSelectQualityCommandGet = null;
        int ItemResIdSuperSDGet = 0;
        int ItemResIdHDGet = 0;
        BindingCommand ItemClickTitleCommandGet = null;

        // 0x7ff is all eleven low bits; when none is set, none of the item observables are read,
        // no flags are added and no view is touched.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask here is 0x600 (new item or invalidate all) plus that observable's own bit,
            // for example 0x601 for the observable at local id 0.
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableBoolean ItemShowHighQualityBottom = null;
                if (item != null) {
                    // read item.showHighQualityBottom
                    ItemShowHighQualityBottom = item.getNotArm();
                }
                // Registration happens even when the item or the observable is null, so slot 0
                // always follows the current observable.
                updateRegistration(0, ItemShowHighQualityBottom);
                if (ItemShowHighQualityBottom != null) {
                    // read item.showHighQualityBottom.get()
                    show = ItemShowHighQualityBottom.get();
                }
                // bits above the field bits record which branch was taken, so only the needed resources are read below
                if (show) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<Integer> ItemResIdFHD = null;
                if (item != null) {
                    // read item.resIdFHD
                    ItemResIdFHD = item.getLevel2Icon();
                }
                // A null observable or a null value unboxes to 0 here, so the bound image gets
                // resource id 0.
                updateRegistration(1, ItemResIdFHD);
                // read item.resIdFHD.get()
                ItemResIdFHDGet = ViewDataBinding.safeUnbox(ItemResIdFHD != null ? ItemResIdFHD.get() : null);
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<BindingCommand> ItemClickDetailCommand = null;
                if (item != null) {
                    // read item.clickDetailCommand
                    ItemClickDetailCommand = item.getSwitchCommand();
                }
                updateRegistration(2, ItemClickDetailCommand);
                if (ItemClickDetailCommand != null) {
                    // read item.clickDetailCommand.get()
                    itemClickDetailCommandGet = ItemClickDetailCommand.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<Integer> ItemSelectItem = null;
                if (item != null) {
                    // read item.selectItem
                    ItemSelectItem = item.getSelectedLevel();
                }
                updateRegistration(3, ItemSelectItem);
                // read item.selectItem.get()
                int selectItemGet = ViewDataBinding.safeUnbox(ItemSelectItem != null ? ItemSelectItem.get() : null);
                // The selected level is 0 to 3 for SD, HD, FHD and super-FHD; a null item or value
                // unboxes to 0, which selects SD.
                selectedHD = selectItemGet == 1;
                selectedFHD = selectItemGet == 2;
                selectedSuperFHD = selectItemGet == 3;
                selectedSD = selectItemGet == 0;
                // For each level one of two bits records whether it is selected. For example,
                // level 2 sets 0x1000 (FHD selected) and 0x2000, 0x8000 and 0x20000 (HD, super-FHD
                // and SD not selected).
                dirtyFlags |= selectedHD ? 0x4000L : 0x2000L;
                dirtyFlags |= selectedFHD ? 0x1000L : 0x800L;
                dirtyFlags |= selectedSuperFHD ? 0x10000L : 0x8000L;
                dirtyFlags |= selectedSD ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<String> ItemCanTryQualityTipsContent = null;
                if (item != null) {
                    // read item.canTryQualityTipsContent
                    ItemCanTryQualityTipsContent = item.getTipText();
                }
                updateRegistration(4, ItemCanTryQualityTipsContent);
                if (ItemCanTryQualityTipsContent != null) {
                    // read item.canTryQualityTipsContent.get()
                    ItemCanTryQualityTipsContentGet = ItemCanTryQualityTipsContent.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<BooleanCommand<Integer>> ItemSelectQualityCommand = null;
                if (item != null) {
                    // read item.selectQualityCommand
                    ItemSelectQualityCommand = item.getLevelClickCommand();
                }
                updateRegistration(5, ItemSelectQualityCommand);
                if (ItemSelectQualityCommand != null) {
                    // read item.selectQualityCommand.get()
                    ItemSelectQualityCommandGet = ItemSelectQualityCommand.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<Integer> ItemResIdSuperSD = null;
                if (item != null) {
                    // read item.resIdSuperSD
                    ItemResIdSuperSD = item.getLevel3Icon();
                }
                updateRegistration(6, ItemResIdSuperSD);
                // read item.resIdSuperSD.get()
                ItemResIdSuperSDGet = ViewDataBinding.safeUnbox(ItemResIdSuperSD != null ? ItemResIdSuperSD.get() : null);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<Integer> ItemResIdHD = null;
                if (item != null) {
                    // read item.resIdHD
                    ItemResIdHD = item.getLevel1Icon();
                }
                updateRegistration(7, ItemResIdHD);
                // read item.resIdHD.get()
                ItemResIdHDGet = ViewDataBinding.safeUnbox(ItemResIdHD != null ? ItemResIdHD.get() : null);
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField<BindingCommand> ItemClickTitleCommand = null;
                if (item != null) {
                    // read item.clickTitleCommand
                    ItemClickTitleCommand = item.getTipCommand();
                }
                updateRegistration(8, ItemClickTitleCommand);
                if (ItemClickTitleCommand != null) {
                    // read item.clickTitleCommand.get()
                    ItemClickTitleCommandGet = ItemClickTitleCommand.get();
                }
            }
        }
        // batch finished
        int superFhdIconDefault = 0;
        // 0x80000 is set only when the 0x601 block ran with show false, so the default super-FHD
        // icon is looked up only then.
        if ((dirtyFlags & 0x80000L) != 0) {
            superFhdIconDefault = AppResources.DrawableRes.superFhdIconDefault;
        }
        int premiumSelectedBackground = 0;
        // 0x11000 means FHD or super-FHD is selected; only those two levels use the premium
        // background.
        if ((dirtyFlags & 0x11000L) != 0) {
            premiumSelectedBackground = AppResources.DrawableRes.premiumQualitySelectedBackground;
        }
        int unselectedBackground = 0;
        // 0x2a800 is any of the four not-selected bits; with all four levels selected by exactly
        // one value, this is set whenever the 0x608 block ran.
        if ((dirtyFlags & 0x2a800L) != 0) {
            unselectedBackground = AppResources.DrawableRes.qualityUnselectedBackground;
        }
        int selectedBackground = 0;
        // 0x44000 means HD or SD is selected; with level 1 or 0 chosen the plain selected
        // background is needed.
        if ((dirtyFlags & 0x44000L) != 0) {
            selectedBackground = AppResources.DrawableRes.qualitySelectedBackground;
        }
        // 0x100000 is the show-true bit from the 0x601 block.
        int superFhdIconHighQuality = (dirtyFlags & 0x100000L) != 0 ? AppResources.DrawableRes.superFhdIconHighQuality : 0;

        int fhdBackground = 0;
        int hdBackground = 0;
        int sdBackground = 0;
        int superFhdBackground = 0;
        if ((dirtyFlags & 0x608L) != 0) {
            // Example: level 2 gives FHD the premium background and HD, SD and super-FHD the
            // unselected one. The selected background stays 0, which is never used in that case.
            fhdBackground = selectedFHD ? premiumSelectedBackground : unselectedBackground;
            hdBackground = selectedHD ? selectedBackground : unselectedBackground;
            superFhdBackground = selectedSuperFHD ? premiumSelectedBackground : unselectedBackground;
            sdBackground = selectedSD ? selectedBackground : unselectedBackground;
        }
        int superFhdIcon = 0;
        if ((dirtyFlags & 0x601L) != 0) {
            // The two icon ids were looked up from the branch bits above, so this picks whichever
            // one was loaded.
            superFhdIcon = show ? superFhdIconHighQuality : superFhdIconDefault;
        }
        // batch finished
        if ((dirtyFlags & 0x601L) != 0) {
            // The detail icon and the detail text share show, so they are shown or hidden
            // together.
            BindingAdapters.setVisibleOrGone(this.ivClickDetailContent, show);
            ImageViewBindingAdapter2.bindResId(this.ivSideMenuQualitySuperFhd, superFhdIcon);
            BindingAdapters.setVisibleOrGone(this.tvSideMenuQualityDetail, show);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ImageViewBindingAdapter2.bindResId(this.ivFhdTipsIcon, ItemResIdFHDGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            ImageViewBindingAdapter2.bindResId(this.ivHdTipsIcon, ItemResIdHDGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // Each option passes its own level, 0 to 3, to the shared command; the super-FHD image
            // and the super-FHD text both send 3, so tapping either selects the same level.
            BindingAdapters.setClickCommandWithValue(this.ivSideMenuQualitySuperFhd, ItemSelectQualityCommandGet, 3);
            BindingAdapters.setClickCommandWithValue(this.tvSideMenuQualityFhd, ItemSelectQualityCommandGet, 2);
            BindingAdapters.setClickCommandWithValue(this.tvSideMenuQualityHd, ItemSelectQualityCommandGet, 1);
            BindingAdapters.setClickCommandWithValue(this.tvSideMenuQualitySd, ItemSelectQualityCommandGet, 0);
            BindingAdapters.setClickCommandWithValue(this.tvSideMenuQualitySuperFhd, ItemSelectQualityCommandGet, 3);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            ImageViewBindingAdapter2.bindResId(this.ivSuperHdTipsIcon, ItemResIdSuperSDGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            BindingAdapters.setClickCommand(this.tvSideMenuQuality, ItemClickTitleCommandGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            BindingAdapters.setClickCommand(this.tvSideMenuQualityDetail, itemClickDetailCommandGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The backgrounds are set in the same pass as the selection, so exactly one option
            // shows a selected background whenever the level is 0 to 3.
            BindingAdapters.setBackgroundResId(this.tvSideMenuQualityFhd, fhdBackground);
            BindingAdapters.setBackgroundResId(this.tvSideMenuQualityHd, hdBackground);
            BindingAdapters.setBackgroundResId(this.tvSideMenuQualitySd, sdBackground);
            BindingAdapters.setBackgroundResId(this.tvSideMenuQualitySuperFhd, superFhdBackground);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // The tip string is passed through as read and may be null when the item or the
            // observable is null.
            TextViewBindingAdapter2.bindSpannedText(this.tvTryTips, ItemCanTryQualityTipsContentGet);
        }
    }
}
