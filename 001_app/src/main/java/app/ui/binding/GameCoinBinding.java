/*
 * Binds a coin-payment dialog layout to a DialogViewModel. Six views are taken from the inflated
 * layout, and eight observable values of the view model are watched. Any change is recorded as a
 * bit in mDirtyFlags: setViewModel and invalidateAll set their own bits and ask for a rebind, and
 * each field-change callback sets one bit. executeBindings takes a copy of the mask and clears it
 * under the lock, then re-reads only the values whose bits are set and pushes them into the two
 * texts, the button visibilities and the click handlers. The balance compared with the unpaid
 * amount decides which of the pay and recharge buttons is shown.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;
import com.tencent.start.R;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.BooleanCommand;
import app.binding.TextViewBindingAdapter2;
import viewmodel2.DialogViewModel;

/**
 * The viewModel field read and written here is not declared in this class; it is inherited from
 * PageViewModelBinding.
 */
public class GameCoinBinding extends PageViewModelBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // With both values null, mapBindings has no included layouts and no id-indexed views to
    // collect, so the six slots are filled only from views tagged in the layout.
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final Button btnQuit;
  @NonNull
  public final Button btnPay;
  @NonNull
  public final Button btnRecharge;
  @NonNull
  public final TextView tvCoinBalance;
  @NonNull
  public final TextView tvCoinUnpaid;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x200. Bits
   * 0–7 follow the observable slots, bit 8 the view model and bit 9 full invalidation.
   */
  public long mDirtyFlags = -1L;

  public GameCoinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns an array of six views, indexed 0–5 in the same order the fields are
    // assigned in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public GameCoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 8 is the number of observable slots, matching localFieldId 0–7 in onFieldChange and the
    // indices passed to updateRegistration.
    super(bindingComponent, root, 8);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Each view loses the tag mapBindings used to find it.
    this.rootLayout.setTag(null);
    this.tvCoinBalance = (TextView) bindings[1];
    this.tvCoinBalance.setTag(null);
    this.tvCoinUnpaid = (TextView) bindings[2];
    this.tvCoinUnpaid.setTag(null);
    this.btnQuit = (Button) bindings[3];
    this.btnQuit.setTag(null);
    this.btnPay = (Button) bindings[4];
    this.btnPay.setTag(null);
    this.btnRecharge = (Button) bindings[5];
    this.btnRecharge.setTag(null);
    setRootTag(root);
    // Bit 9 is part of every mask tested in executeBindings, so the first pass reads every value
    // and sets every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment, not OR: the whole mask becomes bit 9, which already forces every read
      // and every view update.
      mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true from the moment any bit is set until executeBindings clears the mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted. Any other id returns false so the caller knows nothing
    // was stored. A non-DialogViewModel value makes the cast throw ClassCastException.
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
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 8 is inside every read mask, so a new view model re-reads all eight observables and
      // re-registers listeners on the new instances.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration in executeBindings; for example,
    // slot 1 is the balance. An unknown slot returns false, and no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangePayCommand((ObservableField<BindingCommand>) object, fieldId);
      case 1 :
        return onChangeCoinBalance((ObservableInt) object, fieldId);
      case 2 :
        return onChangeDeductCoin((ObservableInt) object, fieldId);
      case 3 :
        return onChangeRechargeCommand((ObservableField<BooleanCommand<String>>) object, fieldId);
      case 4 :
        return onChangeQuitCommand((ObservableField<BindingCommand>) object, fieldId);
      case 5 :
        return onChangeCoinUnpaid((ObservableInt) object, fieldId);
      case 6 :
        return onChangeCoinUrl((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeCoinName((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangePayCommand(ObservableField<BindingCommand> viewModelPayCommand, int fieldId) {
    // Only a whole-value notification (BR._all) marks the field dirty. Returning true makes the
    // binding schedule a rebind, while any other property id is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 1 feeds only the pay/recharge visibility step through mask 0x322. The tvCoinBalance text
   * is formatted from the unpaid amount and the coin name, not from this value.
   */
  public final boolean onChangeCoinBalance(ObservableInt viewModelCoinBalance, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 2 is in mask 0x384 only, so it re-reads the deduct amount and reformats the tvCoinUnpaid
   * text.
   */
  private boolean onChangeDeductCoin(ObservableInt viewModelDeductCoin, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRechargeCommand(ObservableField<BooleanCommand<String>> viewModelRechargeCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeQuitCommand(ObservableField<BindingCommand> viewModelQuitCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 5 reaches three masks: 0x3a2 to read the value, 0x322 for the visibility comparison and
   * 0x3a0 for the balance text.
   */
  public final boolean onChangeCoinUnpaid(ObservableInt viewModelCoinUnpaid, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 6 shares mask 0x348 with the recharge command, because the recharge click binding takes
   * both values together.
   */
  private boolean onChangeCoinUrl(ObservableField<String> viewModelCoinUrl, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 7 is in both text masks, 0x3a0 and 0x384, because both strings include the coin name.
   */
  private boolean onChangeCoinName(ObservableField<String> viewModelCoinName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The mask is copied and cleared inside the lock. A change that arrives during this pass
    // therefore sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A local copy, so the whole pass works on one view-model instance even if setViewModel runs
    // at the same time.
    DialogViewModel viewModel = this.viewModel;
    // These defaults are what reach the views when the view model or an observable is null. For
    // example, balance 0 and unpaid 0 give 0 >= 0, so pay is visible and recharge is gone.
    BindingCommand payCommandGetValue = null;
    boolean coinBalanceLessCoinUnpaid = false;
    int coinBalanceGet = 0;
    ObservableInt coinUnpaid = null;
    int deductCoinGet = 0;
    ObservableInt deductCoin = null;
    int coinUnpaidGet = 0;
    BindingCommand quitCommandGetValue = null;
    ObservableField<BindingCommand> payCommand = null;
    String coinUrlGet = null;
    boolean coinBalanceGreaterEqualCoinUnpaid = false;
    ObservableInt coinBalance = null;
    ObservableField<BooleanCommand<String>> rechargeCommand = null;
    ObservableField<BindingCommand> quitCommand = null;
    ObservableField<String> coinUrl = null;
    String coinNameGet = null;
    ObservableField<String> coinName = null;
    String deductCoinTvCoinUnpaidAndroidStringDeductCoinUnpaidCoinNameDeductCoin = null;
    BooleanCommand<String> rechargeCommandGetValue = null;
    String coinBalanceTvCoinBalanceAndroidStringMyCoinBalanceCoinUnpaidCoinName = null;

    // 0x3ff covers all ten bits. With a zero mask every read is skipped, and no view step below
    // matches either.
    if ((dirtyFlags & 0x3ffL) != 0) {


        if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.payGameCoinCommand
                    payCommand = viewModel.getPayGameCoinCommand();
                }
                // Called even when payCommand is null: that drops the listener on any observable
                // previously held in slot 0, and otherwise starts listening to the new one.
                updateRegistration(0, payCommand);


                if (payCommand != null) {
                    // read viewModel.payGameCoinCommand.value
                    payCommandGetValue = payCommand.get();
                }
        }
        // Mask 0x322 holds bits 1, 5, 8 and 9, so the balance is re-read when the unpaid amount
        // changes too, because the comparison needs both.
        if ((dirtyFlags & 0x322L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gameCoinBalance
                    coinBalance = viewModel.getGameCoinBalance();
                }
                updateRegistration(1, coinBalance);


                if (coinBalance != null) {
                    // read viewModel.gameCoinBalance.get()
                    coinBalanceGet = coinBalance.get();
                }
        }
        // The deduct amount is also re-read on a name change (bit 7), since the unpaid text
        // formats the name and the amount together.
        if ((dirtyFlags & 0x384L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gameDeductCoin
                    deductCoin = viewModel.getGameDeductCoin();
                }
                updateRegistration(2, deductCoin);


                if (deductCoin != null) {
                    // read viewModel.gameDeductCoin.get()
                    deductCoinGet = deductCoin.get();
                }
        }
        // Mask 0x348 holds bits 3, 6, 8 and 9: a change to either the command or the URL re-reads
        // both, since the click binding below takes the pair.
        if ((dirtyFlags & 0x348L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rechargeGameCoinCommand
                    rechargeCommand = viewModel.getRechargeGameCoinCommand();
                    // read viewModel.gameCoinUrl
                    coinUrl = viewModel.getGameCoinUrl();
                }
                updateRegistration(3, rechargeCommand);
                updateRegistration(6, coinUrl);


                if (rechargeCommand != null) {
                    // read viewModel.rechargeGameCoinCommand.value
                    rechargeCommandGetValue = rechargeCommand.get();
                }

                if (coinUrl != null) {
                    // read viewModel.gameCoinUrl.get()
                    coinUrlGet = coinUrl.get();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read viewModel.quitGameCoinCommand
                    quitCommand = viewModel.getQuitGameCoinCommand();
                }
                updateRegistration(4, quitCommand);


                if (quitCommand != null) {
                    // read viewModel.quitGameCoinCommand.value
                    quitCommandGetValue = quitCommand.get();
                }
        }
        // Mask 0x3a2 holds bits 1, 5, 7, 8 and 9. The unpaid amount is needed by the comparison
        // (when the balance changes) and by the balance text (when the name changes).
        if ((dirtyFlags & 0x3a2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gameCoinUnpaid
                    coinUnpaid = viewModel.getGameCoinUnpaid();
                }
                updateRegistration(5, coinUnpaid);


                if (coinUnpaid != null) {
                    // read viewModel.gameCoinUnpaid.get()
                    coinUnpaidGet = coinUnpaid.get();
                }


            // Exactly one of the two flags is true. Balance 30 with unpaid 50 makes the first
            // true, so recharge shows and pay is gone; balance 50 with unpaid 50 shows pay.
            if ((dirtyFlags & 0x322L) != 0) {

                    // read viewModel.gameCoinBalance.get() < viewModel.gameCoinUnpaid.get()
                    coinBalanceLessCoinUnpaid = (coinBalanceGet) < (coinUnpaidGet);
                    // read viewModel.gameCoinBalance.get() >= viewModel.gameCoinUnpaid.get()
                    coinBalanceGreaterEqualCoinUnpaid = (coinBalanceGet) >= (coinUnpaidGet);
            }
        }

        // Mask 0x3a4 reads the name for a deduct change (bit 2) or an unpaid change (bit 5) as
        // well, since both texts below format it.
        if ((dirtyFlags & 0x3a4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gameCoinName
                    coinName = viewModel.getGameCoinName();
                }
                updateRegistration(7, coinName);


                if (coinName != null) {
                    // read viewModel.gameCoinName.get()
                    coinNameGet = coinName.get();
                }


            // The my_coin_balance format arguments are the unpaid amount first, then the coin
            // name.
            if ((dirtyFlags & 0x3a0L) != 0) {

                    // read @android:string/my_coin_balance coinUnpaid coinName
                    coinBalanceTvCoinBalanceAndroidStringMyCoinBalanceCoinUnpaidCoinName = tvCoinBalance.getResources().getString(R.string.my_coin_balance, coinUnpaidGet, coinNameGet);
            }
            // The deduct_coin_unpaid arguments are the coin name first, then the deduct amount.
            if ((dirtyFlags & 0x384L) != 0) {

                    // read @android:string/deduct_coin_unpaid coinName deductCoin
                    deductCoinTvCoinUnpaidAndroidStringDeductCoinUnpaidCoinNameDeductCoin = tvCoinUnpaid.getResources().getString(R.string.deduct_coin_unpaid, coinNameGet, deductCoinGet);
            }
        }

    }
    // Each view step uses the same mask as the value it shows, so a view is only touched when its
    // own inputs were recomputed in this pass.
    if ((dirtyFlags & 0x3a0L) != 0) {

        // The balance text goes through TextViewBindingAdapter2, while tvCoinUnpaid below uses the
        // library's plain setText.
        TextViewBindingAdapter2.bindSpannedText(this.tvCoinBalance, coinBalanceTvCoinBalanceAndroidStringMyCoinBalanceCoinUnpaidCoinName);
    }
    if ((dirtyFlags & 0x384L) != 0) {

        TextViewBindingAdapter.setText(this.tvCoinUnpaid, deductCoinTvCoinUnpaidAndroidStringDeductCoinUnpaidCoinNameDeductCoin);
    }
    if ((dirtyFlags & 0x310L) != 0) {

        BindingAdapters.setClickCommand(this.btnQuit, quitCommandGetValue);
    }
    if ((dirtyFlags & 0x322L) != 0) {

        // Both visibilities are set together from the pair computed above, which keeps exactly one
        // button visible.
        BindingAdapters.setVisibleOrGone(this.btnPay, coinBalanceGreaterEqualCoinUnpaid);
        BindingAdapters.setVisibleOrGone(this.btnRecharge, coinBalanceLessCoinUnpaid);
    }
    if ((dirtyFlags & 0x301L) != 0) {

        BindingAdapters.setClickCommand(this.btnPay, payCommandGetValue);
    }
    if ((dirtyFlags & 0x348L) != 0) {

        // The recharge button receives the coin URL along with its command.
        BindingAdapters.setClickCommandWithValue(this.btnRecharge, rechargeCommandGetValue, coinUrlGet);
    }
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.payGameCoinCommand
        flag 1 (0x2L): viewModel.gameCoinBalance
        flag 2 (0x4L): viewModel.gameDeductCoin
        flag 3 (0x8L): viewModel.rechargeGameCoinCommand
        flag 4 (0x10L): viewModel.quitGameCoinCommand
        flag 5 (0x20L): viewModel.gameCoinUnpaid
        flag 6 (0x40L): viewModel.gameCoinUrl
        flag 7 (0x80L): viewModel.gameCoinName
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
