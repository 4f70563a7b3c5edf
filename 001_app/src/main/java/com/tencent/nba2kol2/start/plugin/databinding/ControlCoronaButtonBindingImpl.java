/*
 * Binds a CoronaButtonControlViewModel to a ConstraintLayout that holds four ControlElement views:
 * button, joystickTip, stick and touch. Observable field changes on the view model arrive through
 * onFieldChange, and each one sets its own bit in mDirtyFlags. setViewModel sets bit 0, and
 * invalidateAll sets bit 19. requestRebind then leads to executeBindings, which takes and clears
 * the flags, calls only the getters whose bits are set, and pushes those values through the static
 * ControlViewModel and BaseViewModel helpers. Every read and write of the flags happens under the
 * instance lock.
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.BR;
import com.tencent.nba2kol2.start.plugin.base.view.ViewState;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.Position;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.ViewLifeCycle;
import com.tencent.nba2kol2.start.plugin.controls.view.ControlElement;
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.ControlViewModel;
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.CoronaButtonControlViewModel;

public class ControlCoronaButtonBindingImpl extends ControlCoronaButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 stands for the view model as a whole, and bits 1 to 18 stand for its eighteen fields
     * in the order onChangeViewModel tests them (width = 2, height = 4, up to mainText = 262144).
     * Bit 19 (524288) means rebind everything. The starting value of -1 marks every bit until the
     * constructor's invalidateAll narrows it to bit 19.
     */
    private long mDirtyFlags = -1L;

    public ControlCoronaButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's five views into the array that the private constructor
        // unpacks; with sIncludes and sViewsWithIds both null, it has no included layouts or extra
        // id lookups to handle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ControlCoronaButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots: 0 is the root layout, 1 joystickTip, 2 stick, 3 touch and 4 button. The
        // argument 1 tells ViewDataBinding that there is one observed local field, the view model
        // at id 0.
        super(bindingComponent, root, 1, (ControlElement) bindings[4], (ControlElement) bindings[1], (ConstraintLayout) bindings[0], (ControlElement) bindings[2], (ControlElement) bindings[3]);
        // Clears the tags mapBindings used to locate each view now that the views are held in
        // fields.
        this.button.setTag(null);
        this.joystickTip.setTag(null);
        this.root.setTag(null);
        this.stick.setTag(null);
        this.touch.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so every view receives its values even before a view
        // model is set.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains set, including bit 19 after invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 19 alone is enough: every mask tested in
            // executeBindings includes it.
            this.mDirtyFlags = 524288L;
        }

        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed; a true
        // result tells ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((CoronaButtonControlViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(CoronaButtonControlViewModel viewModel, int fieldId) {
        // BR._all means any property may have changed, and setting bit 0 covers that case because
        // every view-model-dependent mask in executeBindings includes bit 0. Each later branch
        // maps one BR id to its own bit; for example, BR.height maps to 4.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.width) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BR.height) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == BR.coronaVisibility) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == BR.position) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == BR.controlType) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == BR.controlId) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == BR.viewState) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == BR.viewLifeCycle) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == BR.stickWidth) {
            synchronized(this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        } else if (fieldId == BR.stickHeight) {
            synchronized(this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        } else if (fieldId == BR.stickPosition) {
            synchronized(this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        } else if (fieldId == BR.buttonWidth) {
            synchronized(this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        } else if (fieldId == BR.buttonHeight) {
            synchronized(this) {
                this.mDirtyFlags |= 8192L;
            }
            return true;
        } else if (fieldId == BR.buttonVisibility) {
            synchronized(this) {
                this.mDirtyFlags |= 16384L;
            }
            return true;
        } else if (fieldId == BR.buttonPosition) {
            synchronized(this) {
                this.mDirtyFlags |= 32768L;
            }
            return true;
        } else if (fieldId == BR.buttonViewState) {
            synchronized(this) {
                this.mDirtyFlags |= 65536L;
            }
            return true;
        } else if (fieldId == BR.mainImage) {
            synchronized(this) {
                this.mDirtyFlags |= 131072L;
            }
            return true;
        } else if (fieldId == BR.mainText) {
            synchronized(this) {
                this.mDirtyFlags |= 262144L;
            }
            return true;
        } else {
            // Property ids that are not listed are ignored and cause no rebind.
            return false;
        }
    }

    public void setViewModel(@Nullable CoronaButtonControlViewModel viewModel) {
        // Moves the change listener from the previous view model to this one, or only removes it
        // when null is passed, so that field changes reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0 appears in every value-dependent mask, so the next pass re-reads every getter
            // from the new view model.
            this.mDirtyFlags |= 1L;
        }

        // Tells observers of this binding object that its viewModel variable changed.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean res;
        // Sets a variable by its BR id; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            this.setViewModel((CoronaButtonControlViewModel) variable);
            res = true;
        } else {
            res = false;
        }
        return res;
    }

    public void executeBindings() {
        long oldDirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a field change that arrives while
            // views are updating sets fresh bits and triggers another pass instead of being lost.
            oldDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Each local keeps its 0 or null default when the view model is null, and that default is
        // then pushed to the views.
        int playerId = 0;
        int playerPart = 0;
        int playerVisibility = 0;
        int stickWidth = 0;
        int playerWidth = 0;
        int playerHeight = 0;
        int stickHeight = 0;
        int buttonWidth = 0;
        int buttonHeight = 0;
        int playerType = 0;
        int buttonVisibility = 0;

        Position stickPosition = null;
        Position position = null;
        Position playerPosition = null;
        Position buttonPosition = null;
        ViewLifeCycle buttonLifeCycle = null;

        ViewLifeCycle playerLifeCycle = null;
        ViewState buttonViewState = null;
        ViewState playerViewState = null;
        String buttonBackground = null;
        String buttonText = null;

        CoronaButtonControlViewModel viewModel = this.mViewModel;

        // 1048575 covers bits 0 to 19, so no getter runs when nothing is dirty. Each inner mask is
        // bit 19 plus bit 0 plus the field's own bits. For example, 540673 = 524288 + 16384 + 1
        // re-reads getButtonVisibility on a full rebind, on a new view model, or on a
        // buttonVisibility change.
        if ((oldDirtyFlags & 1048575L) != 0L) {
            if ((oldDirtyFlags & 540673L) != 0L && viewModel != null) {
                buttonVisibility = viewModel.getButtonVisibility();
            }

            if ((oldDirtyFlags & 524297L) != 0L && viewModel != null) {
                playerVisibility = viewModel.getCoronaVisibility();
            }

            // Width and height share one mask (525825 = 524288 + 1024 + 512 + 1), so a change to
            // either field re-reads both, because setLayoutSize takes them together.
            if ((oldDirtyFlags & 525825L) != 0L && viewModel != null) {
                stickWidth = viewModel.getStickWidth();
                stickHeight = viewModel.getStickHeight();
            }

            if ((oldDirtyFlags & 589825L) != 0L && viewModel != null) {
                buttonViewState = viewModel.getButtonViewState();
            }

            if ((oldDirtyFlags & 524295L) != 0L && viewModel != null) {
                playerWidth = viewModel.getWidth();
                playerHeight = viewModel.getHeight();
            }

            if ((oldDirtyFlags & 655361L) != 0L && viewModel != null) {
                buttonBackground = viewModel.getMainImage();
            }

            if ((oldDirtyFlags & 557057L) != 0L && viewModel != null) {
                buttonPosition = viewModel.getButtonPosition();
            }

            if ((oldDirtyFlags & 524305L) != 0L && viewModel != null) {
                playerPosition = viewModel.getPosition();
            }

            if ((oldDirtyFlags & 524417L) != 0L && viewModel != null) {
                playerViewState = viewModel.getViewState();
            }

            if ((oldDirtyFlags & 524321L) != 0L && viewModel != null) {
                playerType = viewModel.getControlType();
            }

            if ((oldDirtyFlags & 524353L) != 0L && viewModel != null) {
                playerId = viewModel.getControlId();
            }

            // The stick position goes into the local named position, while playerPosition holds
            // getPosition.
            if ((oldDirtyFlags & 526337L) != 0L && viewModel != null) {
                position = viewModel.getStickPosition();
            }

            if ((oldDirtyFlags & 536577L) != 0L && viewModel != null) {
                buttonWidth = viewModel.getButtonWidth();
                buttonHeight = viewModel.getButtonHeight();
            }

            if ((oldDirtyFlags & 524545L) != 0L && viewModel != null) {
                buttonLifeCycle = viewModel.getViewLifeCycle();
            }

            if ((oldDirtyFlags & 786433L) != 0L && viewModel != null) {
                buttonText = viewModel.getMainText();
            }
        }

        // Each apply block uses the same mask as the getter block that filled its locals, so a
        // view is updated only when its value was read in this pass.
        if ((oldDirtyFlags & 540673L) != 0L) {
            this.button.setVisibility(buttonVisibility);
        }

        if ((oldDirtyFlags & 557057L) != 0L) {
            BaseViewModel.setConstraintLayoutPosition(this.button, buttonPosition);
        }

        // This depends only on bits 0 and 19, so the listener is passed again only on a full
        // rebind or a new view model; it receives null when no view model is set.
        if ((oldDirtyFlags & 524289L) != 0L) {
            this.button.setTouchListener(viewModel);
        }

        // Bit 19 alone guards this block: the part numbers are constants, so they are applied only
        // on full invalidation and never on field changes.
        if ((oldDirtyFlags & 524288L) != 0L) {
            int partGroup = 20;
            ControlViewModel.setControlPart(this.button, partGroup);
            ControlViewModel.setControlPart(this.joystickTip, 4);
            ControlViewModel.setControlPart(this.stick, 3);
            ControlViewModel.setControlPart(this.touch, 1);
        }

        if ((oldDirtyFlags & 524321L) != 0L) {
            ControlViewModel.setControlType(this.button, playerType);
            ControlViewModel.setControlType(this.joystickTip, playerType);
            ControlViewModel.setControlType(this.stick, playerType);
            ControlViewModel.setControlType(this.touch, playerType);
        }

        if ((oldDirtyFlags & 524353L) != 0L) {
            ControlViewModel.setControlId(this.button, playerId);
            ControlViewModel.setControlId(this.joystickTip, playerId);
            ControlViewModel.setControlId(this.stick, playerId);
            ControlViewModel.setControlId(this.touch, playerId);
        }

        if ((oldDirtyFlags & 589825L) != 0L) {
            BaseViewModel.setSignal(this.button, buttonViewState);
        }

        if ((oldDirtyFlags & 655361L) != 0L) {
            BaseViewModel.setMainImage(this.button, buttonBackground);
        }

        if ((oldDirtyFlags & 786433L) != 0L) {
            BaseViewModel.setMainText(this.button, buttonText);
        }

        if ((oldDirtyFlags & 524545L) != 0L) {
            BaseViewModel.setViewLifeCycle(this.button, buttonLifeCycle);
            BaseViewModel.setViewLifeCycle(this.joystickTip, buttonLifeCycle);
            BaseViewModel.setViewLifeCycle(this.stick, buttonLifeCycle);
            BaseViewModel.setViewLifeCycle(this.touch, buttonLifeCycle);
        }

        if ((oldDirtyFlags & 536577L) != 0L) {
            // setLayoutSize receives height before width, here and in each of the other size
            // calls.
            BaseViewModel.setLayoutSize(this.button, buttonHeight, buttonWidth);
        }

        // coronaVisibility controls the three joystick views together, while the button's
        // visibility is handled on its own.
        if ((oldDirtyFlags & 524297L) != 0L) {
            this.joystickTip.setVisibility(playerVisibility);
            this.stick.setVisibility(playerVisibility);
            this.touch.setVisibility(playerVisibility);
        }

        if ((oldDirtyFlags & 524305L) != 0L) {
            // joystickTip and touch share the values from getPosition, getWidth and getHeight,
            // while stick gets its own stickPosition and stick size below.
            BaseViewModel.setConstraintLayoutPosition(this.joystickTip, playerPosition);
            BaseViewModel.setConstraintLayoutPosition(this.touch, playerPosition);
        }

        if ((oldDirtyFlags & 524417L) != 0L) {
            BaseViewModel.setSignal(this.joystickTip, playerViewState);
            BaseViewModel.setSignal(this.stick, playerViewState);
            BaseViewModel.setSignal(this.touch, playerViewState);
        }

        if ((oldDirtyFlags & 524295L) != 0L) {
            BaseViewModel.setLayoutSize(this.joystickTip, playerHeight, playerWidth);
            BaseViewModel.setLayoutSize(this.touch, playerHeight, playerWidth);
        }

        if ((oldDirtyFlags & 526337L) != 0L) {
            BaseViewModel.setConstraintLayoutPosition(this.stick, position);
        }

        if ((oldDirtyFlags & 525825L) != 0L) {
            BaseViewModel.setLayoutSize(this.stick, stickHeight, stickWidth);
        }
    }

    static {
        // This layout has no included layouts and no views looked up only by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
