/*
 * Binds a LoginViewModel's observables to the views of this layout through Android data binding.
 * Each of nine observables is registered under a local field id. Replacing one ORs a bit into
 * mDirtyFlags, while setViewModel and invalidateAll add their own bits, and the library's
 * requestRebind later runs executeBindings. That pass snapshots and clears the flags, re-reads
 * only the observables whose masks match, and pushes the values into click commands, visibility
 * and checkbox state. The checkbox also writes its state back to the view model through
 * isCheckedListener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.Pair2;
import com.tencent.start.BR;
import viewmodel2.LoginViewModel;

public class LoginPageBinding extends LoginBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry ids but no binding expressions are mapped to slots 12–18 of the 19-entry
     * bindings array; slots 0–11 are found through their binding tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.headerContainer, 12);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.notchView, 13);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.brandLogo, 14);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.guidelineLeft, 15);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.guidelineRight, 16);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.guidelineBottom, 17);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.protocolLayout, 18);
    }

    /**
     * Inverse binding for protocolCheck: copies the box's checked state into the view model's
     * protocolChecked. It reads viewModel when the box changes, not when the listener is created,
     * so it follows a later setViewModel. With no view model or a null protocolChecked, the change
     * is dropped.
     */
    public InverseBindingListener isCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = protocolCheck.isChecked();
            LoginViewModel viewModel = LoginPageBinding.this.viewModel;

            if (viewModel != null) {
                ObservableBoolean protocolChecked = viewModel.getProtocolChecked();
                if (protocolChecked != null) {
                    protocolChecked.set(isChecked);
                }
            }
        }
    };

    // Local field ids of the observed view model values
    private static final int FIELD_BACK_COMMAND = 0;
    /**
     * Each id is also the bit position of its dirty flag, e.g. FIELD_LOADING = 5 sets 0x20 in
     * onLoadingChanged.
     */
    private static final int FIELD_WX_COMMAND = 1;
    private static final int FIELD_WX_VISIBLE = 2;
    private static final int FIELD_CHECKED = 3;
    private static final int FIELD_PROTOCOL_COMMAND = 4;
    private static final int FIELD_LOADING = 5;
    private static final int FIELD_QQ_COMMAND = 6;
    private static final int FIELD_LAST_LOGIN_WX = 7;
    private static final int FIELD_LAST_LOGIN_QQ = 8;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconQq;
    @NonNull
    public final ImageView iconWx;
    /**
     * Bits 0x1–0x100 mark changed observables, 0x200 a new view model and 0x400 a full
     * invalidation, while 0x800 and 0x1000 are only added during a pass. The all-ones start value
     * is overwritten by invalidateAll in the constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LoginPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 19-slot array with the tagged and id-mapped views,
        // which the other constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public LoginPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observable fields, matching the FIELD_ ids; the slot indexes
        // must agree with the layout's binding tags and with sViewsWithIds.
        super(bindingComponent, root, 9, (android.widget.Button) bindings[1], (ImageView) bindings[14], (android.widget.CheckBox) bindings[11], (android.widget.LinearLayout) bindings[18], (androidx.constraintlayout.widget.Guideline) bindings[17], (androidx.constraintlayout.widget.Guideline) bindings[15], (androidx.constraintlayout.widget.Guideline) bindings[16], (android.widget.LinearLayout) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (View) bindings[13], (ProgressBar) bindings[6], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[8]);

        // Binding tags are only needed while mapBindings resolves the views, so each tagged view's
        // tag is cleared once it is assigned.
        this.backButton.setTag(null);
        this.protocolCheck.setTag(null);
        this.qqLoginLayout.setTag(null);
        this.wxLoginLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconQq = (ImageView) bindings[3];
        this.iconQq.setTag(null);
        this.iconWx = (ImageView) bindings[5];
        this.iconWx.setTag(null);
        this.loadingBar.setTag(null);
        this.protocolText1.setTag(null);
        this.protocolText3.setTag(null);
        this.protocolText4.setTag(null);
        this.protocolText5.setTag(null);

        // setRootTag links root back to this binding, and invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x400 from the constructor, means executeBindings still has
            // work to do.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 alone is enough for a full rebind: every field mask in executeBindings
            // includes it, and it is also the only bit that attaches isCheckedListener.
            this.mDirtyFlags = 0x400L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        boolean result = true;

        if (BR.viewModel == variableId) {
            this.setViewModel((LoginViewModel) variable);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // 0x200 is in every field mask, so the next pass re-reads the observables from the new
            // view model and moves each registration onto them.
            this.mDirtyFlags |= 0x200L;
        }

        // notifyPropertyChanged signals observers of this binding's viewModel property;
        // requestRebind then schedules executeBindings.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration in executeBindings, so each case
        // casts object to the type registered under that index; unknown ids return false.
        switch (localFieldId) {
            case FIELD_BACK_COMMAND:
                return onBackCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case FIELD_WX_COMMAND:
                return onWxCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case FIELD_WX_VISIBLE:
                return onWxVisibleChanged((ObservableBoolean) object, fieldId);
            case FIELD_CHECKED:
                return onCheckedChanged((ObservableBoolean) object, fieldId);
            case FIELD_PROTOCOL_COMMAND:
                return onProtocolCommandChanged((ObservableField<Pair2<String, String>>) object, fieldId);
            case FIELD_LOADING:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case FIELD_QQ_COMMAND:
                return onQqCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case FIELD_LAST_LOGIN_WX:
                return onLastLoginWxChanged((ObservableBoolean) object, fieldId);
            case FIELD_LAST_LOGIN_QQ:
                return onLastLoginQqChanged((ObservableBoolean) object, fieldId);
        }

        return false;
    }

    private boolean onBackCommandChanged(ObservableField<BindingCommand> ViewModelClickBackCommand, int fieldId) {
        // Only BR._all, the id sent when the whole observable value is replaced, marks the field
        // dirty; other ids return false so no rebind is requested. The handlers below repeat this
        // pattern, each with its own bit.
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
    }

    public final boolean onWxCommandChanged(ObservableField<BindingCommand> ViewModelClickWXLoginCommand, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
    }

    /**
     * Bit 0x4 drives both wxLoginLayout visibility and, through mask 0x684, whether iconWx may
     * show.
     */
    public final boolean onWxVisibleChanged(ObservableBoolean ViewModelWxLoginVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
    }

    public final boolean onCheckedChanged(ObservableBoolean ViewModelCheckedProtocol, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
    }

    public final boolean onProtocolCommandChanged(ObservableField<Pair2<String, String>> ViewModelClickProtocolCommand, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
    }

    public final boolean onLoadingChanged(ObservableBoolean ViewModelIsLoadingVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
    }

    public final boolean onQqCommandChanged(ObservableField<BindingCommand> ViewModelClickQQLoginCommand, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
    }

    /**
     * Bit 0x80 belongs to mask 0x684, so this flag is re-read only through the wxVisible branch of
     * executeBindings.
     */
    public final boolean onLastLoginWxChanged(ObservableBoolean ViewModelLastLoginWithWX, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
    }

    /**
     * 0x100 feeds mask 0x700, which both reads this flag and sets iconQq visibility.
     */
    public final boolean onLastLoginQqChanged(ObservableBoolean ViewModelLastLoginWithQQ, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; a change arriving during this pass sets fresh
            // bits and gets its own rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once, so a setViewModel call during the pass cannot mix two view models.
        LoginViewModel viewModel = this.viewModel;
        
        // Defaults used when the view model or an observable is null: null commands and false
        // flags, which then reach the views unchanged.
        BindingCommand backCommand = null;
        boolean wxVisible = false;
        boolean waitingChecked = false;
        BindingCommand wxLoginCommand = null;
        Pair2<String, String> protocolCommand = null;
        boolean isLoading = false;
        BindingCommand qqLoginCommand = null;
        boolean lastLoginWithWX = false;
        boolean lastLoginWithQQ = false;

        // 0x7ff covers bits 0–10, every field bit plus 0x200 and 0x400.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            // 读取所有observable字段值
            if ((dirtyFlags & 0x601L) != 0L) {
                ObservableField<BindingCommand> backCommandValue = null;
                if (viewModel != null) {
                    backCommandValue = viewModel.getBackCommand();
                }
                // updateRegistration moves the listener for local field 0 onto the current
                // observable, so its changes reach onFieldChange as FIELD_BACK_COMMAND; passing
                // null leaves field 0 unwatched.
                updateRegistration(0, backCommandValue);
                if (backCommandValue != null) {
                    backCommand = backCommandValue.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                ObservableField<BindingCommand> wxCommandValue = null;
                if (viewModel != null) {
                    wxCommandValue = viewModel.getWxLoginCommand();
                }
                updateRegistration(1, wxCommandValue);
                if (wxCommandValue != null) {
                    wxLoginCommand = wxCommandValue.get();
                }
            }
            // Mask 0x684 also includes 0x80 (last login WX) because the WX icon depends on both
            // flags and needs wxVisible read first.
            if ((dirtyFlags & 0x684L) != 0L) {
                ObservableBoolean wxVisibleValue = null;
                if (viewModel != null) {
                    wxVisibleValue = viewModel.isWxLoginVisible();
                }
                updateRegistration(2, wxVisibleValue);
                if (wxVisibleValue != null) {
                    wxVisible = wxVisibleValue.get();
                }
                if ((dirtyFlags & 0x684L) != 0L) {
                    // Records which branch wxVisible took: 0x1000 when true, so the last-login WX
                    // flag is fetched below, or 0x800 when false. For example, a lone 0x80 change
                    // with wxVisible true becomes 0x1080.
                    dirtyFlags |= (wxVisible) ? 0x1000L : 0x800L;
                }
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                ObservableBoolean waitingCheckedValue = null;
                if (viewModel != null) {
                    waitingCheckedValue = viewModel.getProtocolChecked();
                }
                updateRegistration(3, waitingCheckedValue);
                if (waitingCheckedValue != null) {
                    waitingChecked = waitingCheckedValue.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                ObservableField<Pair2<String, String>> protocolCommandValue = null;
                if (viewModel != null) {
                    protocolCommandValue = viewModel.getProtocolCommand();
                }
                updateRegistration(4, protocolCommandValue);
                if (protocolCommandValue != null) {
                    protocolCommand = protocolCommandValue.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                ObservableBoolean isLoadingValue = null;
                if (viewModel != null) {
                    isLoadingValue = viewModel.isLoadingVisible();
                }
                updateRegistration(5, isLoadingValue);
                if (isLoadingValue != null) {
                    isLoading = isLoadingValue.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                ObservableField<BindingCommand> qqCommandValue = null;
                if (viewModel != null) {
                    qqCommandValue = viewModel.getQqLoginCommand();
                }
                updateRegistration(6, qqCommandValue);
                if (qqCommandValue != null) {
                    qqLoginCommand = qqCommandValue.get();
                }
            }
            // Field 8 is handled here, while field 7 waits for the 0x1000 branch after this block.
            if ((dirtyFlags & 0x700L) != 0L) {
                ObservableBoolean lastLoginWithQQValue = null;
                if (viewModel != null) {
                    lastLoginWithQQValue = viewModel.isLastLoginWithQq();
                }
                updateRegistration(8, lastLoginWithQQValue);
                if (lastLoginWithQQValue != null) {
                    lastLoginWithQQ = lastLoginWithQQValue.get();
                }
            }
        }
        // Only reached when wxVisible was true in this pass; otherwise the last-login WX
        // observable is neither read nor re-registered.
        if ((dirtyFlags & 0x1000L) != 0L) {
            ObservableBoolean lastLoginWithWXValue = null;
            if (viewModel != null) {
                lastLoginWithWXValue = viewModel.isLastLoginWithWx();
            }
            updateRegistration(7, lastLoginWithWXValue);
            if (lastLoginWithWXValue != null) {
                lastLoginWithWX = lastLoginWithWXValue.get();
            }
        }
        // iconWx shows only if WX login is visible and the last-login WX flag is true; wxVisible
        // false forces false whatever the stored flag holds.
        if ((dirtyFlags & 0x684L) != 0L) {
            if (wxVisible) {
                lastLoginWithWX = lastLoginWithWX || false;
            } else {
                lastLoginWithWX = false;
            }
        }

        // 设置所有UI属性
        if ((dirtyFlags & 0x601L) != 0L) {
            // Each view is written only when its own mask matches; a lone 0x20 change from
            // onLoadingChanged, for example, touches only loadingBar.
            BindingAdapters.setClickCommand(this.backButton, backCommand);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            // Pushing the flag here and reading it back through isCheckedListener forms the
            // two-way binding on protocolCheck.
            CompoundButtonBindingAdapter.setChecked(this.protocolCheck, waitingChecked);
        }
        if ((dirtyFlags & 0x400L) != 0L) {
            // The inverse listener is attached only on a full invalidation (0x400), not on every
            // pass; the null argument sets no plain checked-change listener.
            CompoundButtonBindingAdapter.setListeners(this.protocolCheck, null, this.isCheckedListener);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            BindingAdapters.setClickCommand(this.qqLoginLayout, qqLoginCommand);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            BindingAdapters.setClickCommand(this.wxLoginLayout, wxLoginCommand);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            // Visibility follows mask 0x604 while the click command follows 0x602, so each updates
            // on its own bit.
            BindingAdapters.setVisibleOrGone(this.wxLoginLayout, wxVisible);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            BindingAdapters.setVisibleOrGone(this.iconQq, lastLoginWithQQ);
        }
        if ((dirtyFlags & 0x684L) != 0L) {
            BindingAdapters.setVisibleOrGone(this.iconWx, lastLoginWithWX);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            BindingAdapters.setVisible(this.loadingBar, isLoading);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            // All four protocol text views share protocolCommand, each with its own pair of start
            // and end strings, read from resources whenever bit 0x10 or a full rebind applies.
            BindingAdapters.setClickCommandWithTwoParams(this.protocolText1, protocolCommand,
                    this.protocolText1.getResources().getString(com.tencent.start.AppResources.StringIds.protocolText1Start),
                    this.protocolText1.getResources().getString(com.tencent.start.AppResources.StringIds.protocolText1End));
            BindingAdapters.setClickCommandWithTwoParams(this.protocolText3, protocolCommand,
                    this.protocolText3.getResources().getString(com.tencent.start.AppResources.StringIds.protocolText3Start),
                    this.protocolText3.getResources().getString(com.tencent.start.AppResources.StringIds.protocolText3End));
            BindingAdapters.setClickCommandWithTwoParams(this.protocolText4, protocolCommand,
                    this.protocolText4.getResources().getString(com.tencent.start.AppResources.StringIds.protocolText4Start),
                    this.protocolText4.getResources().getString(com.tencent.start.AppResources.StringIds.protocolText4End));
            BindingAdapters.setClickCommandWithTwoParams(this.protocolText5, protocolCommand,
                    this.protocolText5.getResources().getString(com.tencent.start.AppResources.StringIds.protocolText5Start),
                    this.protocolText5.getResources().getString(com.tencent.start.AppResources.StringIds.protocolText5End));
        }
    }
}
