/*
 * Binds one ItemViewModel to an item layout with two tab texts, a color checkbox and a detail
 * checkbox, description text, images and a clickable image. Setting the item, or a change in any
 * of its ten observables, sets a bit in dirtyFlags under the object's lock and requests a rebind.
 * executeBindings then snapshots and clears those bits. It re-reads only the observables whose own
 * bit, the item bit or the full-invalidate bit is set, re-registers listeners for them, and pushes
 * the values into the views through binding adapters. Bits 0x1 to 0x200 belong to listener slots 0
 * to 9, 0x400 to the item and 0x800 to invalidateAll.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.ImageViewBindingAdapter2;
import app.binding.TextViewBindingAdapter2;
import com.tencent.start.AppResources;
import com.tencent.start.BR;
import game.search.ItemViewModel;

public class ItemOptionBinding extends ItemFunctionStatusBinding {

    /**
     * No included layouts, so mapBindings searches for none.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; filled by the static block below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ImageView itemImage;

    /**
     * Bitmask of pending changes, read and written only inside synchronized(this). The
     * constructor's call to invalidateAll replaces the initial -1 with 0x800.
     */
    public long dirtyFlags = -1;

    static {
        // Puts the function_status_image view at slot 10 of the bindings array. This is why
        // mapBindings is sized 11 and bindings[10] becomes the fourth view passed to the
        // superclass.
        sViewsWithIds.put(AppResources.ViewIds.function_status_image, 10);
    }

    public ItemOptionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10, one for each view this binding holds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ItemOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable listener slots, matching the localFieldId cases 0 to 9 in
        // onFieldChange. The bindings indices follow the layout's tag numbering, so reordering
        // them would hand the wrong views to the superclass.
        super(bindingComponent, root, 10
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.CheckBox) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // The binding tags that mapBindings used are cleared once the views are captured. The view
        // at index 10 is found by id, has no such tag, and is not cleared here.
        this.backgroundLayout.setTag(null);
        this.functionStatusColorBox.setTag(null);
        this.functionStatusDetailBox.setTag(null);
        this.diffImage.setTag(null);
        this.iconTitleImage.setTag(null);
        this.itemLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.itemImage = (android.widget.ImageView) bindings[9];
        this.itemImage.setTag(null);
        this.colorEnhanceText.setTag(null);
        this.detailDescriptionText.setTag(null);
        this.detailEnhanceText.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before an
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x800 is part of every mask in executeBindings, so it alone
            // makes every block run and earlier single bits add nothing.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the item or invalidate bit, means executeBindings still has
            // work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ItemViewModel Item) {
        // item is a field of the superclass. Bit 0x400 is in every mask, so the next pass re-reads
        // all ten observables from the new item.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passes to updateRegistration, so case n
        // always receives the observable registered with n there. Unknown ids return false and
        // trigger nothing.
        switch (localFieldId) {
            case 0 :
                return onClickCloseCommandChange((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 1 :
                return onCanShowTipsChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onCurrentEnhanceIndexChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onClickEnhanceCommandChange((androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>>) object, fieldId);
            case 4 :
                return onSwitchColorCommandChange((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 5 :
                return onClickSwitchCommandChange((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 6 :
                return onTitleDetailResIdChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onCurrentDetailStatusChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onCurrentColorStatusChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onTitleColorResIdChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below reacts only to BR._all, the id an ObservableField or ObservableBoolean
     * sends when its value is set. It ORs in its own bit and returns true so the base class
     * schedules a rebind; any other field id is ignored. This one is slot 0, bit 0x1.
     */
    public final boolean onClickCloseCommandChange(androidx.databinding.ObservableField<app.binding.BindingCommand> ClickCloseCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: drives the visibility of backgroundLayout.
     */
    public final boolean onCanShowTipsChange(androidx.databinding.ObservableBoolean CanShowTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: the tab index that the 0xc04 block turns into visibilities, images and
     * text.
     */
    public final boolean onCurrentEnhanceIndexChange(androidx.databinding.ObservableField<java.lang.Integer> CurrentEnhanceIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the command shared by both tab texts.
     */
    public final boolean onClickEnhanceCommandChange(androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.Integer>> ClickEnhanceCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: click command of the color checkbox.
     */
    public final boolean onSwitchColorCommandChange(androidx.databinding.ObservableField<app.binding.BindingCommand> SwitchColorCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: click command of the detail checkbox.
     */
    public final boolean onClickSwitchCommandChange(androidx.databinding.ObservableField<app.binding.BindingCommand> ClickSwitchCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: background resource of the detail tab text.
     */
    public final boolean onTitleDetailResIdChange(androidx.databinding.ObservableField<java.lang.Integer> TitleDetailResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: checked state of the detail checkbox.
     */
    public final boolean onCurrentDetailStatusChange(androidx.databinding.ObservableBoolean CurrentDetailStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: checked state of the color checkbox.
     */
    public final boolean onCurrentColorStatusChange(androidx.databinding.ObservableBoolean CurrentColorStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: background resource of the color tab text.
     */
    public final boolean onTitleColorResIdChange(androidx.databinding.ObservableField<java.lang.Integer> TitleColorResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The local copy shadows the field. Snapshotting and clearing it under the lock means a
        // change that arrives while views are updating sets a fresh bit and gets its own pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemViewModel item = this.item;
        // Defaults used when the item or an observable is null: commands null, booleans false,
        // resource ids 0. A null item therefore hides the gated views and clears the commands.
        BindingCommand itemClickCloseCommandGet = null;
        boolean itemCanShowTipsGet = false;
        boolean itemCurrentEnhanceIndexIsColor = false;
        boolean itemCurrentEnhanceIndexIsDetail = false;
        String detailDescription = null;
        Drawable iconTitleDrawable = null;
        Drawable diffDrawable = null;
        BooleanCommand<Integer> itemClickEnhanceCommandGet = null;
        BindingCommand itemSwitchColorCommandGet = null;
        BindingCommand itemClickSwitchCommandGet = null;
        int itemTitleDetailResIdValue = 0;
        boolean itemCurrentDetailStatusGet = false;
        boolean itemCurrentColorStatusGet = false;
        int itemTitleColorResIdValue = 0;

        // 0xfff covers all twelve bits; with none set, there is nothing to read.
        if ((dirtyFlags & 0xfffL) != 0) {
            // 0xc01 combines the invalidate bit 0x800, the item bit 0x400 and this slot's bit 0x1.
            // Each later mask follows the same pattern with its own slot bit.
            if ((dirtyFlags & 0xc01L) != 0) {
                ObservableField<BindingCommand> itemClickCloseCommand = null;
                if (item != null) {
                    // read item.getCloseCommand()
                    itemClickCloseCommand = item.getCloseCommand();
                }
                // Moves listener slot 0 onto the current observable, or clears it when null, so
                // the field of a newly set item is the one watched.
                updateRegistration(0, itemClickCloseCommand);

                if (itemClickCloseCommand != null) {
                    // read item.getCloseCommand().get()
                    itemClickCloseCommandGet = itemClickCloseCommand.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                ObservableBoolean itemCanShowTips = null;
                if (item != null) {
                    // read item.getSuperQualityVisible()
                    itemCanShowTips = item.getSuperQualityVisible();
                }
                updateRegistration(1, itemCanShowTips);

                if (itemCanShowTips != null) {
                    // read item.getSuperQualityVisible().get()
                    itemCanShowTipsGet = itemCanShowTips.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableField<Integer> itemCurrentEnhanceIndex = null;
                if (item != null) {
                    // read item.getSelectedTab()
                    itemCurrentEnhanceIndex = item.getSelectedTab();
                }
                updateRegistration(2, itemCurrentEnhanceIndex);

                // read androidx.databinding.ViewDataBinding.safeUnbox(item.getSelectedTab().get())
                int itemCurrentEnhanceIndexValue = ViewDataBinding.safeUnbox(
                        itemCurrentEnhanceIndex != null ? itemCurrentEnhanceIndex.get() : null);
                // safeUnbox turns a null index into 0, so a missing item or index counts as the
                // detail tab. Example: 1 gives color true and detail false. 2 gives both false,
                // which hides both checkboxes while the text and images below fall back to their
                // color variants.
                itemCurrentEnhanceIndexIsColor = itemCurrentEnhanceIndexValue == 1;
                itemCurrentEnhanceIndexIsDetail = itemCurrentEnhanceIndexValue == 0;
                if ((dirtyFlags & 0xc04L) != 0) {
                    dirtyFlags |= itemCurrentEnhanceIndexIsDetail ? 0x2a000L : 0x15000L;
                }

                // Picks the detail description when the index is 0 and the color one otherwise,
                // loaded through the view's own resources.
                detailDescription = detailDescriptionText.getResources().getString(itemCurrentEnhanceIndexIsDetail
                        ? AppResources.ColorIds.enhance_detail_description
                        : AppResources.ColorIds.enhance_color_description);
                // Drawables are loaded through AppCompatResources with each image view's context,
                // following the same 0-versus-other split as the text.
                iconTitleDrawable = AppCompatResources.getDrawable(iconTitleImage.getContext(),
                        itemCurrentEnhanceIndexIsDetail
                                ? AppResources.DrawableIds.enhance_detail_title
                                : AppResources.DrawableIds.enhance_color_title);
                diffDrawable = AppCompatResources.getDrawable(diffImage.getContext(),
                        itemCurrentEnhanceIndexIsDetail
                                ? AppResources.DrawableIds.enhance_detail_diff
                                : AppResources.DrawableIds.enhance_color_diff);
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableField<BooleanCommand<Integer>> itemClickEnhanceCommand = null;
                if (item != null) {
                    // read item.getTabCommand()
                    itemClickEnhanceCommand = item.getTabCommand();
                }
                updateRegistration(3, itemClickEnhanceCommand);

                if (itemClickEnhanceCommand != null) {
                    // read item.getTabCommand().get()
                    itemClickEnhanceCommandGet = itemClickEnhanceCommand.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableField<BindingCommand> itemSwitchColorCommand = null;
                if (item != null) {
                    // read item.getColorSwitchCommand()
                    itemSwitchColorCommand = item.getColorSwitchCommand();
                }
                updateRegistration(4, itemSwitchColorCommand);

                if (itemSwitchColorCommand != null) {
                    // read item.getColorSwitchCommand().get()
                    itemSwitchColorCommandGet = itemSwitchColorCommand.get();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                ObservableField<BindingCommand> itemClickSwitchCommand = null;
                if (item != null) {
                    // read item.getQualitySwitchCommand()
                    itemClickSwitchCommand = item.getQualitySwitchCommand();
                }
                updateRegistration(5, itemClickSwitchCommand);

                if (itemClickSwitchCommand != null) {
                    // read item.getQualitySwitchCommand().get()
                    itemClickSwitchCommandGet = itemClickSwitchCommand.get();
                }
            }
            // safeUnbox makes a null resource id 0, which is then passed on to the background
            // adapter.
            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableField<Integer> itemTitleDetailResId = null;
                if (item != null) {
                    // read item.getFirstTabBackground()
                    itemTitleDetailResId = item.getFirstTabBackground();
                }
                updateRegistration(6, itemTitleDetailResId);

                // read androidx.databinding.ViewDataBinding.safeUnbox(item.getFirstTabBackground().get())
                itemTitleDetailResIdValue = ViewDataBinding.safeUnbox(
                        itemTitleDetailResId != null ? itemTitleDetailResId.get() : null);
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableBoolean itemCurrentDetailStatus = null;
                if (item != null) {
                    // read item.getQualitySwitchOn()
                    itemCurrentDetailStatus = item.getQualitySwitchOn();
                }
                updateRegistration(7, itemCurrentDetailStatus);

                if (itemCurrentDetailStatus != null) {
                    // read item.getQualitySwitchOn().get()
                    itemCurrentDetailStatusGet = itemCurrentDetailStatus.get();
                }
            }
            // 0xd00 combines 0x800, 0x400 and slot 8's bit 0x100; 0xe00 below does the same for
            // slot 9's 0x200.
            if ((dirtyFlags & 0xd00L) != 0) {
                ObservableBoolean itemCurrentColorStatus = null;
                if (item != null) {
                    // read item.getColorSwitchOn()
                    itemCurrentColorStatus = item.getColorSwitchOn();
                }
                updateRegistration(8, itemCurrentColorStatus);

                if (itemCurrentColorStatus != null) {
                    // read item.getColorSwitchOn().get()
                    itemCurrentColorStatusGet = itemCurrentColorStatus.get();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                ObservableField<Integer> itemTitleColorResId = null;
                if (item != null) {
                    // read item.getSecondTabBackground()
                    itemTitleColorResId = item.getSecondTabBackground();
                }
                updateRegistration(9, itemTitleColorResId);

                // read androidx.databinding.ViewDataBinding.safeUnbox(item.getSecondTabBackground().get())
                itemTitleColorResIdValue = ViewDataBinding.safeUnbox(
                        itemTitleColorResId != null ? itemTitleColorResId.get() : null);
            }
        }
        // Second stage: each view update is gated by the same mask as the value it uses. A view is
        // therefore touched only when that value was recomputed on this pass; otherwise its local
        // would still hold the default.
        if ((dirtyFlags & 0xc02L) != 0) {
            BindingAdapters.setVisibleOrGone(this.backgroundLayout, itemCanShowTipsGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.functionStatusColorBox, itemCurrentColorStatusGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            BindingAdapters.setClickCommand(this.functionStatusColorBox, itemSwitchColorCommandGet);
        }
        // Both checkboxes' visibility, both images and the description follow the tab index read
        // under the same bit.
        if ((dirtyFlags & 0xc04L) != 0) {
            BindingAdapters.setVisibleOrGone(this.functionStatusColorBox, itemCurrentEnhanceIndexIsColor);
            BindingAdapters.setVisibleOrGone(this.functionStatusDetailBox, itemCurrentEnhanceIndexIsDetail);
            ImageViewBindingAdapter.setImageDrawable(this.diffImage, diffDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconTitleImage, iconTitleDrawable);
            TextViewBindingAdapter.setText(this.detailDescriptionText, detailDescription);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.functionStatusDetailBox, itemCurrentDetailStatusGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            BindingAdapters.setClickCommand(this.functionStatusDetailBox, itemClickSwitchCommandGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            ImageViewBindingAdapter2.bindClickCommand(this.itemImage, itemClickCloseCommandGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            TextViewBindingAdapter2.bindTextBackground(this.colorEnhanceText, itemTitleColorResIdValue);
        }
        // The tab command gets 1 for the color text and 0 for the detail text, the same values the
        // 0xc04 block compares the index against.
        if ((dirtyFlags & 0xc08L) != 0) {
            BindingAdapters.setClickCommandWithValue(this.colorEnhanceText, itemClickEnhanceCommandGet, 1);
            BindingAdapters.setClickCommandWithValue(this.detailEnhanceText, itemClickEnhanceCommandGet, 0);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // The detail text takes the first-tab background and the color text above takes the
            // second-tab one.
            TextViewBindingAdapter2.bindTextBackground(this.detailEnhanceText, itemTitleDetailResIdValue);
        }
    }


}
