/*
 * Keeps a title text and two action texts in step with a ViewState2 set as the item variable.
 * setViewModel, and change notifications from the model's getStatusText and getLoading
 * observables, set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * the bits and refreshes only the views whose inputs changed. Registration slots 0 and 1 route
 * those observables back through onFieldChange, and re-registering on each pass moves the
 * listeners to the current model's observables. mDirtyFlags is read and written only while
 * synchronized on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.obnodex.ui.ViewState2;

import com.tencent.start.BR;

public class ItemDetailBinding2 extends DialogButtonsBinding4 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout rootLayout;
    // bit 0: title, bit 1: button visibility, bit 2: item, bit 3: invalidate all
    public long mDirtyFlags = -1L;

    public ItemDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views; the other constructor reads index 0 as the root layout and
        // indexes 1 to 3 as the text views.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two registration slots used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 2, (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.negativeText.setTag(null);
        this.positiveText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: bit 3 alone passes every mask in executeBindings (0x8 &
            // 0xd and 0x8 & 0xe are both 8), so no other bit is needed.
            mDirtyFlags = 0x8L;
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
        // Any other variable id returns false; a value that is not a ViewState2 throws
        // ClassCastException.
        if (BR.item == variableId) {
            setViewModel((ViewState2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ViewState2 Item) {
        this.viewModel = Item;
        synchronized (this) {
            // Bit 2 lies in both 0xd and 0xe, so a new model refreshes the title and the button
            // visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChange((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onButtonVisibilityChange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onTitleChange(androidx.databinding.ObservableField<String> Title, int fieldId) {
        // Only a whole-object notification (BR._all) marks the title dirty; any other field id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onButtonVisibilityChange(androidx.databinding.ObservableBoolean ButtonVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change arriving during this pass
            // sets new bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewState2 item = null;
        androidx.databinding.ObservableBoolean itemButtonVisibilityGet = null;
        boolean itemButtonVisibility = false;
        androidx.databinding.ObservableField<String> itemTitleGet = null;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0xfL) != 0L) {
            item = viewModel;

            // 0xd covers bits 0, 2 and 3. Example: only the loading flag changed, so dirtyFlags is
            // 0x2; 0x2 & 0xd is 0 and the title is skipped, while 0x2 & 0xe is 2 and visibility is
            // updated.
            if ((dirtyFlags & 0xdL) != 0L) {
                if (item != null) {
                    itemTitleGet = item.getStatusText();
                }
                // This runs even with null, so a listener left on a previous model's observable is
                // removed.
                updateRegistration(0, itemTitleGet);


                if (itemTitleGet != null) {
                    itemTitle = itemTitleGet.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                if (item != null) {
                    itemButtonVisibilityGet = item.getLoading();
                }
                updateRegistration(1, itemButtonVisibilityGet);


                // A null model or observable leaves the value false, and that false is applied to
                // both texts.
                if (itemButtonVisibilityGet != null) {
                    itemButtonVisibility = itemButtonVisibilityGet.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0L) {

            BindingAdapters.setVisibleOrGone(this.negativeText, itemButtonVisibility);
            BindingAdapters.setVisibleOrGone(this.positiveText, itemButtonVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0L) {

            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }

}
