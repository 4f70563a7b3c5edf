/*
 * Binds a UserVipTimeManager to the VIP-time conversion dialog. It builds a confirmation text from
 * the time tip and game name, fills two time text views, and attaches click commands to the
 * cancel, close and convert buttons. setViewModel (or setVariable) stores the model and sets dirty
 * bit 0x40. Each of the six observable fields read from the model is registered under a local id
 * 0–5, and a change to one sets its own bit through onFieldChange. executeBindings takes and
 * clears the dirty mask under the lock, re-reads the fields whose bits are set, and writes them to
 * the views. Bits 0x40 and 0x80 are in every branch mask, so a new model or invalidateAll
 * refreshes everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daasuu.bl.BubbleLayout;
import com.tencent.start.AppResources;
import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.TextViewBindingAdapter2;
import app.user.assets.UserVipTimeManager;

/**
 * Views 0–6 of the bindings array are kept as fields here, while the seek bar, bubble, track and
 * title views (slots 1 and 7–15) are handed to the SeekBarDialogBinding superclass.
 */
public class ConvertVipTimeDialogBindingImpl extends SeekBarDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConvert;
    @NonNull
    public final Button btnClose;
    /**
     * Pending-change bits: 0x1–0x20 are the six observed fields in local-id order, 0x40 is a new
     * view model and 0x80 is a full rebind. It starts with every bit set, and the constructor's
     * invalidateAll replaces that with 0x80. It is read and written under synchronized(this).
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        // Views with no binding expressions are found by layout id and placed in slots 7–15 of the
        // bindings array; slots 0–6 are the views tagged for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.dialog_tip_view, 7);
        sViewsWithIds.put(AppResources.id.tv_dialog_title, 8);
        sViewsWithIds.put(AppResources.id.ly_content_root, 9);
        sViewsWithIds.put(AppResources.id.seekBubble, 10);
        sViewsWithIds.put(AppResources.id.seekTrackView, 11);
        sViewsWithIds.put(AppResources.id.btn_set_time, 12);
        sViewsWithIds.put(AppResources.id.reset, 13);
        sViewsWithIds.put(AppResources.id.seekBar, 14);
        sViewsWithIds.put(AppResources.id.ll_dialog_btn, 15);
    }

    public ConvertVipTimeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 16-slot array, using the tag index for bound
        // views and this id table for the others.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16,
                sIncludes, sViewsWithIds));
    }

    public ConvertVipTimeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching local ids 0–5 in onFieldChange and in the
        // updateRegistration calls.
        super(bindingComponent, root, 6
                , (ConstraintLayout) bindings[7]
                , (LinearLayout) bindings[15]
                , (ConstraintLayout) bindings[9]
                , (SeekBar) bindings[14]
                , (BubbleLayout) bindings[10]
                , (Button) bindings[12]
                , (Button) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[1]
                , (TextView) bindings[8]
                );
        // Bound views carry a binding tag from inflation, and clearing it frees the tag. btnClose
        // is the exception and keeps the string "error_close".
        this.seekTextContent.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvStartTime = (TextView) bindings[2];
        this.tvStartTime.setTag(null);
        this.tvEndTime = (TextView) bindings[3];
        this.tvEndTime.setTag(null);
        this.btnCancel = (Button) bindings[4];
        this.btnCancel.setTag(null);
        this.btnConvert = (Button) bindings[5];
        this.btnConvert.setTag(null);
        this.btnClose = (Button) bindings[6];
        this.btnClose.setTag("error_close");
        setRootTag(root);
        // Schedules the first executeBindings right away, so views are filled even with no model
        // yet; texts and commands are then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 on its own is enough, since that bit falls in every branch mask
                // of executeBindings and triggers every read and write.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a field change whose rebind has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the userVipTimeManager variable id is accepted. Any other id returns false,
        // signalling that the variable does not belong to this layout.
        if (BR.userVipTimeManager == variableId) {
            setViewModel((UserVipTimeManager) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserVipTimeManager ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Because 0x40 is in every branch mask, a new model (or null) re-reads all six fields
            // and moves the listeners to the new model's observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.userVipTimeManager);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings, so these cases
        // must stay in step with those calls and with the dirty bits.
        switch (localFieldId) {
            case 0 :
                return onChangeGameName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNowConvertVipTimeCmd((ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onChangeTotalTime((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeCancelCommand((ObservableField<BindingCommand>) object, fieldId);
            case 4 :
                return onChangeStartConvertTime((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeEndConvertTime((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeGameName(ObservableField<String> ViewModelGameName, int fieldId) {
        // Only a whole-value change (BR._all, which ObservableField.set reports) sets the bit.
        // Returning true tells the framework a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNowConvertVipTimeCmd(ObservableField<BindingCommand> ViewModelNowConvertVipTimeCmd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTotalTime(ObservableField<String> ViewModelTotalTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCancelCommand(ObservableField<BindingCommand> ViewModelCancelCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStartConvertTime(ObservableField<String> ViewModelStartConvertTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEndConvertTime(ObservableField<String> ViewModelEndConvertTime, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserVipTimeManager viewModel = this.viewModel;
        String confirmText = null;
        BindingCommand ViewModelNowConvertVipTimeCmdGet = null;
        BindingCommand ViewModelCancelCommandGet = null;
        String ViewModelStartConvertTimeGet = null;
        String ViewModelEndConvertTimeGet = null;

        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc5 = 0x80|0x40|0x4|0x1. For example, a timeTip change sets 0x4; 0x4 & 0xc5 is
            // nonzero, while 0x4 & 0xc2, 0xc8, 0xd0 and 0xe0 are all zero, so only this branch and
            // its write to seekTextContent run.
            if ((dirtyFlags & 0xc5L) != 0) {
                ObservableField<String> ViewModelGameName = null;
                ObservableField<String> ViewModelTotalTime = null;
                if (viewModel != null) {
                    // read viewModel.gameName
                    ViewModelGameName = viewModel.getGameName();
                    // read viewModel.timeTip
                    ViewModelTotalTime = viewModel.getTimeTip();
                }
                // updateRegistration points the listener for local ids 0 and 2 at the current
                // observables, or drops it when they are null, so later set() calls reach
                // onFieldChange.
                updateRegistration(0, ViewModelGameName);
                updateRegistration(2, ViewModelTotalTime);
                String ViewModelGameNameGet = ViewModelGameName != null ? ViewModelGameName.get() : null;
                String ViewModelTotalTimeGet = ViewModelTotalTime != null ? ViewModelTotalTime.get() : null;
                // The time tip is the first format argument and the game name the second; with no
                // model both are null.
                confirmText = seekTextContent.getResources().getString(AppResources.string.convert_vip_time_confirm, ViewModelTotalTimeGet, ViewModelGameNameGet);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<BindingCommand> ViewModelNowConvertVipTimeCmd = null;
                if (viewModel != null) {
                    // read viewModel.confirmCommand
                    ViewModelNowConvertVipTimeCmd = viewModel.getConfirmCommand();
                }
                updateRegistration(1, ViewModelNowConvertVipTimeCmd);
                if (ViewModelNowConvertVipTimeCmd != null) {
                    ViewModelNowConvertVipTimeCmdGet = ViewModelNowConvertVipTimeCmd.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<BindingCommand> ViewModelCancelCommand = null;
                if (viewModel != null) {
                    // read viewModel.cancelCommand
                    ViewModelCancelCommand = viewModel.getCancelCommand();
                }
                updateRegistration(3, ViewModelCancelCommand);
                if (ViewModelCancelCommand != null) {
                    ViewModelCancelCommandGet = ViewModelCancelCommand.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> ViewModelStartConvertTime = null;
                // Local id 4 (bit 0x10) is fed by getUnit(), and its text is what tvStartTime
                // shows.
                if (viewModel != null) {
                    // read viewModel.unit
                    ViewModelStartConvertTime = viewModel.getUnit();
                }
                updateRegistration(4, ViewModelStartConvertTime);
                if (ViewModelStartConvertTime != null) {
                    ViewModelStartConvertTimeGet = ViewModelStartConvertTime.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<String> ViewModelEndConvertTime = null;
                // Local id 5 (bit 0x20) is fed by getTime(), and its text is what tvEndTime shows.
                if (viewModel != null) {
                    // read viewModel.time
                    ViewModelEndConvertTime = viewModel.getTime();
                }
                updateRegistration(5, ViewModelEndConvertTime);
                if (ViewModelEndConvertTime != null) {
                    ViewModelEndConvertTimeGet = ViewModelEndConvertTime.get();
                }
            }
        }
        // Each view is written only when its branch's bits were set, so views whose inputs did not
        // change keep their current content.
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.tvEndTime, ViewModelEndConvertTimeGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.tvStartTime, ViewModelStartConvertTimeGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The cancel command is set on both btnCancel and btnClose, so the two buttons run the
            // same command.
            BindingAdapters.setClickCommand(this.btnCancel, ViewModelCancelCommandGet);


            BindingAdapters.setClickCommand(this.btnClose, ViewModelCancelCommandGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingAdapters.setClickCommand(this.btnConvert, ViewModelNowConvertVipTimeCmdGet);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            TextViewBindingAdapter2.bindSpannedText(this.seekTextContent, confirmText);
        }
    }
}
