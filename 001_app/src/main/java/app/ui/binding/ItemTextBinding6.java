/*
 * Keeps a dialog item's title and its two action views in step with a ViewState2 value. Setting
 * the item, or a change in its status text field or loading flag, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears those bits and refreshes only the
 * views whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

public class ItemTextBinding6 extends ConfirmDialogBinding9 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 status text field changed, 0x2 loading flag changed, 0x4 item variable set, 0x8
     * full refresh. Starting at -1 marks everything dirty until the constructor's invalidateAll
     * narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;
    public ItemTextBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }

    public ItemTextBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvNegative.setTag(null);
        this.tvPositive.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 falls inside both the 0xd and 0xe masks in executeBindings, so the next pass
            // refreshes every view.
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
            setDialogData((app.obnodex.ui.ViewState2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialogData(@Nullable app.obnodex.ui.ViewState2 DialogData) {
        this.mDialogData = DialogData;
        synchronized(this) {
            // 0x4 is in both masks, so a new item refreshes the title and the visibility of both
            // action views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVisibleFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> ItemTitle, int fieldId) {
        // Only a whole-object notification marks the title dirty; any other field ID is ignored
        // and false is returned.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleFlag(androidx.databinding.ObservableBoolean ItemButtonVisibility, int fieldId) {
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
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitleGet = null;
        app.obnodex.ui.ViewState2 dialogData = this.mDialogData;
        androidx.databinding.ObservableBoolean itemButtonVisibility = null;
        boolean visibleFlagGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1|0x4|0x8. For example, a status text change alone gives 0x1, which passes
            // this test but fails 0xe, so only the title is reread and set.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemTitle = null;
                if (dialogData != null) {
                    // read dialogData.title
                    itemTitle = dialogData.getStatusText();
                }
                // Re-registering moves the listener from any earlier field object to this one, or
                // drops it when the item or its field is null.
                updateRegistration(0, itemTitle);

                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (dialogData != null) {
                    // read dialogData.loading
                    itemButtonVisibility = dialogData.getLoading();
                }
                updateRegistration(1, itemButtonVisibility);

                if (itemButtonVisibility != null) {
                    // read visibleFlag.get()
                    visibleFlagGet = itemButtonVisibility.get();
                }
            }
        }
        // With a null item or a null loading field, visibleFlagGet stays false and both action
        // views receive false.
        if ((dirtyFlags & 0xeL) != 0) {

            app.binding.BindingAdapters.setVisibleOrGone(this.tvNegative, visibleFlagGet);
            app.binding.BindingAdapters.setVisibleOrGone(this.tvPositive, visibleFlagGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitleGet);
        }
    }
}
