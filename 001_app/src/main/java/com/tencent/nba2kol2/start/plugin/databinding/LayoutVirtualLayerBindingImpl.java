/*
 * Keeps a VirtualLayer root view in step with a VirtualLayerViewModel. Setting the view model, or
 * a whole-object change from it, sets a dirty bit under the instance lock and requests a rebind.
 * executeBindings then takes and clears the bits and passes the view and the current view model to
 * VirtualLayerViewModel.setTouchDelegate. Bit 0x1 tracks the view model and bit 0x2 comes from
 * invalidateAll, so the first pass runs even before any view model is set.
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.nba2kol2.start.plugin.BR;

public class LayoutVirtualLayerBindingImpl extends LayoutVirtualLayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no child views with ids, so mapBindings fills only the
        // single slot, index 0, with the root.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.tencent.nba2kol2.start.plugin.base.view.VirtualLayer mboundView0;

    // State row flag to determine if the binding is already invalidated or not.
    private long mDirtyFlags = -1L;

    public LayoutVirtualLayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutVirtualLayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.tencent.nba2kol2.start.plugin.base.view.VirtualLayer) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings applies the touch delegate even while
        // mViewModel is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit, which is harmless because 0x2 alone
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.nba2kol2.start.plugin.base.viewmodel.VirtualLayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.nba2kol2.start.plugin.base.viewmodel.VirtualLayerViewModel ViewModel) {
        // Moves observable slot 0 to the new view model, so only its changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;



        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.tencent.nba2kol2.start.plugin.base.viewmodel.VirtualLayerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.tencent.nba2kol2.start.plugin.base.viewmodel.VirtualLayerViewModel ViewModel, int fieldId) {
        // Only a whole-object change marks the binding dirty. Single-property ids return false
        // because this binding reads no property of the view model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.nba2kol2.start.plugin.base.viewmodel.VirtualLayerViewModel viewModel = mViewModel;
        // 0x3 covers both bits. After construction the flags are 0x2, so 0x2 & 0x3 is non-zero and
        // the call runs with whatever view model is set, possibly null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.tencent.nba2kol2.start.plugin.base.viewmodel.VirtualLayerViewModel.setTouchDelegate(this.mboundView0, viewModel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
