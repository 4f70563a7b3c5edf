/*
 * Binds a BaseViewModel2 to a permission title layout: its title observable feeds the text of
 * tvTitle, and its close-show observable sets the visibility of permissionTipsClose. Setting the
 * item, or a change in either observable, sets a bit in dirtyFlags under the object's lock and
 * requests a rebind. executeBindings snapshots and clears the bits, re-reads and re-registers only
 * the affected observables, then updates the matching views. The bits are 0x1 for the title slot,
 * 0x2 for the close slot, 0x4 for the item and 0x8 for invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import com.tencent.start.BR;
import viewmodel2.BaseViewModel2;

public class PermissionTitleBinding2 extends PermissionTipsBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds every view by its binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The constructor's call to invalidateAll replaces -1 with 0x8.
     */
    public long dirtyFlags = -1;

    public PermissionTitleBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, the title text at 1 and the close view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public PermissionTitleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two listener slots, matching the onFieldChange cases 0 and 1.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Binding tags are cleared once the views are captured.
        this.rootLayout.setTag(null);
        this.permissionTipsClose.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone passes both masks, 0xd and 0xe, so the next pass rebinds every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.baseViewModel, which is routed to setItem; any other id returns false.
        if (BR.baseViewModel == variableId) {
            setItem((BaseViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BaseViewModel2 Item) {
        this.item = Item;
        synchronized(this) {
            // 0x4 is in both masks, so both observables are re-read from the new item.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPermissionTitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCloseShowChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to whole-value notifications. Returning true asks the base class for a rebind,
     * and other field ids are ignored.
     */
    private boolean onPermissionTitleChange(androidx.databinding.ObservableField<java.lang.String> PermissionTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCloseShowChange(androidx.databinding.ObservableField<java.lang.Boolean> CloseShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String baseViewModelPermissionTitleGet = null;
        BaseViewModel2 baseViewModel = this.item;
        ObservableField<String> baseViewModelPermissionTitle = null;
        ObservableField<Boolean> baseViewModelCloseShow = null;
        Boolean baseViewModelCloseShowGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines invalidate 0x8, item 0x4 and title 0x1. Example: a title change alone
            // gives 0x1, and the close block is skipped because 0x1 & 0xe is 0.
            if ((dirtyFlags & 0xdL) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.getPermissionViewTitle()
                    baseViewModelPermissionTitle = baseViewModel.getPermissionViewTitle();
                }
                // Re-points listener slot 0 at the current title observable, or clears it when
                // there is none.
                updateRegistration(0, baseViewModelPermissionTitle);

                if (baseViewModelPermissionTitle != null) {
                    // read baseViewModel.getPermissionViewTitle().get()
                    baseViewModelPermissionTitleGet = baseViewModelPermissionTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.getCloseShow()
                    baseViewModelCloseShow = baseViewModel.getCloseShow();
                }
                updateRegistration(1, baseViewModelCloseShow);

                if (baseViewModelCloseShow != null) {
                    // read baseViewModel.getCloseShow().get()
                    baseViewModelCloseShowGet = baseViewModelCloseShow.get();
                }
            }
        }
        // Gated by the same masks as the reads, so each view is updated only when its value was
        // read on this pass.
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setVisibleOrGone(this.permissionTipsClose, baseViewModelCloseShowGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, baseViewModelPermissionTitleGet);
        }
    }


}
