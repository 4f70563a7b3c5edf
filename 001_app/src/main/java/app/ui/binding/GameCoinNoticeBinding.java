/*
 * Binds a DialogViewModel to a notice dialog: a text view showing a formatted coin-name message, a
 * checkbox wired to a pair-valued command, and play and quit buttons wired to click commands. Four
 * observable fields of the view model are watched in listener slots 0–3. Their change callbacks,
 * setViewModel and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock, re-reads and
 * re-registers only the observables whose bits are set, and writes the new values into the
 * matching views. Bits 0x1–0x8 belong to the four observables, 0x10 to the view model and 0x20 to
 * a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.CheckBoxBindingAdapters;
import app.binding.Pair2;
import viewmodel2.DialogViewModel;

import com.tencent.start.BR;
import com.tencent.start.R;

public class GameCoinNoticeBinding extends BackgroundLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the button container's id to slot 5 of the bindings array, which the second
        // constructor passes to the base class as its LinearLayout.
        sViewsWithIds.put(R.id.layout_buttons, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final Button btnPlay;
    @NonNull
    public final Button btnQuit;
    @NonNull
    public final CheckBox cbNoticeCheck;
    @NonNull
    public final TextView tvNoticeText;

    /**
     * Pending-change bits, read and cleared by executeBindings. Starting at -1 makes
     * hasPendingBindings report true from construction until the constructor's invalidateAll
     * narrows the value to 0x20.
     */
    public long mDirtyFlags = -1L;

    public GameCoinNoticeBinding(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        // Collects the layout's views into a six-slot array (indexes 0–5) that the other
        // constructor unpacks by position, so the index of each cast below must match the layout.
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
        );
    }

    public GameCoinNoticeBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // The 4 is the number of observable listener slots; it must match the four cases in
        // onFieldChange and the updateRegistration indexes 0–3.
        super(
            bindingComponent,
            root,
            4
            , (LinearLayout) bindings[5]
        );
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvNoticeText = (TextView) bindings[1];
        this.tvNoticeText.setTag(null);
        this.cbNoticeCheck = (CheckBox) bindings[2];
        this.cbNoticeCheck.setTag(null);
        this.btnPlay = (Button) bindings[3];
        this.btnPlay.setTag(null);
        this.btnQuit = (Button) bindings[4];
        this.btnQuit.setTag("error_close");
        setRootTag(root);
        // Queues the first binding pass so the views are filled once a view model is set, even if
        // no observable ever fires.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only bit 0x20 is set, and since every mask in
                // executeBindings includes it, all four sources are re-read and every view is
                // rewritten.
                mDirtyFlags = 0x20L;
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
        // Only the viewModel variable is accepted; any other id leaves the state unchanged and
        // returns false so the caller knows it was not handled here.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is part of every read mask in executeBindings, so a new (or null) view
            // model forces all four observables to be fetched from it and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from listener slot n to its handler; the slot numbers must equal the
        // first argument of the updateRegistration calls in executeBindings. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onPlayGameCoinCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 1 :
                return onNoticeCommandChanged((ObservableField<Pair2<Boolean, String>>) object, fieldId);
            case 2 :
                return onQuitCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 3 :
                return onGameCoinNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onPlayGameCoinCommandChanged(ObservableField<BindingCommand> viewModelPlayGameCoinCommand, int fieldId) {
        // Only the whole-object change id sets the bit (here 0x1, the play command) and returns
        // true; other property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoticeCommandChanged(ObservableField<Pair2<Boolean, String>> viewModelCheckNoticeGameCoinCommand, int fieldId) {
        // Bit 0x2 drives the checkbox command.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onQuitCommandChanged(ObservableField<BindingCommand> viewModelQuitCommand, int fieldId) {
        // Bit 0x4 drives the quit button command.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onGameCoinNameChanged(ObservableField<String> viewModelGameCoinName, int fieldId) {
        // Bit 0x8 drives the notice text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving while the views are being
        // updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local. If it is null, every observable below stays null, the listener
        // slots are cleared, and the views receive null commands and a message formatted with a
        // null name.
        DialogViewModel viewModel = mViewModel;
        Pair2<Boolean, String> viewModelCheckNoticeGameCoinCommandGet = null;
        BindingCommand viewModelPlayGameCoinCommandGet = null;
        BindingCommand viewModelQuitCommandGet = null;
        String noticeText = null;
        // 0x3f covers all six bits, and each inner mask is one observable's bit plus 0x30. For
        // example, if only the coin name changed, dirtyFlags is 0x8: 0x38 matches and the text is
        // rebuilt, while 0x31, 0x32 and 0x34 give zero and the commands are left alone.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.getPlayGameCoinCommand()
                    ObservableField<BindingCommand> viewModelPlayGameCoinCommand = null;
                    if (viewModel != null) {
                        viewModelPlayGameCoinCommand = viewModel.getPlayGameCoinCommand();
                    }

                    // Registering in slot 0, or clearing it when null, makes a later change of
                    // this field reach onFieldChange case 0, which sets bit 0x1.
                    updateRegistration(0, viewModelPlayGameCoinCommand);

                    if (viewModelPlayGameCoinCommand != null) {
                        viewModelPlayGameCoinCommandGet = viewModelPlayGameCoinCommand.get();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.getCheckNoticeGameCoinCommand()
                    ObservableField<Pair2<Boolean, String>> viewModelCheckNoticeGameCoinCommand = null;
                    if (viewModel != null) {
                        viewModelCheckNoticeGameCoinCommand = viewModel.getCheckNoticeGameCoinCommand();
                    }

                    updateRegistration(1, viewModelCheckNoticeGameCoinCommand);

                    if (viewModelCheckNoticeGameCoinCommand != null) {
                        viewModelCheckNoticeGameCoinCommandGet = viewModelCheckNoticeGameCoinCommand.get();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.getQuitCommand()
                    ObservableField<BindingCommand> viewModelQuitCommand = null;
                    if (viewModel != null) {
                        viewModelQuitCommand = viewModel.getQuitCommand();
                    }

                    updateRegistration(2, viewModelQuitCommand);

                    if (viewModelQuitCommand != null) {
                        viewModelQuitCommandGet = viewModelQuitCommand.get();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.getGameCoinName()
                    ObservableField<String> viewModelGameCoinName = null;
                    if (viewModel != null) {
                        viewModelGameCoinName = viewModel.getGameCoinName();
                    }

                    updateRegistration(3, viewModelGameCoinName);

                    String viewModelGameCoinNameGet = null;
                    if (viewModelGameCoinName != null) {
                        viewModelGameCoinNameGet = viewModelGameCoinName.get();
                    }

                    // The name is passed as a format argument to the notice string resource, even
                    // when it is null.
                    noticeText = tvNoticeText.getResources().getString(R.string.game_coin_notice_content, viewModelGameCoinNameGet);
                }
        }
        // Each write uses the same mask as the read that produced its value; a wider mask would
        // overwrite the view with the null default set above.
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.tvNoticeText, noticeText);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Besides the command, the adapter receives a fixed string key.
            CheckBoxBindingAdapters.setOnCheckedChangedCommand(this.cbNoticeCheck, viewModelCheckNoticeGameCoinCommandGet, "game_coin_notice_time_runs_out");
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setClickCommand(this.btnPlay, viewModelPlayGameCoinCommandGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setClickCommand(this.btnQuit, viewModelQuitCommandGet);
        }
    }
}
