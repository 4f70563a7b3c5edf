/*
 * Drives the visibility of a page's loading layout, error view and loading view from three
 * ObservableBoolean values on a GeneralJalderelViewModel. Bits 0x1 to 0x4 of mDirtyFlags mark
 * those values, 0x8 a new item and 0x10 a full invalidation. setItem and onFieldChange set bits
 * and request a rebind. executeBindings takes and clears the bits under the lock, re-reads only
 * the matching values and updates only the matching views. The loading layout gets the inverse of
 * the content-visible value; the other two views take their values directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.tencent.start.BR;

public class PageLoadingBinding2 extends PageStateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4, 5 and 6 of the 7-entry bindings array are assigned by view id. The constructor
        // passes them to the parent as the image view, the text view and the frame layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.iv_page_error, 4);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tv_page_error, 5);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.fl_page_container, 6);
    }
    // dirty flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PageLoadingBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public PageLoadingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local observable slots, matching registrations 0 to 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.tencent.start.view.DefaultLoadingPageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared once the views are found. setRootTag below links the root view to this
        // binding.
        this.errorView.setTag(null);
        this.loadingLayout.setTag(null);
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1, with every bit set. This call sets it to 0x10 and schedules
        // the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10 is in every mask below, so all three views
                // are rebound regardless of earlier bits.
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
        // Only the viewModel id is accepted and handed to setItem; any other id returns false. A
        // value that is not a GeneralJalderelViewModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setItem((viewmodel2.GeneralJalderelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable viewmodel2.GeneralJalderelViewModel ViewModel) {
        // The item is stored outside the lock. Bit 0x8 is in all three read masks, so each value
        // is re-read from the new item and its listener slot moves to the new observable.
        this.mItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow updateRegistration: 0 is the content-visible value, 1 the error value, 2
        // the placeholder value. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingSuccessChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onLoadingFailedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onLoadingVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingSuccessChanged(androidx.databinding.ObservableBoolean ViewModelPageLoadingSuccess, int fieldId) {
        // Only BR._all, which ObservableBoolean.set reports, marks the value dirty; other property
        // ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingFailedChanged(androidx.databinding.ObservableBoolean ViewModelPageLoadingFailed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingVisibleChanged(androidx.databinding.ObservableBoolean ViewModelPageLoadingVisible, int fieldId) {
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
        // Flags are copied and cleared together, so a change that arrives while views update is
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean itemLoadingSuccess = null;
        boolean itemLoadingSuccessGet = false;
        androidx.databinding.ObservableBoolean itemLoadingFailed = null;
        androidx.databinding.ObservableBoolean itemPlaceholderVisible = null;
        boolean itemLoadingFailedGet = false;
        viewmodel2.GeneralJalderelViewModel item = this.mItem;
        boolean itemPlaceholderVisibleGet = false;

        // 0x1f covers all five bits; with none set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is bit 0x1 plus the item bit 0x8 and the invalidate bit 0x10. Example: setItem
            // alone leaves 0x8, which is in 0x19, 0x1a and 0x1c, so all three values are re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (item != null) {
                        // read item.loadingSuccess
                        itemLoadingSuccess = item.getContentVisible();
                    }
                    // This is registered even when null, which releases any listener left from a
                    // previous item's observable.
                    updateRegistration(0, itemLoadingSuccess);
                    if (itemLoadingSuccess != null) {
                        // read item.loadingSuccess.get()
                        itemLoadingSuccessGet = itemLoadingSuccess.get();
                    }


                    // The value is inverted for the loading layout: content visible true gives
                    // false. A null item or observable leaves false, which becomes true, so the
                    // loading layout is passed true while there is no data.
                    itemLoadingSuccessGet = !itemLoadingSuccessGet;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (item != null) {
                        // read item.loadingFailed
                        itemLoadingFailed = item.getErrorVisible();
                    }
                    updateRegistration(1, itemLoadingFailed);
                    if (itemLoadingFailed != null) {
                        // read item.loadingFailed.get()
                        itemLoadingFailedGet = itemLoadingFailed.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (item != null) {
                        // read item.placeholderVisible
                        itemPlaceholderVisible = item.getPlaceholderVisible();
                    }
                    updateRegistration(2, itemPlaceholderVisible);
                    if (itemPlaceholderVisible != null) {
                        // read item.placeholderVisible.get()
                        itemPlaceholderVisibleGet = itemPlaceholderVisible.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // Each write repeats its read mask, so only views whose value was read this pass are
            // touched. The error view takes the error value as is, and false when the item or
            // observable is null.
            BindingAdapters.setVisibleOrGone(this.errorView, itemLoadingFailedGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setVisibleOrGone(this.loadingLayout, itemLoadingSuccessGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // loadingView follows the placeholder value, not the content value. A null item or
            // observable passes false.
            BindingAdapters.setVisibleOrGone(this.loadingView, itemPlaceholderVisibleGet);
        }
    }
}
