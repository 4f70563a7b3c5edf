/*
 * Keeps the views of a corona-toggle control layout in step with a CoronaToggleControlViewModel.
 * Setting the view model, or an observed property change reported through onFieldChange, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the instance lock, calls only the getters whose bits are set, and pushes the values to four
 * ControlElement views through static helpers on BaseViewModel and ControlViewModel. Bit 0x1 marks
 * a new view model and forces every property to be re-read. Bit 0x100000, set by invalidateAll,
 * also applies the fixed per-element part numbers.
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.BR;

public class ControlCoronaToggleBindingImpl extends ControlCoronaToggleBinding {

    /**
     * Both maps are null, so mapBindings resolves only the tagged views and has no included
     * layouts to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Pending-change bits, read and written only inside synchronized(this). The initial -1L counts
     * a fresh binding as pending until the constructor's invalidateAll replaces it with 0x100000.
     * Bits 0x2 to 0x80000 each stand for one view-model property.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and returns an array of 5 views found by their binding
     * tags, with the layout root at index 0.
     */
    public ControlCoronaToggleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ControlCoronaToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the view model is the single observed object, registered
        // as field 0 in setViewModel.
        super(bindingComponent, root, 1
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[2]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[4]
            , (com.tencent.nba2kol2.start.plugin.controls.view.ControlElement) bindings[3]
            );
        // Clears the tags that inflation used to locate these views, so the tags don't stay on
        // them after binding.
        this.joystickTip.setTag(null);
        this.root.setTag(null);
        this.stick.setTag(null);
        this.toggle.setTag(null);
        this.touch.setTag(null);
        // Links this binding to its root view so a later bind or lookup on that view finds this
        // instance.
        setRootTag(root);
        // Schedules a first full pass, so the fixed part numbers and default values reach the
        // views even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs the flags. 0x100000 alone is enough, because
                // every guard mask in executeBindings includes that bit.
                mDirtyFlags = 0x100000L;
        }
        // Schedules a later executeBindings pass rather than running the bindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view is out of date, including a bit added while a pass is
            // running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false so the caller knows this layout
     * has no such variable. A value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.CoronaToggleControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tencent.nba2kol2.start.plugin.controls.viewmodel.CoronaToggleControlViewModel ViewModel) {
        // Registers a property-change listener on the new view model as local field 0, which
        // replaces any earlier registration in that slot.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new view model refreshes all value-driven
            // attributes. It does not refresh the fixed part numbers, which need 0x100000.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Returning false for any other id tells the framework that no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.tencent.nba2kol2.start.plugin.controls.viewmodel.CoronaToggleControlViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.tencent.nba2kol2.start.plugin.controls.viewmodel.CoronaToggleControlViewModel ViewModel, int fieldId) {
        // BR._all means every property changed, so it is treated like a new view model via 0x1.
        // Each later branch sets its own bit and returns true to request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.width) {
            // Width (0x2) and height (0x4) have separate bits but share the read mask 0x100007. A
            // change to either re-reads and re-applies both.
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
        else if (fieldId == BR.coronaVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.tipPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.controlType) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.controlId) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.viewState) {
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
        else if (fieldId == BR.stickWidth) {
            // stickWidth (0x200) and stickHeight (0x400) both fall in mask 0x100601, so either one
            // re-sizes the stick.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.stickHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.stickPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.position) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.toggleWidth) {
            // toggleWidth (0x2000) and toggleHeight (0x4000) both fall in mask 0x106001, so either
            // one re-sizes the toggle.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.toggleHeight) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.toggleVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.togglePosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.toggleViewState) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.mainImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.mainText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // A property this layout doesn't use returns false, so no rebind is scheduled for it.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that lands during this
        // pass sets fresh bits and triggers another pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if mViewModel is
        // replaced meanwhile.
        com.tencent.nba2kol2.start.plugin.controls.viewmodel.CoronaToggleControlViewModel viewModel = mViewModel;
        // These defaults are used when the view model is null or a property isn't dirty. With a
        // null view model, visibility stays 0 (View.VISIBLE), the size helpers get 0, and the
        // position and state helpers get null.
        int viewModelStickWidth = 0;
        int viewModelControlType = 0;
        int viewModelControlId = 0;
        java.lang.String viewModelMainText = null;
        int viewModelToggleHeight = 0;
        int viewModelWidth = 0;
        int viewModelCoronaVisibility = 0;
        int viewModelHeight = 0;
        int viewModelToggleVisibility = 0;
        int viewModelToggleWidth = 0;
        int viewModelStickHeight = 0;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelTipPosition = null;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelTogglePosition = null;
        com.tencent.nba2kol2.start.plugin.base.view.ViewState viewModelViewState = null;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelStickPosition = null;
        com.tencent.nba2kol2.start.plugin.base.view.ViewState viewModelToggleViewState = null;
        java.lang.String viewModelMainImage = null;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.Position viewModelPosition = null;
        com.tencent.nba2kol2.start.plugin.base.viewmodel.ViewLifeCycle viewModelViewLifeCycle = null;

        // 0x1fffff covers every bit from 0x1 through 0x100000, so any pending flag enters the read
        // phase.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // Each read mask is 0x100000, plus 0x1, plus the property's own bit. For example, a
            // lone coronaVisibility change gives flags 0x8, and 0x8 & 0x100009 is non-zero, so
            // only this getter and its matching visibility block run.
            if (((dirtyFlags & 0x100009L) != 0) && (viewModel != null)) {
                // read viewModel.coronaVisibility
                viewModelCoronaVisibility = viewModel.getCoronaVisibility();
            }
            // Stick width and height are read together because setLayoutSize needs both. Flags of
            // 0x400 from a stickHeight change still re-read stickWidth.
            if (((dirtyFlags & 0x100601L) != 0) && (viewModel != null)) {
                // read viewModel.stickWidth
                viewModelStickWidth = viewModel.getStickWidth();
                // read viewModel.stickHeight
                viewModelStickHeight = viewModel.getStickHeight();
            }
            if (((dirtyFlags & 0x100007L) != 0) && (viewModel != null)) {
                // read viewModel.width
                viewModelWidth = viewModel.getWidth();
                // read viewModel.height
                viewModelHeight = viewModel.getHeight();
            }
            if (((dirtyFlags & 0x140001L) != 0) && (viewModel != null)) {
                // read viewModel.mainImage
                viewModelMainImage = viewModel.getMainImage();
            }
            if (((dirtyFlags & 0x120001L) != 0) && (viewModel != null)) {
                // read viewModel.toggleViewState
                viewModelToggleViewState = viewModel.getToggleViewState();
            }
            if (((dirtyFlags & 0x101001L) != 0) && (viewModel != null)) {
                // read viewModel.position
                viewModelPosition = viewModel.getPosition();
            }
            if (((dirtyFlags & 0x100081L) != 0) && (viewModel != null)) {
                // read viewModel.viewState
                viewModelViewState = viewModel.getViewState();
            }
            if (((dirtyFlags & 0x106001L) != 0) && (viewModel != null)) {
                // read viewModel.toggleHeight
                viewModelToggleHeight = viewModel.getToggleHeight();
                // read viewModel.toggleWidth
                viewModelToggleWidth = viewModel.getToggleWidth();
            }
            if (((dirtyFlags & 0x100021L) != 0) && (viewModel != null)) {
                // read viewModel.controlType
                viewModelControlType = viewModel.getControlType();
            }
            if (((dirtyFlags & 0x100041L) != 0) && (viewModel != null)) {
                // read viewModel.controlId
                viewModelControlId = viewModel.getControlId();
            }
            if (((dirtyFlags & 0x108001L) != 0) && (viewModel != null)) {
                // read viewModel.toggleVisibility
                viewModelToggleVisibility = viewModel.getToggleVisibility();
            }
            if (((dirtyFlags & 0x100801L) != 0) && (viewModel != null)) {
                // read viewModel.stickPosition
                viewModelStickPosition = viewModel.getStickPosition();
            }
            if (((dirtyFlags & 0x100101L) != 0) && (viewModel != null)) {
                // read viewModel.viewLifeCycle
                viewModelViewLifeCycle = viewModel.getViewLifeCycle();
            }
            if (((dirtyFlags & 0x100011L) != 0) && (viewModel != null)) {
                // read viewModel.tipPosition
                viewModelTipPosition = viewModel.getTipPosition();
            }
            if (((dirtyFlags & 0x110001L) != 0) && (viewModel != null)) {
                // read viewModel.togglePosition
                viewModelTogglePosition = viewModel.getTogglePosition();
            }
            if (((dirtyFlags & 0x180001L) != 0) && (viewModel != null)) {
                // read viewModel.mainText
                viewModelMainText = viewModel.getMainText();
            }
        }
        // coronaVisibility drives joystickTip, stick and touch, but not toggle, whose visibility
        // comes from toggleVisibility.
        if ((dirtyFlags & 0x100009L) != 0) {
            this.joystickTip.setVisibility(viewModelCoronaVisibility);
            this.stick.setVisibility(viewModelCoronaVisibility);
            this.touch.setVisibility(viewModelCoronaVisibility);
        }
        if ((dirtyFlags & 0x100011L) != 0) {
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setConstraintLayoutPosition(this.joystickTip, viewModelTipPosition);
        }
        // Only invalidateAll sets 0x100000. So each element's fixed part number (4, 3, 21, 1) is
        // applied on the first pass and after a full invalidation, but never on property changes.
        if ((dirtyFlags & 0x100000L) != 0) {
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.joystickTip, 4);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.stick, 3);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.toggle, 21);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlPart(this.touch, 1);
        }
        // Control type and id are copied onto all four elements, so each carries the same values.
        if ((dirtyFlags & 0x100021L) != 0) {
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.joystickTip, viewModelControlType);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.stick, viewModelControlType);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.toggle, viewModelControlType);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlType(this.touch, viewModelControlType);
        }
        if ((dirtyFlags & 0x100041L) != 0) {
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.joystickTip, viewModelControlId);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.stick, viewModelControlId);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.toggle, viewModelControlId);
            com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel.setControlId(this.touch, viewModelControlId);
        }
        // viewState drives joystickTip, stick and touch; toggle gets toggleViewState at a later
        // step.
        if ((dirtyFlags & 0x100081L) != 0) {
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.joystickTip, viewModelViewState);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.stick, viewModelViewState);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.touch, viewModelViewState);
        }
        if ((dirtyFlags & 0x100101L) != 0) {
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.joystickTip, viewModelViewLifeCycle);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.stick, viewModelViewLifeCycle);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.toggle, viewModelViewLifeCycle);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setViewLifeCycle(this.touch, viewModelViewLifeCycle);
        }
        if ((dirtyFlags & 0x100007L) != 0) {
            // setLayoutSize takes height before width. joystickTip and touch share the control's
            // overall size.
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.joystickTip, viewModelHeight, viewModelWidth);
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.touch, viewModelHeight, viewModelWidth);
        }
        if ((dirtyFlags & 0x100801L) != 0) {
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setConstraintLayoutPosition(this.stick, viewModelStickPosition);
        }
        if ((dirtyFlags & 0x100601L) != 0) {
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.stick, viewModelStickHeight, viewModelStickWidth);
        }
        if ((dirtyFlags & 0x108001L) != 0) {
            this.toggle.setVisibility(viewModelToggleVisibility);
        }
        if ((dirtyFlags & 0x110001L) != 0) {
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setConstraintLayoutPosition(this.toggle, viewModelTogglePosition);
        }
        // Mask 0x100001 has no property bit. The toggle's touch listener is re-pointed only when
        // the view model is replaced or fully invalidated, and null is passed when there is no
        // view model.
        if ((dirtyFlags & 0x100001L) != 0) {
            this.toggle.setTouchListener(viewModel);
        }
        if ((dirtyFlags & 0x120001L) != 0) {
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setSignal(this.toggle, viewModelToggleViewState);
        }
        if ((dirtyFlags & 0x140001L) != 0) {
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setMainImage(this.toggle, viewModelMainImage);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setMainText(this.toggle, viewModelMainText);
        }
        // Only the toggle uses toggleWidth and toggleHeight, again passed height first.
        if ((dirtyFlags & 0x106001L) != 0) {
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setLayoutSize(this.toggle, viewModelToggleHeight, viewModelToggleWidth);
        }
        // The overall position goes only to touch; joystickTip, stick and toggle each have their
        // own position property.
        if ((dirtyFlags & 0x101001L) != 0) {
            com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel.setConstraintLayoutPosition(this.touch, viewModelPosition);
        }
    }
}
