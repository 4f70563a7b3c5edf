/*
 * Binds a DialogViewModel to the game-coin opening dialog. The title and agreement text are
 * formatted from the model's game-coin name, and three click commands go to the title, the agree
 * button and the close button. setModel stores the model and sets dirty bit 0x10. The four
 * observable fields read from the model are registered under local ids 0–3, and a whole-value
 * change to one sets bit 0x1, 0x2, 0x4 or 0x8 via onFieldChange. executeBindings swaps out the
 * dirty mask under the lock, re-reads the fields named by the set bits and writes the matching
 * views. The 0x20 bit from invalidateAll is in every branch mask and forces a full refresh.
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
import viewmodel2.DialogViewModel;

/**
 * tvTitle both shows formatted text and carries the link command as its click handler.
 */
public class GameCoinDialogBindingImpl extends TitledLinkBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final Button btnAgree;
    @NonNull
    public final Button btnClose;
    /**
     * Bits 0x1–0x8 are the four observed fields by local id, 0x10 is a model change and 0x20 is a
     * full rebind. It starts with every bit set, and the constructor's invalidateAll replaces that
     * with 0x20.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by layout id fill slots 5–8 of the 9-slot bindings array; slots 0–4 are the
        // tagged bound views.
        sViewsWithIds.put(AppResources.id.dialog_tip_view, 5);
        sViewsWithIds.put(AppResources.id.tv_dialog_title, 6);
        sViewsWithIds.put(AppResources.id.ll_dialog_content, 7);
        sViewsWithIds.put(AppResources.id.ll_dialog_btn, 8);
    }

    public GameCoinDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }

    public GameCoinDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, one for each case in onFieldChange.
        super(bindingComponent, root, 4
                , (ConstraintLayout) bindings[5]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                );
        this.agreementContent.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.btnAgree = (Button) bindings[3];
        this.btnAgree.setTag(null);
        this.btnClose = (Button) bindings[4];
        // btnClose keeps "error_close" as its tag, while the other bound views have theirs
        // cleared.
        this.btnClose.setTag("error_close");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // The value arrives under BR.viewModel but is stored in the model field; any other id is
        // rejected with false.
        if (BR.viewModel == variableId) {
            setModel((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable DialogViewModel Model) {
        model = Model;
        synchronized(this) {
            // Because 0x10 is in every branch mask, a new model re-reads all four fields and
            // re-registers their listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelLinkGameCoinCommand((ObservableField<BindingCommand>) object, fieldId);
            case 1 :
                return onChangeModelAgreeGameCoinCommand((ObservableField<BindingCommand>) object, fieldId);
            case 2 :
                return onChangeModelQuitCommand((ObservableField<BindingCommand>) object, fieldId);
            case 3 :
                return onChangeModelGameCoinName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLinkGameCoinCommand(ObservableField<BindingCommand> ModelLinkGameCoinCommand, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; other property ids return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAgreeGameCoinCommand(ObservableField<BindingCommand> ModelAgreeGameCoinCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelQuitCommand(ObservableField<BindingCommand> ModelQuitCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelGameCoinName(ObservableField<String> ModelGameCoinName, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the mask out under the lock lets changes that arrive mid-pass set new bits
            // for a later pass.
            mDirtyFlags = 0;
        }
        DialogViewModel viewModel = model;
        BindingCommand ModelLinkGameCoinCommandGet = null;
        BindingCommand ModelQuitCommandGet = null;
        String viewModelTitle = null;
        BindingCommand ModelAgreeGameCoinCommandGet = null;
        String viewModelContent = null;

        // 0x3f covers all six bits, so any pending change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 = 0x20|0x10|0x1, so only a link-command change, a new model or a full rebind
            // re-reads linkGameCoinCommand.
            if ((dirtyFlags & 0x31L) != 0) {
                    ObservableField<BindingCommand> ModelLinkGameCoinCommand = null;
                    if (viewModel != null) {
                        // read viewModel.linkGameCoinCommand
                        ModelLinkGameCoinCommand = viewModel.getLinkGameCoinCommand();
                    }
                    updateRegistration(0, ModelLinkGameCoinCommand);
                    if (ModelLinkGameCoinCommand != null) {
                        ModelLinkGameCoinCommandGet = ModelLinkGameCoinCommand.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    ObservableField<BindingCommand> ModelAgreeGameCoinCommand = null;
                    if (viewModel != null) {
                        // read viewModel.agreeGameCoinCommand
                        ModelAgreeGameCoinCommand = viewModel.getAgreeGameCoinCommand();
                    }
                    updateRegistration(1, ModelAgreeGameCoinCommand);
                    if (ModelAgreeGameCoinCommand != null) {
                        ModelAgreeGameCoinCommandGet = ModelAgreeGameCoinCommand.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    ObservableField<BindingCommand> ModelQuitCommand = null;
                    if (viewModel != null) {
                        // read viewModel.quitCommand
                        ModelQuitCommand = viewModel.getQuitCommand();
                    }
                    updateRegistration(2, ModelQuitCommand);
                    if (ModelQuitCommand != null) {
                        ModelQuitCommandGet = ModelQuitCommand.get();
                    }
            }
            // 0x38 = 0x20|0x10|0x8, because both texts depend on the coin name alone. For example,
            // a name change sets 0x8, which rebuilds title and content together and leaves the
            // three commands untouched.
            if ((dirtyFlags & 0x38L) != 0) {
                    ObservableField<String> ModelGameCoinName = null;
                    if (viewModel != null) {
                        // read viewModel.gameCoinName
                        ModelGameCoinName = viewModel.getGameCoinName();
                    }
                    updateRegistration(3, ModelGameCoinName);
                    String ModelGameCoinNameGet = null;
                    if (ModelGameCoinName != null) {
                        ModelGameCoinNameGet = ModelGameCoinName.get();
                    }
                    // With no model or no name, both strings are formatted with a null argument.
                    viewModelContent = agreementContent.getResources().getString(AppResources.string.open_games_coin_content, ModelGameCoinNameGet);
                    viewModelTitle = tvTitle.getResources().getString(AppResources.string.open_games_coin, ModelGameCoinNameGet);
            }
        }
        // Text and click handler both land on tvTitle but under separate masks, so a command
        // change does not rewrite the text and a name change does not reset the handler.
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModelTitle);
            TextViewBindingAdapter.setText(this.agreementContent, viewModelContent);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setClickCommand(this.tvTitle, ModelLinkGameCoinCommandGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setClickCommand(this.btnAgree, ModelAgreeGameCoinCommandGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.setClickCommand(this.btnClose, ModelQuitCommandGet);
        }
    }
}
