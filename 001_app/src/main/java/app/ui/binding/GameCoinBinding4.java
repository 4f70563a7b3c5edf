/*
 * Binds a game-coin dialog to a DialogViewModel: two text views show a formatted deduction message
 * and the coin name, a quit button runs a command, and a recharge button runs a command with the
 * coin URL as its value. Five observable fields of the view model are watched under local ids 0 to
 * 4, each with a matching dirty bit; 0x20 marks a new view model and 0x40 a full refresh. Field
 * listeners and setViewModel set bits and request a rebind, and executeBindings re-reads and
 * re-applies only the groups whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;

public class GameCoinBinding4 extends PendantPanelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView deductCoinView;
    @NonNull
    public final android.widget.TextView coinNameView;
    @NonNull
    public final android.widget.Button quitButton;
    @NonNull
    public final android.widget.Button rechargeButton;

    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x40.
     */
    public long mDirtyFlags = -1L;
    public GameCoinBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in this order: root, deduction text, coin name text, quit button, recharge
        // button; no view is found by id since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public GameCoinBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of watched observable fields, the local ids 0 to 4 used by onFieldChange
        // and updateRegistration.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.deductCoinView = (android.widget.TextView) bindings[1];
        this.deductCoinView.setTag(null);
        this.coinNameView = (android.widget.TextView) bindings[2];
        this.coinNameView.setTag(null);
        this.quitButton = (android.widget.Button) bindings[3];
        this.quitButton.setTag(null);
        this.rechargeButton = (android.widget.Button) bindings[4];
        this.rechargeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask in executeBindings, so the next pass recomputes both texts
                // and both click handlers.
                mDirtyFlags = 0x40L;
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
        // Only viewModel is accepted; other ids return false and a value of another type fails the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((viewmodel2.DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable viewmodel2.DialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 appears in every mask below, so a new view model refreshes all four views and
            // moves all five field listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id-to-field mapping: 0 deduct coin count, 1 recharge command, 2 quit command, 3 coin
        // URL, 4 coin name; each handler sets bit 1 shifted left by its id.
        switch (localFieldId) {
            case 0 :
                return onChangeDeductCoin((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeRechargeCommand((androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.String>>) object, fieldId);
            case 2 :
                return onChangeQuitCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 3 :
                return onChangeCoinUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeCoinName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeductCoin(androidx.databinding.ObservableInt ViewModelGameDeductCoin, int fieldId) {
        // Reacts only to BR._all, the id ObservableInt.set reports for a changed value; returning
        // true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRechargeCommand(androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.String>> ViewModelRechargeGameCoinCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeQuitCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelQuitGameCoinCommand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCoinUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelGameCoinUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoinName(androidx.databinding.ObservableField<java.lang.String> ViewModelGameCoinName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps changes that arrive during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> coinName = null;
        androidx.databinding.ObservableInt deductCoin = null;
        androidx.databinding.ObservableField<java.lang.String> coinUrl = null;
        androidx.databinding.ObservableField<app.binding.BindingCommand> quitCommand = null;
        app.binding.BindingCommand quitCommandGet = null;
        androidx.databinding.ObservableField<app.binding.BooleanCommand<java.lang.String>> rechargeCommand = null;
        java.lang.String coinUrlGet = null;
        java.lang.String coinNameGet = null;
        app.binding.BooleanCommand<java.lang.String> rechargeCommandGet = null;
        // Defaults used when the view model or a field is null: a count of 0 and null strings and
        // commands.
        int deductCoinGet = 0;
        viewmodel2.DialogViewModel viewModel = mViewModel;
        java.lang.String coinNameToBindText = null;
        java.lang.String deductCoinText = null;


        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x71 is bits 0x1, 0x10, 0x20 and 0x40: deduct count, coin name, new view model or
            // full refresh. The deduction text uses both values, so a change to either rebuilds
            // it.
            if ((dirtyFlags & 0x71L) != 0) {

                    // read viewModel.GameDeductCoin
                    deductCoin = null;
                    // read viewModel.GameCoinName
                    coinName = null;
                    if (viewModel != null) {
                        deductCoin = viewModel.getGameDeductCoin();
                        coinName = viewModel.getGameCoinName();
                    }
                    // Both fields are registered whenever either group is dirty, keeping listeners
                    // 0 and 4 on the current fields after a view model swap; a null field
                    // unregisters that id.
                    updateRegistration(0, deductCoin);
                    updateRegistration(4, coinName);


                    if (deductCoin != null) {
                        // read viewModel.GameDeductCoin.get()
                        deductCoinGet = deductCoin.get();
                    }
                    if (coinName != null) {
                        // read viewModel.GameCoinName.get()
                        coinNameGet = coinName.get();
                    }

                    // Formats the resource with the coin name and the count; with no view model
                    // the count passed is 0 and the name null.
                    deductCoinText = this.deductCoinView.getResources().getString(com.tencent.start.AppResources.Strings.game_coin_deduct_format, coinNameGet, Integer.valueOf(deductCoinGet));
                // 0x70 leaves out bit 0x1, so the coin name label is rebuilt when the name, view
                // model or full refresh bit is set, but not when only the deduct count changed
                // (0x1).
                if((dirtyFlags & 0x70L) != 0) {
                        coinNameToBindText = this.coinNameView.getResources().getString(com.tencent.start.AppResources.Strings.game_coin_name_format, coinNameGet);
                }
            }
            // 0x6a is bits 0x2, 0x8, 0x20 and 0x40: recharge command, coin URL, new view model or
            // full refresh; both are read together because the recharge button binds them as a
            // pair.
            if ((dirtyFlags & 0x6aL) != 0) {

                    // read viewModel.RechargeGameCoinCommand
                    rechargeCommand = null;
                    // read viewModel.GameCoinUrl
                    coinUrl = null;
                    if (viewModel != null) {
                        rechargeCommand = viewModel.getRechargeGameCoinCommand();
                        coinUrl = viewModel.getGameCoinUrl();
                    }
                    updateRegistration(1, rechargeCommand);
                    updateRegistration(3, coinUrl);


                    if (rechargeCommand != null) {
                        // read viewModel.RechargeGameCoinCommand.get()
                        rechargeCommandGet = rechargeCommand.get();
                    }
                    if (coinUrl != null) {
                        // read viewModel.GameCoinUrl.get()
                        coinUrlGet = coinUrl.get();
                    }
            }
            // 0x64 is bits 0x4, 0x20 and 0x40: quit command, new view model or full refresh.
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel.QuitGameCoinCommand
                    quitCommand = null;
                    if (viewModel != null) {
                        quitCommand = viewModel.getQuitGameCoinCommand();
                    }
                    updateRegistration(2, quitCommand);


                    if (quitCommand != null) {
                        // read viewModel.QuitGameCoinCommand.get()
                        quitCommandGet = quitCommand.get();
                    }
            }
        }
        // Each mask matches the block that computed its value, so a view is only touched when its
        // inputs were re-read; otherwise the local would still be null and would wipe the view.
        if ((dirtyFlags & 0x71L) != 0) {

            // The deduction message goes through the app's spanned-text adapter, while the coin
            // name below uses the library's plain setText.
            app.binding.TextViewBindingAdapter2.bindSpannedText(this.deductCoinView, deductCoinText);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinNameView, coinNameToBindText);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            app.binding.BindingAdapters.setClickCommand(this.quitButton, quitCommandGet);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            // The coin URL is handed along as the value the recharge command receives; with a null
            // URL field that value is null.
            app.binding.BindingAdapters.setClickCommandWithValue(this.rechargeButton, rechargeCommandGet, coinUrlGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.GameDeductCoin
        flag 1 (0x2L): viewModel.RechargeGameCoinCommand
        flag 2 (0x4L): viewModel.QuitGameCoinCommand
        flag 3 (0x8L): viewModel.GameCoinUrl
        flag 4 (0x10L): viewModel.GameCoinName
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
