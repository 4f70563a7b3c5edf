/*
 * Copies a ControlVirtualLayerViewModel's z value into the translationZ of the layout's root
 * VirtualLayer. A 3-bit mask records what changed: bit 0 when the view model is replaced, bit 1
 * when z changes, and bit 2 for a full invalidate. setViewModel and onChangeViewModel set bits and
 * ask for a rebind, and executeBindings takes and clears the mask under the same lock before
 * applying the value.
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.BR;

public class LayoutControlLayerBindingImpl extends LayoutControlLayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.tencent.nba2kol2.start.plugin.base.view.VirtualLayer virtualLayer;

    /**
     * mapBindings finds a single tagged view, the root.
     */
    public LayoutControlLayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutControlLayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        // Slot 0 is the root view itself, so this field and root refer to the same VirtualLayer.
        this.virtualLayer = (com.tencent.nba2kol2.start.plugin.base.view.VirtualLayer) bindings[0];
        this.virtualLayer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 2 alone, which the 0x7 mask in executeBindings picks up, so z is reread and
     * applied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlVirtualLayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new view model as observable slot 0 and sets bit 0, so the next pass reads z
     * again.
     */
    @Override
    public void setViewModel(@Nullable com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlVirtualLayerViewModel ViewModel) {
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
                return onChangeViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlVirtualLayerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all and BR.z mark the binding dirty, and other property ids return false without a
     * rebind.
     */
    private boolean onChangeViewModel(com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlVirtualLayerViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.z) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Every bit leads to the same work. For example, a z change leaves 0x2, 0x2 & 0x7 is not zero,
     * so getZ is read and set as translationZ. With a null view model the layer gets 0, and below
     * API 21 nothing is applied.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelZ = 0;
        com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlVirtualLayerViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if (((dirtyFlags & 0x7L) != 0) && (viewModel != null)) {
                    // read viewModel.z
                    viewModelZ = viewModel.getZ();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if(getBuildSdkInt() >= 21) {
            this.virtualLayer.setTranslationZ(viewModelZ);
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.z
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
