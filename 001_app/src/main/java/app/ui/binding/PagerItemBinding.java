/*
 * Binds a GeneralBannerData item to a page indicator and a clickable pager area. Three observable
 * members of the item (its pause flag, its item list and its exposure command) are registered
 * under local ids 0 to 2 with dirty bits 0x1, 0x2 and 0x4. Setting the item raises 0x8 and
 * invalidateAll raises 0x10. Any of these bits rebinds the indicator with the item's duration,
 * pause state, list size and command. The click command is re-read only when the item itself
 * changes or everything is invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;
import com.tencent.start.AppResources;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding2.IndicatorBindings;
import game.search.GeneralBannerData;

public class PagerItemBinding extends BannerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the ViewPager is found through the id table, at slot 3; mapBindings fills slots 0
        // to 2 from the layout.
        sViewsWithIds.put(AppResources.ViewIds.view_pager, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.tencent.start.common.view.ViewPagerIndicatorV2 indicator;
    @NonNull
    public final android.view.View pagerView;

    public PagerItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed: rootLayout, indicator, pagerView and the ViewPager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PagerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the observable field count, matching local ids 0 to 2; the ViewPager is handed
        // to the base class.
        super(bindingComponent, root, 3
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indicator = (com.tencent.start.common.view.ViewPagerIndicatorV2) bindings[1];
        this.indicator.setTag(null);
        this.pagerView = (android.view.View) bindings[2];
        this.pagerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both 0x1f and 0x18, so the first pass binds the indicator and
                // the click command.
                mDirtyFlags = 0x10L;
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
        // The variable is bound under BR.item and stored in bannerViewModel by setViewModel.
        if (BR.item == variableId) {
            setViewModel((GeneralBannerData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GeneralBannerData ViewModel) {
        this.bannerViewModel = ViewModel;
        synchronized(this) {
            // 0x8 also falls inside both masks, so a new item re-registers all three observables
            // and re-reads the click command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Ids 0 to 2 match the updateRegistration calls in executeBindings; an unknown id
                // returns false.
                return onChangeItemPause((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemItems((androidx.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
            case 2 :
                return onChangeItemExposeCommand((androidx.databinding.ObservableField<BooleanCommand<java.lang.Integer>>) object, fieldId);
        }
        return false;
    }
    /**
     * This handler and the two after it set their bit and return true only for a BR._all
     * notification; any other property id returns false.
     */
    private boolean onChangeItemPause(androidx.databinding.ObservableBoolean ItemPause, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemItems(androidx.databinding.ObservableArrayList<java.lang.Object> ItemItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemExposeCommand(androidx.databinding.ObservableField<BooleanCommand<java.lang.Integer>> ItemExposeCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemDuration = 0;
        // Duration and click command are read from the item without registration. Changing them on
        // the same item causes no rebind; they are picked up only when the item is set again or
        // invalidateAll runs.
        GeneralBannerData item = bannerViewModel;
        boolean itemPauseGet = false;
        androidx.databinding.ObservableArrayList<java.lang.Object> itemItems = null;
        int itemItemsGetSize = 0;
        BooleanCommand<java.lang.Integer> itemExposeCommandGet = null;
        androidx.databinding.ObservableField<BooleanCommand<java.lang.Integer>> itemExposeCommand = null;
        androidx.databinding.ObservableBoolean itemPause = null;
        BindingCommand itemClickCommand = null;

        // With any bit set, all three observables are re-read and re-registered together, because
        // the single indicator call needs all four values. For example, flipping pause sets only
        // 0x1, yet the list size and command are read again and the indicator receives all four.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (item != null) {
                    // read item.pause
                    itemPause = item.getPauseValue();
                    // read item.duration
                    itemDuration = item.getDurationValue();
                    // read item.items
                    itemItems = item.getItemsValue();
                    // read item.exposeCommand
                    itemExposeCommand = item.getExposeCommandValue();
                }
                // With a null item these calls register null, removing the listeners from the
                // previous item's observables. The indicator then gets duration 0, pause false,
                // size 0 and a null command.
                updateRegistration(0, itemPause);
                updateRegistration(1, itemItems);
                updateRegistration(2, itemExposeCommand);


                if (itemPause != null) {
                    // read item.pause.get()
                    itemPauseGet = itemPause.get();
                }
                // Only the list's size is read, so the indicator learns how many entries there are
                // but not their contents.
                if (itemItems != null) {
                    // read item.items.size()
                    itemItemsGetSize = itemItems.size();
                }
                if (itemExposeCommand != null) {
                    // read item.exposeCommand.get()
                    itemExposeCommandGet = itemExposeCommand.get();
                }
                // 0x18 means the item was replaced or everything was invalidated; a change to one
                // of the three observables alone leaves the click command untouched.
                if ((dirtyFlags & 0x18L) != 0) {
                    if (item != null) {
                        // read item.clickCommand
                        itemClickCommand = item.getClickCommandValue();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1fL) != 0) {

            // The indicator is rebound whenever any bit is set, using values gathered in the
            // single block above.
            IndicatorBindings.bindIndicatorV2(this.indicator, itemDuration, itemPauseGet, itemItemsGetSize, itemExposeCommandGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The click command is attached to pagerView, the view from slot 2, not to the
            // ViewPager itself.
            BindingAdapters.setClickCommand(this.pagerView, itemClickCommand);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
