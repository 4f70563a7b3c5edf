/*
 * Keeps a countdown panel's views in step with a PanelViewModel. Six observable fields on the
 * model drive the countdown text, the primary text, and the secondary text's content, visibility,
 * background and color, plus the click command of the inherited emptyButton. Each field owns one
 * bit of mDirtyFlags (0x1 to 0x20); replacing the model sets 0x40 and a full invalidation sets
 * 0x80. setModel and onFieldChange only set bits and request a rebind, and executeBindings later
 * takes and clears the bits in one locked step, touching only the views whose mask matches. Values
 * are read through updateRegistration, so listeners follow whichever observables the current model
 * exposes.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.TextViewBindingAdapter2;
import app.obnodex.home.PanelViewModel;

import com.tencent.start.BR;

public class CountdownBinding extends BottomTipsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Tells mapBindings which slots of the 7-entry bindings array the two tip text views fill.
        // The constructor then passes slot 6 and slot 5 to the parent as text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tv_tips_title, 5);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.tv_tips_desc, 6);
    }
    // dirty flags
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView textCountdown;
    @NonNull
    public final android.widget.TextView textPrimary;
    @NonNull
    public final android.widget.TextView textSecondary;

    public CountdownBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CountdownBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are six local observable slots, one per model field registered in executeBindings
        // (ids 0 to 5). The button in slot 4 is what the parent exposes as emptyButton.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[4]
            );
        // Tags are cleared once the views are found, so they no longer mark them. setRootTag below
        // links the root view back to this binding.
        this.emptyButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textCountdown = (android.widget.TextView) bindings[1];
        this.textCountdown.setTag(null);
        this.textPrimary = (android.widget.TextView) bindings[2];
        this.textPrimary.setTag(null);
        this.textSecondary = (android.widget.TextView) bindings[3];
        this.textSecondary.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1, every bit set, so pending work shows from the start. This call
        // narrows it to 0x80 and schedules the first full bind, giving every view its initial
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x80 is part of every mask in executeBindings, so
                // any per-field bits already pending add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the model bit 0x40 and the invalidate bit
            // 0x80.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is recognised; any other id returns false. A value that
        // is not a PanelViewModel throws ClassCastException on the cast.
        if (BR.viewModel == variableId) {
            setModel((PanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PanelViewModel ViewModel) {
        // The reference is stored outside the lock. Bit 0x40 is in every read mask, so each value
        // is re-read from the new model and each listener slot moves to the new model's
        // observables.
        this.mModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 diskExpireTime, 1 colorRes, 2
        // diamondLeft, 3 freeTimeLeft, 4 rechargeCommand, 5 bgRes. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onDiskExpireTimeChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onColorResChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onDiamondLeftChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onFreeTimeLeftChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 4 :
                return onRechargeCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
            case 5 :
                return onBgResChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onDiskExpireTimeChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelDiskExpireTimeValue, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set reports) marks the field
        // dirty. Any other property id is ignored and returns false; the other five handlers
        // follow the same rule with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onColorResChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDiskExpireTimeColorRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDiamondLeftChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelDiamondLeftValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFreeTimeLeftChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelFreeTimeLeftValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRechargeCommandChanged(androidx.databinding.ObservableField<BindingCommand> ViewModelRechargeCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBgResChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelDiskExpireTimeBgRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<BindingCommand> modelRechargeCommand = null;
        java.lang.CharSequence modelDiamondLeftGet = null;
        BindingCommand modelRechargeCommandGet = null;
        boolean isTimeVisible = false;
        java.lang.Integer modelBgResGet = null;
        int modelBgResGetUnboxed = 0;
        androidx.databinding.ObservableField<java.lang.Integer> modelColorRes = null;
        java.lang.CharSequence modelDiskExpireTimeGet = null;
        java.lang.Integer modelColorResGet = null;
        PanelViewModel model = this.mModel;
        androidx.databinding.ObservableField<java.lang.CharSequence> modelFreeTimeLeft = null;
        java.lang.CharSequence modelFreeTimeLeftGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> modelDiskExpireTime = null;
        androidx.databinding.ObservableField<java.lang.Integer> modelBgRes = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> modelDiamondLeft = null;

        // 0xff covers all eight bits. If none is set, no model value is read at all.
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xc1 is this field's bit 0x1 plus the model bit 0x40 and the invalidate bit
            // 0x80; the other blocks repeat the pattern with their own bit. Example: a diamondLeft
            // change leaves flags at 0x4. 0x4 & 0xc4 is nonzero and 0x4 & 0xc1 is zero, so only
            // the diamondLeft block runs and only textCountdown is set.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (model != null) {
                        // read model.diskExpireTime
                        modelDiskExpireTime = model.getDiskExpireTime();
                    }
                    // This is called even when the observable is null, so a listener left in slot
                    // 0 from an earlier observable is released.
                    updateRegistration(0, modelDiskExpireTime);
                    if (modelDiskExpireTime != null) {
                        // read model.diskExpireTime.get()
                        modelDiskExpireTimeGet = modelDiskExpireTime.get();
                    }


                    // This is true only for non-null, non-empty text. Null or an empty string
                    // gives false; a one-character value gives true.
                    isTimeVisible = modelDiskExpireTimeGet != null && modelDiskExpireTimeGet.length() > 0;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (model != null) {
                        // read model.colorRes
                        modelColorRes = model.getColorRes();
                    }
                    updateRegistration(1, modelColorRes);
                    if (modelColorRes != null) {
                        // read model.colorRes.get()
                        modelColorResGet = modelColorRes.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (model != null) {
                        // read model.diamondLeft
                        modelDiamondLeft = model.getDiamondLeft();
                    }
                    updateRegistration(2, modelDiamondLeft);
                    if (modelDiamondLeft != null) {
                        // read model.diamondLeft.get()
                        modelDiamondLeftGet = modelDiamondLeft.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (model != null) {
                        // read model.freeTimeLeft
                        modelFreeTimeLeft = model.getFreeTimeLeft();
                    }
                    updateRegistration(3, modelFreeTimeLeft);
                    if (modelFreeTimeLeft != null) {
                        // read model.freeTimeLeft.get()
                        modelFreeTimeLeftGet = modelFreeTimeLeft.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (model != null) {
                        // read model.rechargeCommand
                        modelRechargeCommand = model.getRechargeCommand();
                    }
                    updateRegistration(4, modelRechargeCommand);
                    if (modelRechargeCommand != null) {
                        // read model.rechargeCommand.get()
                        modelRechargeCommandGet = modelRechargeCommand.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (model != null) {
                        // read model.bgRes
                        modelBgRes = model.getBgRes();
                    }
                    updateRegistration(5, modelBgRes);
                    if (modelBgRes != null) {
                        // read model.bgRes.get()
                        modelBgResGet = modelBgRes.get();
                    }


                    // safeUnbox turns a null Integer into 0. A null model or bgRes therefore
                    // passes resource id 0 to the background adapter.
                    modelBgResGetUnboxed = ViewDataBinding.safeUnbox(modelBgResGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {
            // Views are written only after all reads are done. Each write uses the same mask as
            // its read block, so it never applies a default that was not read in this pass.
            BindingAdapters.setClickCommand(this.emptyButton, modelRechargeCommandGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCountdown, modelDiamondLeftGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPrimary, modelFreeTimeLeftGet);
        }
        // The text and the visibility of textSecondary both come from the same diskExpireTime
        // read, so they always update together.
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecondary, modelDiskExpireTimeGet);
            BindingAdapters.setVisibleOrGone(this.textSecondary, isTimeVisible);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            BindingAdapters.setBackgroundResId(this.textSecondary, modelBgResGetUnboxed);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // modelColorResGet may still be null here. Unlike bgRes, it is passed on without
            // unboxing.
            TextViewBindingAdapter2.bindTextColorId(this.textSecondary, modelColorResGet);
        }
    }
}
