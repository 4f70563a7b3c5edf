/*
 * Binds a ViewItemPager to a view pager, a page indicator and the root layout's height. Changes
 * arrive either through setViewModel or through three observables (pause flag, item list, expose
 * command) registered in slots 0 to 2. Each path sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits under the lock, re-reads only the values whose
 * masks match, and pushes them to the binding adapters. The bits are 0x1 pause, 0x2 list, 0x4
 * expose command, 0x8 new model and 0x10 full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.binding.BindingAdapters;
import app.binding.BooleanCommand;
import app.binding2.IndicatorBindings;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import com.tencent.start.BR;
import com.tencent.start.common.view.ViewPagerIndicator;
import game.search.ViewItemPager;

public class PagerBinding extends PagerBindingBase {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    
    @NonNull
    public final ConstraintLayout layoutRoot;
    
    @NonNull
    public final ViewPagerIndicator indicator;
    
    /**
     * Starts at -1 (every bit set) until the constructor's invalidateAll replaces it with 0x10. It
     * is only touched under this object's monitor.
     */
    public long mDirtyFlags = -1;
    
    public PagerBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings gathers three views with no includes or id map: index 0 is the root layout,
        // 1 the view pager and 2 the indicator, matching the casts below.
        this(bindingComponent, root,
                ViewDataBinding
                        .mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS
                        ));
    }
    public PagerBinding(
            DataBindingComponent bindingComponent,
            View root,
             Object[] bindings) {
        super(bindingComponent, root, 3,
                (ViewPager) bindings[1]);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.indicator = (ViewPagerIndicator) bindings[2];
        this.indicator.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        
        // Schedules the first full pass, so the views reflect the model before anything changes.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x10 alone matches every mask in
                // executeBindings and so forces all values to be re-read.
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false to report it was not set
        // here.
        if (BR.item == variableId) {
            setViewModel((ViewItemPager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ViewItemPager ViewModel) {
        // The field is written before the dirty bit, so the next executeBindings reads the new
        // model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPauseChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onListChanged((ObservableArrayList<Object>) object, fieldId);
            case 2 :
                return onExposeCommandChanged((ObservableField<BooleanCommand<Integer>>) object, fieldId);
        }
        return false;
    }
    public final boolean onPauseChanged(ObservableBoolean Pause, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onListChanged(ObservableArrayList<Object> List, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onExposeCommandChanged(ObservableField<BooleanCommand<Integer>> ExposeCommand, int fieldId) {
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
            // Taking and clearing the bits in one locked step means a change landing mid-pass sets
            // fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean itemPauseGet = false;
        ObservableBoolean itemPause = null;
        ItemBinding<Object> itemViewPager = null;
        String itemSceneId = null;
        ObservableField<BooleanCommand<Integer>> itemExposeCommand = null;
        int itemHeight = 0;
        ObservableArrayList<Object> itemItems = null;
        int itemDuration = 0;
        BooleanCommand<Integer> itemExposeCommandGet = null;
        // The locals keep their defaults (false, 0 or null) when item is null, so clearing the
        // model resets height, duration, tag and pause.
        ViewItemPager item = viewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers pause, new model and full invalidation, so pause is re-read when it
            // fires or when its owner changes. Example: dirtyFlags 0x1 passes this test but fails
            // 0x18, so below only the pause adapter runs.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (item != null) {
                        // read item.pause
                        itemPause = item.getPauseValue();
                    }
                    // Moves the slot-0 listener to the current pause observable. Null leaves
                    // nothing registered, so an old model's observable stops triggering rebinds.
                    updateRegistration(0, itemPause);


                    if (itemPause != null) {
                        // read item.pause.get()
                        itemPauseGet = itemPause.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (item != null) {
                        // read item.viewPager
                        itemViewPager = item.getItemBindingValue();
                        // read item.items
                        itemItems = item.getItemsValue();
                    }
                    updateRegistration(1, itemItems);
            }
            // Height, scene id and duration have no observable, so they refresh only on a new
            // model (0x8) or full invalidation (0x10).
            if ((dirtyFlags & 0x18L) != 0) {
                    if (item != null) {
                        // read item.height
                        itemHeight = item.getHeightValue();
                        // read item.sceneId
                        itemSceneId = item.getSceneIdValue();
                        // read item.duration
                        itemDuration = item.getDurationValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (item != null) {
                        // read item.exposeCommand
                        itemExposeCommand = item.getExposeCommandValue();
                    }
                    updateRegistration(2, itemExposeCommand);


                    if (itemExposeCommand != null) {
                        // read item.exposeCommand.get()
                        itemExposeCommandGet = itemExposeCommand.get();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setViewHeight(this.layoutRoot, itemHeight);
            IndicatorBindings.bindIndicatorDuration(this.indicator, itemDuration);
            IndicatorBindings.bindViewTag(this.indicator, itemSceneId);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            IndicatorBindings.bindExposeCommand(this.indicator, itemExposeCommandGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            IndicatorBindings.bindIndicatorPause(this.indicator, itemPauseGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The list and item binding are read together under 0x1a, so a list change also
            // refreshes the item binding passed to setPagerItems; the last two arguments are null.
            binding.BindingAdapters.setPagerItems(this.viewPager, binding.BindingAdapters.toItemBinding(itemViewPager), itemItems, null, null);
        }
    }
}
