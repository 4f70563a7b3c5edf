/*
 * Data binding for a game-coin dialog that copies values from a DialogViewModel into its views and
 * keeps them current. Six observable fields of the model are registered in slots 0 to 5. A change
 * to any of them, a new model, or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, re-reads only the observables whose masks
 * match, and pushes texts and click commands into the views. The bits are: 1 link command, 2 time
 * left, 4 agree, 8 disagree, 16 quit, 32 coin name, 64 model replaced and 128 full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.AppResources;
import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.TextViewBindingAdapter2;
import viewmodel2.DialogViewModel;

public class GameCoinDialogBinding extends ConfirmDialogBinding7 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(AppResources.ViewIds.cl_game_coin, 7);
        viewIndexMap.put(AppResources.ViewIds.ll_game_coin_info, 8);
        viewIndexMap.put(AppResources.ViewIds.ll_game_coin_buttons, 9);
    }

    @NonNull
    public final ConstraintLayout dialogLayout;

    @NonNull
    public final TextView gameCoinNameText;

    @NonNull
    public final Button disagreeGameCoinButton;

    @NonNull
    public final Button agreeGameCoinButton;

    @NonNull
    public final Button errorCloseButton;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 128.
     */
    public long mDirtyFlags = -1L;

    public GameCoinDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 10 slots, which is enough for index 9, the highest entry in
        // viewIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIndexMap));
    }

    public GameCoinDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed to the superclass is the number of observable slots that onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 6, (ConstraintLayout) bindings[7],
                (LinearLayout) bindings[9], (LinearLayout) bindings[8], (TextView) bindings[2],
                (TextView) bindings[1]);

        this.dialogLayout = (ConstraintLayout) bindings[0];
        // Mapped views have their tags cleared; the error close button instead receives the
        // literal tag error_close.
        this.dialogLayout.setTag(null);
        this.gameCoinNameText = (TextView) bindings[3];
        this.gameCoinNameText.setTag(null);
        this.disagreeGameCoinButton = (Button) bindings[4];
        this.disagreeGameCoinButton.setTag(null);
        this.agreeGameCoinButton = (Button) bindings[5];
        this.agreeGameCoinButton.setTag(null);
        this.errorCloseButton = (Button) bindings[6];
        this.errorCloseButton.setTag("error_close");
        this.contentText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);

        // Runs last, after every field is assigned, so the first rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLinkGameCoinCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 1:
                return onGameTotalTimeLeftChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onAgreeGameCoinCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 3:
                return onDisagreeGameCoinCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 4:
                return onQuitCommandChanged((ObservableField<BindingCommand>) object, fieldId);
            case 5:
                return onGameCoinNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BindingCommand linkGameCoinCommand = null;
        BindingCommand agreeGameCoinCommand = null;
        BindingCommand disagreeGameCoinCommand = null;
        BindingCommand quitCommand = null;
        String gameCoinName = null;
        // Read once so that every section below works on the same model instance.
        DialogViewModel model = this.model;

        ObservableField<BindingCommand> linkGameCoinCommandObs;
        ObservableField<String> gameTotalTimeLeftObs;
        ObservableField<BindingCommand> agreeGameCoinCommandObs;
        ObservableField<BindingCommand> disagreeGameCoinCommandObs;
        ObservableField<BindingCommand> quitCommandObs;
        ObservableField<String> gameCoinNameObs;
        String titleStr = null;
        String gameCoinNameStr = null;
        String contentStr = null;
        // 255 covers all eight bits, and each inner mask is one field bit plus 64 and 128. For
        // example, 194 is 128 + 64 + 2, so the time-left text is recomputed after a model change,
        // a full invalidation, or a change of that one field.
        if ((dirtyFlags & 255L) != 0L) {
            if ((dirtyFlags & 193L) != 0L) {
                linkGameCoinCommandObs = model != null ? model.getLinkGameCoinCommand() : null;
                // Re-registers slot 0 with the observable the model now holds, or clears the slot
                // when the model or the observable is null. Later changes to the old observable
                // then no longer reach this binding.
                updateRegistration(0, linkGameCoinCommandObs);
                if (linkGameCoinCommandObs != null) {
                    linkGameCoinCommand = linkGameCoinCommandObs.get();
                }
            }

            if ((dirtyFlags & 194L) != 0L) {
                gameTotalTimeLeftObs = model != null ? model.getGameTotalTimeLeft() : null;
                updateRegistration(1, gameTotalTimeLeftObs);
                String gameTotalTimeLeft = gameTotalTimeLeftObs != null ? gameTotalTimeLeftObs.get() : null;
                // Formats the time left through a string resource; with no model the argument is
                // null and still goes through the format.
                titleStr = this.titleText.getResources().getString(AppResources.StringIds.game_total_time_left, gameTotalTimeLeft);
            }

            if ((dirtyFlags & 196L) != 0L) {
                agreeGameCoinCommandObs = model != null ? model.getAgreeGameCoinCommand() : null;
                updateRegistration(2, agreeGameCoinCommandObs);
                if (agreeGameCoinCommandObs != null) {
                    agreeGameCoinCommand = agreeGameCoinCommandObs.get();
                }
            }

            if ((dirtyFlags & 200L) != 0L) {
                disagreeGameCoinCommandObs = model != null ? model.getDisagreeGameCoinCommand() : null;
                updateRegistration(3, disagreeGameCoinCommandObs);
                if (disagreeGameCoinCommandObs != null) {
                    disagreeGameCoinCommand = disagreeGameCoinCommandObs.get();
                }
            }

            if ((dirtyFlags & 208L) != 0L) {
                quitCommandObs = model != null ? model.getQuitCommand() : null;
                updateRegistration(4, quitCommandObs);
                if (quitCommandObs != null) {
                    quitCommand = quitCommandObs.get();
                }
            }

            if ((dirtyFlags & 224L) != 0L) {
                gameCoinNameObs = model != null ? model.getGameCoinName() : null;
                updateRegistration(5, gameCoinNameObs);
                if (gameCoinNameObs != null) {
                    gameCoinName = gameCoinNameObs.get();
                }
                // One coin name feeds two formatted strings, so a change of bit 32 refreshes both
                // the name text and the content text.
                gameCoinNameStr = this.gameCoinNameText.getResources().getString(AppResources.StringIds.game_coin_name, gameCoinName);
                contentStr = this.contentText.getResources().getString(AppResources.StringIds.game_coin_content, gameCoinName);
            }
        }

        // Views are written only when their mask matched. The locals start as null, so a matched
        // section with no model writes null text or a null command.
        if ((dirtyFlags & 224L) != 0L) {
            TextViewBindingAdapter.setText(this.gameCoinNameText, gameCoinNameStr);
            TextViewBindingAdapter.setText(this.contentText, contentStr);
        }

        if ((dirtyFlags & 193L) != 0L) {
            BindingAdapters.setClickCommand(this.gameCoinNameText, linkGameCoinCommand);
        }

        if ((dirtyFlags & 200L) != 0L) {
            BindingAdapters.setClickCommand(this.disagreeGameCoinButton, disagreeGameCoinCommand);
        }

        if ((dirtyFlags & 196L) != 0L) {
            BindingAdapters.setClickCommand(this.agreeGameCoinButton, agreeGameCoinCommand);
        }

        if ((dirtyFlags & 208L) != 0L) {
            BindingAdapters.setClickCommand(this.errorCloseButton, quitCommand);
        }

        if ((dirtyFlags & 194L) != 0L) {
            // The title goes through bindSpannedText rather than the plain setText adapter used
            // for the other texts.
            TextViewBindingAdapter2.bindSpannedText(this.titleText, titleStr);
        }
    }

    private boolean onLinkGameCoinCommandChanged(ObservableField<BindingCommand> field, int variable) {
        switch (variable) {
            case 0:
                // The lock matches the one in executeBindings that reads and clears the flags.
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onGameTotalTimeLeftChanged(ObservableField<String> field, int variable) {
        switch (variable) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onAgreeGameCoinCommandChanged(ObservableField<BindingCommand> field, int variable) {
        switch (variable) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 4L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onDisagreeGameCoinCommandChanged(ObservableField<BindingCommand> field, int variable) {
        switch (variable) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 8L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onQuitCommandChanged(ObservableField<BindingCommand> field, int variable) {
        switch (variable) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 16L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onGameCoinNameChanged(ObservableField<String> field, int variable) {
        switch (variable) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 32L;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings to consume it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing: 128 is part of every mask, so the next
            // pass recomputes and writes all views.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable DialogViewModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        // Notifies listeners of the binding's viewModel property, then schedules a pass in which
        // bit 64 matches every mask.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other ID returns false so the caller knows
        // it was not set, and a value of the wrong type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setModel((DialogViewModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
