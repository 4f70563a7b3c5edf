/*
 * Binds a StartOriginalControllerViewModel to the layout's ControlElement through an eleven-bit
 * dirty mask. setViewModel, and property notifications routed through onFieldChange, set bits and
 * request a rebind. executeBindings then takes and clears the mask, re-reads only the getters
 * whose bits are set, and pushes those values to the control through static adapter methods. Bit 0
 * marks the whole view model as new, bits 1 to 9 mark single properties, and bit 10 marks a full
 * first bind.
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.BR;

public class ControlStartOriginalBindingImpl extends ControlStartOriginalBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id; mapBindings finds both views another way.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ControlStartOriginalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of two views: slot 0 is the root ConstraintLayout and slot 1
        // is the ControlElement, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ControlStartOriginalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setViewModel uses for the view
        // model.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[1]
            );
        // Clears the tags on both views once they have been mapped, so the views carry no binding
        // tag afterwards.
        this.root.setTag(null);
        this.startOriginController.setTag(null);
        setRootTag(root);
        // Sets bit 10 and schedules the first executeBindings, which pushes every value and the
        // one-time control part.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 10 is in every mask below, so any other pending
                // bits are covered anyway.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; executeBindings resets the mask to zero.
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
            setViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.StartOriginalControllerViewModel) variable);
        }
        else {
            // Returning false for any other id tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.nba2kol2.start.plugin.controls.viewmodel.StartOriginalControllerViewModel ViewModel) {
        // Moves observation to the new view model, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every mask except the control-part one, so replacing the view model
            // re-reads and re-pushes every property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so a change from any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.StartOriginalControllerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.tencent.nba2kol2.start.plugin.controls.viewmodel.StartOriginalControllerViewModel ViewModel, int fieldId) {
        // A notification for all properties is treated like a new view model, setting bit 0;
        // returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.width) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.height) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.position) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.controlType) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.controlId) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.viewState) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.mainImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.viewLifeCycle) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.mainText) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unknown property ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock keeps bits set by another thread during
            // this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelControlType = 0;
        int viewModelWidth = 0;
        int viewModelHeight = 0;
        com.tencent.nba2kol2.start.plugin.base.view.ViewState viewModelViewState = null;
        int viewModelControlId = 0;
        java.lang.String viewModelMainImage = null;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelPosition = null;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.ViewLifeCycle viewModelViewLifeCycle = null;
        java.lang.String viewModelMainText = null;
        com.tencent.nba2kol2.start.plugin.controls.viewmodel.StartOriginalControllerViewModel viewModel = mViewModel;

        // 0x7ff covers all eleven bits, so any pending change enters the read block.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // each value is read only when its own flag or the whole view model is dirty
            if (viewModel != null) {
                // If viewModel is null, the locals keep their 0 or null defaults, and those
                // defaults are what gets pushed to the control.
                if ((dirtyFlags & 0x411L) != 0) {
                    // read viewModel.controlType
                    viewModelControlType = viewModel.getControlType();
                }
                // Width and height share mask 0x407 because setLayoutSize takes both, so a change
                // to either re-reads the pair.
                if ((dirtyFlags & 0x407L) != 0) {
                    // read viewModel.width
                    viewModelWidth = viewModel.getWidth();
                    // read viewModel.height
                    viewModelHeight = viewModel.getHeight();
                }
                if ((dirtyFlags & 0x441L) != 0) {
                    // read viewModel.viewState
                    viewModelViewState = viewModel.getViewState();
                }
                if ((dirtyFlags & 0x421L) != 0) {
                    // read viewModel.controlId
                    viewModelControlId = viewModel.getControlId();
                }
                if ((dirtyFlags & 0x481L) != 0) {
                    // read viewModel.mainImage
                    viewModelMainImage = viewModel.getMainImage();
                }
                if ((dirtyFlags & 0x409L) != 0) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }
                if ((dirtyFlags & 0x501L) != 0) {
                    // read viewModel.viewLifeCycle
                    viewModelViewLifeCycle = viewModel.getViewLifeCycle();
                }
                if ((dirtyFlags & 0x601L) != 0) {
                    // read viewModel.mainText
                    viewModelMainText = viewModel.getMainText();
                }
            }
        }
        // The touch listener is reset only when the view model object changes or on a full bind,
        // not on single property changes.
        if ((dirtyFlags & 0x401L) != 0) {

            this.startOriginController.setTouchListener(viewModel);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setConstraintLayoutPosition(this.startOriginController, viewModelPosition);
        }
        // The control part is the constant 0, so it is applied only on the full bind.
        if ((dirtyFlags & 0x400L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.startOriginController, 0);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.startOriginController, viewModelControlType);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.startOriginController, viewModelControlId);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.startOriginController, viewModelViewState);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setMainImage(this.startOriginController, viewModelMainImage);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.startOriginController, viewModelViewLifeCycle);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setMainText(this.startOriginController, viewModelMainText);
        }
        if ((dirtyFlags & 0x407L) != 0) {

            // setLayoutSize takes height before width.
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.startOriginController, viewModelHeight, viewModelWidth);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.width
        flag 2 (0x4L): viewModel.height
        flag 3 (0x8L): viewModel.position
        flag 4 (0x10L): viewModel.controlType
        flag 5 (0x20L): viewModel.controlId
        flag 6 (0x40L): viewModel.viewState
        flag 7 (0x80L): viewModel.mainImage
        flag 8 (0x100L): viewModel.viewLifeCycle
        flag 9 (0x200L): viewModel.mainText
        flag 10 (0x400L): null
    flag mapping end*/
}
