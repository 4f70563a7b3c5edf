/*
 * Binds the queue screen's views to a GameQueueComponent view model. Each observable the model
 * exposes is tracked by one bit of a 64-bit dirty mask, and the views are redrawn later, in
 * executeBindings. Setting the model through setViewModel or setVariable, or calling
 * invalidateAll, marks every part of the binding dirty, while a change in one registered
 * observable reaches onFieldChange, which sets only that observable's bit. executeBindings takes a
 * copy of the mask and clears it under the object lock, then re-reads and re-registers only the
 * observables whose bits are set, and pushes their values into the views through binding adapters.
 * The mask is shared between the setters and the rebind pass, and every read and write of it in
 * these methods happens inside a synchronized block.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

/**
 * Concrete binding for the queue layout. The view fields it fills and mViewModel come from
 * QueueFragmentBinding, and this class adds two container views and the dirty-flag handling.
 */
public class QueueComponentBindingImpl extends QueueFragmentBinding  {

    /**
     * Null because this layout includes no other binding layouts; mapBindings receives it as is.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, so mapBindings finds them by id and
     * puts them at the given slots of the bindings array. Slots 18 and 19 become the two
     * ImageViews passed to the superclass in those positions.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.start.R.id.queue_state_icon, 18);
        sViewsWithIds.put(com.tencent.start.R.id.queue_finish_icon, 19);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container at slot 12. Its visibility is the negation of the in-queue flag, set in the slot
     * 21 block of executeBindings.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView12;

    /**
     * Entry point used at inflation. mapBindings walks the root and collects the 20 views (slots 0
     * to 19) into an array, whether they are marked by binding tags or listed in sViewsWithIds,
     * and the next constructor unpacks that array.
     */
    public QueueComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public QueueComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 22 passed on is the number of observable slots, matching local field ids 0 to 21 in
        // updateRegistration and onFieldChange. Each cast takes a view from its slot, so this
        // argument order must match the superclass constructor's parameter order exactly.
        super(bindingComponent, root, 22
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (com.tencent.start.common.view.StartAnimView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared once each view is captured, so the views no longer carry the binding
        // markers that mapBindings used to find them.
        this.btnEnterGame.setTag(null);
        this.clRotatePre.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.queueBgBtn.setTag(null);
        this.queueCancelBtn.setTag(null);
        this.queueChannelSort1Pre.setTag(null);
        this.queueChannelSort2Pre.setTag(null);
        this.queueChannelSort3Pre.setTag(null);
        this.queueChannelTipsPre.setTag(null);
        this.queueCountDownSort1.setTag(null);
        this.queueCountDownSort2.setTag(null);
        this.queueCountDownSort3.setTag(null);
        this.queueFinishTip.setTag(null);
        this.queueGameName.setTag(null);
        this.queueStateAnim.setTag(null);
        this.queueStateTips.setTag(null);
        // Attaches this binding to the root view so that it can be looked up from the root later.
        setRootTag(root);
        // Replaces the all-ones starting mask with the single invalidate bit and schedules the
        // first full pass.
        invalidateAll();
    }

    /**
     * Forces every block to run on the next pass. Assigning bit 23 (0x800000) on its own is enough
     * because each block mask in executeBindings contains it: for example, 0x800000 & 0xc00040 is
     * nonzero. Assigning rather than OR-ing drops any narrower bits already pending, which is
     * harmless because the full pass covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * Reports a pending rebind for any set bit, including the all-ones value the field starts
     * with, so it is true until the first pass has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by callers that only know variable ids. Only BR.queueComponent is
     * accepted, and its value must be a GameQueueComponent or null, or the cast throws
     * ClassCastException. Any other id leaves the binding untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.queueComponent == variableId) {
            setViewModel((app.game.queue.GameQueueComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 22 (0x400000), which every block mask includes. The next pass
     * therefore re-reads every observable of the new model, and updateRegistration moves each
     * slot's listener off the old model's observables. notifyPropertyChanged tells observers of
     * this binding itself, and requestRebind schedules executeBindings.
     */
    @Override
    public void setViewModel(@Nullable app.game.queue.GameQueueComponent QueueComponent) {
        this.mViewModel = QueueComponent;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.queueComponent);
        super.requestRebind();
    }

    /**
     * Called by the listeners attached through updateRegistration, where localFieldId is the slot
     * number given there, so these cases must stay in step with the slot numbers used in
     * executeBindings. Each handler sets bit (1 << localFieldId); for example, slot 6 sets 0x40. A
     * true return tells the base class to schedule a rebind, and an unknown slot returns false and
     * causes none.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onQueueIngChannelIndexColorResChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onQueueToBackgroundCommandChanged((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 2 :
                return onQueueTitleTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onQueueDialogBtnVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onQueueIngChannelIndexBgResChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onQueueScsTime1Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onQueueIngIndex2Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onQueueScsTime3Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onQueueDialogBtnTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onIsAnimQueueVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onQueueIngChannelTitleColorResChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onQueueSuccessTitleColorIdChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onCancelQueueCommandChanged((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 13 :
                return onDiamondTitleIconChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onQueueDialogBtnBgResChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 15 :
                return onAnimQueueFileChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onQueueIngChannelTitleResChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onQueueDialogBtnCommandChanged((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 18 :
                return onQueueIngIndex1Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onQueueIngIndex3Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onQueueScsTime2Changed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onInQueueChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows this pattern. Only a BR._all notification, which ObservableField
     * and ObservableBoolean send from set(), marks the bit, and any other field id is ignored with
     * a false return.
     */
    public final boolean onQueueIngChannelIndexColorResChanged(androidx.databinding.ObservableField<java.lang.Integer> QueueIngChannelIndexColorRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueToBackgroundCommandChanged(androidx.databinding.ObservableField<app.binding.BindingCommand> QueueToBackgroundCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueTitleTextChanged(androidx.databinding.ObservableField<java.lang.String> QueueTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueDialogBtnVisibleChanged(androidx.databinding.ObservableBoolean QueueDialogBtnVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueIngChannelIndexBgResChanged(androidx.databinding.ObservableField<java.lang.Integer> QueueIngChannelIndexBgRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, is the first countdown digit: it feeds queueCountDownSort1. Slots 20 and 7
     * feed the other two countdown digits.
     */
    public final boolean onQueueScsTime1Changed(androidx.databinding.ObservableField<java.lang.String> QueueScsTime1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueIngIndex2Changed(androidx.databinding.ObservableField<java.lang.String> QueueIngIndex2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueScsTime3Changed(androidx.databinding.ObservableField<java.lang.String> QueueScsTime3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueDialogBtnTextChanged(androidx.databinding.ObservableField<java.lang.String> QueueDialogBtnText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIsAnimQueueVisibleChanged(androidx.databinding.ObservableBoolean IsAnimQueueVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueIngChannelTitleColorResChanged(androidx.databinding.ObservableField<java.lang.Integer> QueueIngChannelTitleColorRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueSuccessTitleColorIdChanged(androidx.databinding.ObservableField<java.lang.Integer> QueueSuccessTitleColorId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCancelQueueCommandChanged(androidx.databinding.ObservableField<app.binding.BindingCommand> CancelQueueCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDiamondTitleIconChanged(androidx.databinding.ObservableField<java.lang.Boolean> DiamondTitleIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueDialogBtnBgResChanged(androidx.databinding.ObservableField<java.lang.Integer> QueueDialogBtnBgRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAnimQueueFileChanged(androidx.databinding.ObservableField<java.lang.String> AnimQueueFile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueIngChannelTitleResChanged(androidx.databinding.ObservableField<java.lang.String> QueueIngChannelTitleRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueDialogBtnCommandChanged(androidx.databinding.ObservableField<app.binding.BindingCommand> QueueDialogBtnCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000, carries the hundreds digit for queueChannelSort1Pre. Slots 6 and 19
     * carry the tens and units digits for the other two position views.
     */
    public final boolean onQueueIngIndex1Changed(androidx.databinding.ObservableField<java.lang.String> QueueIngIndex1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueIngIndex3Changed(androidx.databinding.ObservableField<java.lang.String> QueueIngIndex3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueueScsTime2Changed(androidx.databinding.ObservableField<java.lang.String> QueueScsTime2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 sets 0x200000, which on the next pass reruns the block that toggles the queue panel
     * against the slot-12 container.
     */
    public final boolean onInQueueChanged(androidx.databinding.ObservableBoolean InQueue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads values for each dirty group, then, after the batch
     * finishes, writes the views. All decisions in one pass use the same copy of the flags.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock. A change that arrives while this pass runs sets a new bit
        // in mDirtyFlags and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model or an observable is null: null for objects, false for
        // booleans and 0 for resource ids.
        java.lang.Integer queueIngChannelIndexColorRes = null;
        app.binding.BindingCommand queueToBackgroundCommand = null;
        java.lang.String queueTitleText = null;
        int queueIngChannelIndexBgRes = 0;
        java.lang.String queueScsTime1 = null;
        boolean inQueue = false;
        boolean notInQueue = false;
        java.lang.String queueIngIndex2 = null;
        java.lang.String queueScsTime3 = null;
        java.lang.Integer queueIngChannelTitleColorRes = null;
        java.lang.Integer queueSuccessTitleColorId = null;
        java.lang.String animQueueFile = null;
        app.binding.BindingCommand cancelQueueCommand = null;
        java.lang.String queueDialogBtnText = null;
        java.lang.Boolean diamondTitleIcon = null;
        int queueDialogBtnBgRes = 0;
        java.lang.String queueIngIndex1 = null;
        java.lang.String queueIngChannelTitleRes = null;
        boolean queueDialogBtnVisible = false;
        java.lang.String queueScsTime2 = null;
        app.binding.BindingCommand queueDialogBtnCommand = null;
        java.lang.String queueIngIndex3 = null;
        java.lang.String queueGameName = null;
        boolean isAnimQueueVisible = false;
        // Read once into a local, so the whole pass works on one model even if setViewModel runs
        // meanwhile; the bit that call sets triggers a later pass.
        app.game.queue.GameQueueComponent queueComponent = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> queueIngChannelIndexColorRes1 = null;
        androidx.databinding.ObservableField<app.binding.BindingCommand> queueToBackgroundCommand1 = null;
        androidx.databinding.ObservableField<java.lang.String> queueTitleText1 = null;
        androidx.databinding.ObservableBoolean queueDialogBtnVisible1 = null;
        androidx.databinding.ObservableField<java.lang.Integer> queueIngChannelIndexBgRes1 = null;
        androidx.databinding.ObservableField<java.lang.String> queueScsTime11 = null;
        androidx.databinding.ObservableField<java.lang.String> queueIngIndex21 = null;
        androidx.databinding.ObservableField<java.lang.String> queueScsTime31 = null;
        androidx.databinding.ObservableField<java.lang.String> queueDialogBtnText1 = null;
        androidx.databinding.ObservableBoolean isAnimQueueVisible1 = null;
        androidx.databinding.ObservableField<java.lang.Integer> queueIngChannelTitleColorRes1 = null;
        androidx.databinding.ObservableField<java.lang.Integer> queueSuccessTitleColorId1 = null;
        androidx.databinding.ObservableField<java.lang.String> animQueueFile1 = null;
        androidx.databinding.ObservableField<app.binding.BindingCommand> cancelQueueCommand1 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> diamondTitleIcon1 = null;
        androidx.databinding.ObservableField<java.lang.Integer> queueDialogBtnBgRes1 = null;
        androidx.databinding.ObservableField<java.lang.String> queueIngIndex11 = null;
        androidx.databinding.ObservableField<java.lang.String> queueIngChannelTitleRes1 = null;
        androidx.databinding.ObservableField<app.binding.BindingCommand> queueDialogBtnCommand1 = null;
        androidx.databinding.ObservableField<java.lang.String> queueIngIndex31 = null;
        androidx.databinding.ObservableField<java.lang.String> queueScsTime21 = null;
        androidx.databinding.ObservableBoolean inQueue2 = null;

        // 0xffffff covers bits 0 to 23. The nine groups nested here (slots 0 to 8) still test
        // their own masks, just like the groups after this block.
        if ((dirtyFlags & 0xffffffL) != 0) {
            // Each group's mask is its own slot bit plus 0xc00000 (bits 22 and 23), so it runs
            // when its observable changed, when the model was replaced, or after invalidateAll.
            // Example: if only the tens digit changed, the flags are 0x40, and only the 0xc00040
            // group matches here and in the write phase, leaving every other view untouched.
            if ((dirtyFlags & 0xc00001L) != 0) {


                // The observable comes from getIconResId. With a null model it stays null, so
                // updateRegistration below detaches slot 0 and the colour falls back to null.
                if (queueComponent != null) {
                    // read queueComponent.queueIngChannelIndexColorRes
                    queueIngChannelIndexColorRes1 = queueComponent.getIconResId();
                }
                // Moves the slot 0 listener to the observable just read, so later set() calls on
                // it reach onFieldChange with localFieldId 0.
                updateRegistration(0, queueIngChannelIndexColorRes1);


                queueIngChannelIndexColorRes = queueIngChannelIndexColorRes1 != null ? queueIngChannelIndexColorRes1.get() : null;
            }
            if ((dirtyFlags & 0xc00002L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueToBackgroundCommand
                    queueToBackgroundCommand1 = queueComponent.getQueueToBackgroundCommand();
                }
                updateRegistration(1, queueToBackgroundCommand1);


                queueToBackgroundCommand = queueToBackgroundCommand1 != null ? queueToBackgroundCommand1.get() : null;
            }
            if ((dirtyFlags & 0xc00004L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueTitleText
                    queueTitleText1 = queueComponent.getQueueTitleText();
                }
                updateRegistration(2, queueTitleText1);


                queueTitleText = queueTitleText1 != null ? queueTitleText1.get() : null;
            }
            if ((dirtyFlags & 0xc00008L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueDialogBtnVisible
                    queueDialogBtnVisible1 = queueComponent.getQueueDialogBtnVisible();
                }
                updateRegistration(3, queueDialogBtnVisible1);


                // A missing ObservableBoolean counts as false, so the enter-game button's
                // visibility adapter gets false.
                queueDialogBtnVisible = queueDialogBtnVisible1 != null ? queueDialogBtnVisible1.get() : false;
            }
            if ((dirtyFlags & 0xc00010L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueIngChannelIndexBgRes
                    queueIngChannelIndexBgRes1 = queueComponent.getHintResId();
                }
                updateRegistration(4, queueIngChannelIndexBgRes1);


                // safeUnbox turns a missing Integer into 0, so the background adapter always
                // receives a primitive id.
                queueIngChannelIndexBgRes = androidx.databinding.ViewDataBinding.safeUnbox(queueIngChannelIndexBgRes1 != null ? queueIngChannelIndexBgRes1.get() : null);
            }
            if ((dirtyFlags & 0xc00020L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueScsTime1
                    queueScsTime11 = queueComponent.getCountDownHundreds();
                }
                updateRegistration(5, queueScsTime11);


                queueScsTime1 = queueScsTime11 != null ? queueScsTime11.get() : null;
            }
            if ((dirtyFlags & 0xc00040L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueIngIndex2
                    queueIngIndex21 = queueComponent.getTensDigit();
                }
                updateRegistration(6, queueIngIndex21);


                queueIngIndex2 = queueIngIndex21 != null ? queueIngIndex21.get() : null;
            }
            if ((dirtyFlags & 0xc00080L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueScsTime3
                    queueScsTime31 = queueComponent.getCountDownUnits();
                }
                updateRegistration(7, queueScsTime31);


                queueScsTime3 = queueScsTime31 != null ? queueScsTime31.get() : null;
            }
            if ((dirtyFlags & 0xc00100L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueDialogBtnText
                    queueDialogBtnText1 = queueComponent.getQueueDialogBtnText();
                }
                updateRegistration(8, queueDialogBtnText1);


                queueDialogBtnText = queueDialogBtnText1 != null ? queueDialogBtnText1.get() : null;
            }

        }
        // Two slots share this group, 9 (0x200) and 15 (0x8000), because the animation adapter
        // takes the visibility and the file path together. A change in either one re-reads and
        // re-registers both: 0x200 | 0x8000 | 0xc00000 = 0xc08200.
        if ((dirtyFlags & 0xc08200L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.isAnimQueueVisible
                    isAnimQueueVisible1 = queueComponent.getLoadingVisible();
                }
                updateRegistration(9, isAnimQueueVisible1);


                if (queueComponent != null) {
                    // read queueComponent.animQueueFile
                    animQueueFile1 = queueComponent.getAnimationPath();
                }
                updateRegistration(15, animQueueFile1);


                isAnimQueueVisible = isAnimQueueVisible1 != null ? isAnimQueueVisible1.get() : false;


                animQueueFile = animQueueFile1 != null ? animQueueFile1.get() : null;
        }
        if ((dirtyFlags & 0xc00400L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueIngChannelTitleColorRes
                    queueIngChannelTitleColorRes1 = queueComponent.getQueueIngChannelTitleColorRes();
                }
                updateRegistration(10, queueIngChannelTitleColorRes1);


                queueIngChannelTitleColorRes = queueIngChannelTitleColorRes1 != null ? queueIngChannelTitleColorRes1.get() : null;
        }
        if ((dirtyFlags & 0xc00800L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueSuccessTitleColorId
                    queueSuccessTitleColorId1 = queueComponent.getStatusTextResId();
                }
                updateRegistration(11, queueSuccessTitleColorId1);


                queueSuccessTitleColorId = queueSuccessTitleColorId1 != null ? queueSuccessTitleColorId1.get() : null;
        }
        if ((dirtyFlags & 0xc01000L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.cancelQueueCommand
                    cancelQueueCommand1 = queueComponent.getCancelQueueCommand();
                }
                updateRegistration(12, cancelQueueCommand1);


                cancelQueueCommand = cancelQueueCommand1 != null ? cancelQueueCommand1.get() : null;
        }
        if ((dirtyFlags & 0xc02000L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.diamondTitleIcon
                    diamondTitleIcon1 = queueComponent.getDiamondTitleIcon();
                }
                updateRegistration(13, diamondTitleIcon1);


                diamondTitleIcon = diamondTitleIcon1 != null ? diamondTitleIcon1.get() : null;
        }
        if ((dirtyFlags & 0xc04000L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueDialogBtnBgRes
                    queueDialogBtnBgRes1 = queueComponent.getQueueDialogBtnBgRes();
                }
                updateRegistration(14, queueDialogBtnBgRes1);


                // Same unboxing as slot 4: a null background id for the enter-game button becomes
                // 0.
                queueDialogBtnBgRes = androidx.databinding.ViewDataBinding.safeUnbox(queueDialogBtnBgRes1 != null ? queueDialogBtnBgRes1.get() : null);
        }
        if ((dirtyFlags & 0xc10000L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueIngChannelTitleRes
                    queueIngChannelTitleRes1 = queueComponent.getQueueIngChannelTitleRes();
                }
                updateRegistration(16, queueIngChannelTitleRes1);


                queueIngChannelTitleRes = queueIngChannelTitleRes1 != null ? queueIngChannelTitleRes1.get() : null;
        }
        if ((dirtyFlags & 0xc20000L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueDialogBtnCommand
                    queueDialogBtnCommand1 = queueComponent.getQueueDialogBtnCommand();
                }
                updateRegistration(17, queueDialogBtnCommand1);


                queueDialogBtnCommand = queueDialogBtnCommand1 != null ? queueDialogBtnCommand1.get() : null;
        }
        if ((dirtyFlags & 0xc40000L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueIngIndex1
                    queueIngIndex11 = queueComponent.getHundredsDigit();
                }
                updateRegistration(18, queueIngIndex11);


                queueIngIndex1 = queueIngIndex11 != null ? queueIngIndex11.get() : null;
        }
        if ((dirtyFlags & 0xc80000L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueIngIndex3
                    queueIngIndex31 = queueComponent.getUnitsDigit();
                }
                updateRegistration(19, queueIngIndex31);


                queueIngIndex3 = queueIngIndex31 != null ? queueIngIndex31.get() : null;
        }
        // 0xd00000 is slot 20's bit 0x100000 plus 0xc00000; the sum only looks different because
        // the hex digits merge.
        if ((dirtyFlags & 0xd00000L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueScsTime2
                    queueScsTime21 = queueComponent.getCountDownTens();
                }
                updateRegistration(20, queueScsTime21);


                queueScsTime2 = queueScsTime21 != null ? queueScsTime21.get() : null;
        }
        // The text from getQueueTip is read directly, without any registration. It is refreshed
        // only when the model is set or invalidateAll runs, and never by a change of the tip
        // alone.
        if ((dirtyFlags & 0xc00000L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.queueGameName
                    queueGameName = queueComponent.getQueueTip();
                }
        }
        // 0xe00000 is slot 21's bit 0x200000 plus 0xc00000.
        if ((dirtyFlags & 0xe00000L) != 0) {


                if (queueComponent != null) {
                    // read queueComponent.inQueue
                    inQueue2 = queueComponent.getInQueue();
                }
                updateRegistration(21, inQueue2);


                inQueue = inQueue2 != null ? inQueue2.get() : false;
                // Both visibilities come from the same value, so the queue panel and the slot-12
                // container are always driven as opposites.
                notInQueue = !inQueue;
        }
        // batch finished
        if ((dirtyFlags & 0xc00100L) != 0) {
            // Write phase. Each test repeats the mask of the read group that produced the value,
            // so a view is touched only when its input was recomputed in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnEnterGame, queueDialogBtnText);
        }
        // The enter-game button depends on four separate slots (text 8, command 17, visibility 3,
        // background 14), and each is applied only when its own slot is dirty.
        if ((dirtyFlags & 0xc20000L) != 0) {
            app.binding.BindingAdapters.setClickCommand(this.btnEnterGame, queueDialogBtnCommand);
        }
        if ((dirtyFlags & 0xc00008L) != 0) {
            app.binding.BindingAdapters.setVisibleOrGone(this.btnEnterGame, queueDialogBtnVisible);
        }
        if ((dirtyFlags & 0xc04000L) != 0) {
            app.binding.BindingAdapters.setBackgroundResId(this.btnEnterGame, queueDialogBtnBgRes);
        }
        if ((dirtyFlags & 0xe00000L) != 0) {
            app.binding.BindingAdapters.setVisibleOrGone(this.clRotatePre, inQueue);
            app.binding.BindingAdapters.setVisibleOrGone(this.mboundView12, notInQueue);
        }
        if ((dirtyFlags & 0xc02000L) != 0) {
            app.binding.BindingAdapters.setVisibleOrGone(this.imageView, diamondTitleIcon);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {
            // The background button gets its click command through an ImageView-specific adapter,
            // while the cancel button below uses the shared setClickCommand.
            app.binding.ImageViewBindingAdapter2.bindClickCommand(this.queueBgBtn, queueToBackgroundCommand);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {
            app.binding.BindingAdapters.setClickCommand(this.queueCancelBtn, cancelQueueCommand);
        }
        if ((dirtyFlags & 0xc40000L) != 0) {
            // The three position digits read hundreds (slot 18), tens (slot 6) and units (slot 19)
            // into queueChannelSort1Pre, 2Pre and 3Pre respectively.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queueChannelSort1Pre, queueIngIndex1);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {
            // One background id from slot 4 is applied to all three position-digit views.
            app.binding.TextViewBindingAdapter2.bindTextBackground(this.queueChannelSort1Pre, queueIngChannelIndexBgRes);
            app.binding.TextViewBindingAdapter2.bindTextBackground(this.queueChannelSort2Pre, queueIngChannelIndexBgRes);
            app.binding.TextViewBindingAdapter2.bindTextBackground(this.queueChannelSort3Pre, queueIngChannelIndexBgRes);
        }
        // The colour from slot 0 goes to six views, the three position digits and the three
        // countdown digits, so a single change recolours all six together.
        if ((dirtyFlags & 0xc00001L) != 0) {
            app.binding.TextViewBindingAdapter2.bindTextColorId(this.queueChannelSort1Pre, queueIngChannelIndexColorRes);
            app.binding.TextViewBindingAdapter2.bindTextColorId(this.queueChannelSort2Pre, queueIngChannelIndexColorRes);
            app.binding.TextViewBindingAdapter2.bindTextColorId(this.queueChannelSort3Pre, queueIngChannelIndexColorRes);
            app.binding.TextViewBindingAdapter2.bindTextColorId(this.queueCountDownSort1, queueIngChannelIndexColorRes);
            app.binding.TextViewBindingAdapter2.bindTextColorId(this.queueCountDownSort2, queueIngChannelIndexColorRes);
            app.binding.TextViewBindingAdapter2.bindTextColorId(this.queueCountDownSort3, queueIngChannelIndexColorRes);
        }
        if ((dirtyFlags & 0xc00040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queueChannelSort2Pre, queueIngIndex2);
        }
        if ((dirtyFlags & 0xc80000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queueChannelSort3Pre, queueIngIndex3);
        }
        if ((dirtyFlags & 0xc10000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queueChannelTipsPre, queueIngChannelTitleRes);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {
            app.binding.TextViewBindingAdapter2.bindTextColorId(this.queueChannelTipsPre, queueIngChannelTitleColorRes);
        }
        // The countdown digits come from hundreds (slot 5), tens (slot 20) and units (slot 7),
        // each with its own mask, so one ticking digit does not rewrite the other two.
        if ((dirtyFlags & 0xc00020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queueCountDownSort1, queueScsTime1);
        }
        if ((dirtyFlags & 0xd00000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queueCountDownSort2, queueScsTime2);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queueCountDownSort3, queueScsTime3);
        }
        if ((dirtyFlags & 0xc00800L) != 0) {
            app.binding.TextViewBindingAdapter2.bindTextColorId(this.queueFinishTip, queueSuccessTitleColorId);
        }
        // Guarded only by 0xc00000, which matches the unregistered read of the tip above.
        if ((dirtyFlags & 0xc00000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queueGameName, queueGameName);
        }
        if ((dirtyFlags & 0xc08200L) != 0) {
            // Receives the path and the visibility together, which is why both come from the
            // shared 0xc08200 group.
            app.binding2.StartAnimViewBindingAdapter.setAnimFile(this.queueStateAnim, animQueueFile, isAnimQueueVisible);
        }
        if ((dirtyFlags & 0xc00004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queueStateTips, queueTitleText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): QueueIngChannelIndexColorRes
        flag 1 (0x2L): QueueToBackgroundCommand
        flag 2 (0x4L): QueueTitleText
        flag 3 (0x8L): QueueDialogBtnVisible
        flag 4 (0x10L): QueueIngChannelIndexBgRes
        flag 5 (0x20L): QueueScsTime1
        flag 6 (0x40L): QueueIngIndex2
        flag 7 (0x80L): QueueScsTime3
        flag 8 (0x100L): QueueDialogBtnText
        flag 9 (0x200L): IsAnimQueueVisible
        flag 10 (0x400L): QueueIngChannelTitleColorRes
        flag 11 (0x800L): QueueSuccessTitleColorId
        flag 12 (0x1000L): CancelQueueCommand
        flag 13 (0x2000L): DiamondTitleIcon
        flag 14 (0x4000L): QueueDialogBtnBgRes
        flag 15 (0x8000L): AnimQueueFile
        flag 16 (0x10000L): QueueIngChannelTitleRes
        flag 17 (0x20000L): QueueDialogBtnCommand
        flag 18 (0x40000L): QueueIngIndex1
        flag 19 (0x80000L): QueueIngIndex3
        flag 20 (0x100000L): QueueScsTime2
        flag 21 (0x200000L): InQueue
        flag 22 (0x400000L): queueComponent
        flag 23 (0x800000L): null
    flag mapping end*/
}
