/*
 * Keeps a DialogViewModel's observable fields in step with a game-coin agreement dialog: coin
 * count, time left, rule text, three coin-name texts, and click commands on one text view and
 * three buttons. Setting the view model, or a change in any watched field, sets a bit in
 * dirtyFlags under the instance lock and asks for a rebind. executeBindings later takes and clears
 * all bits in one step, reads only the fields whose bits are set, moves listeners to the
 * observables it read, and then writes only the views those bits affect. The constructor maps the
 * inflated views into 15 slots and forces a full first pass through invalidateAll.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import viewmodel2.DialogViewModel;

/**
 * Binds the launch page's first game-coin agreement (layout_launch_game_coin_agreement_1) to
 * DialogViewModel. Observable fields use local IDs 0 to 8, each matching a dirty bit of the same
 * index. Bit 9 marks a new view model and bit 10 a full invalidation.
 */
public class GameCoinBinding3 extends GameInfoBinding  {

    /**
     * Null because the layout maps no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps five layout view IDs to slots 10 to 14 of the mapBindings array; it is filled in the
     * static block.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Root and the views held only by this class, taken from slots 0 and 6 to 9; mboundView6 is a
     * text view that gets both text and a click command.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final Button mboundView7;
    @NonNull
    public final Button mboundView8;
    @NonNull
    public final Button mboundView9;
    /**
     * Pending-change bits, read and written only under this object's lock; the all-ones start
     * value is replaced by 0x400 when the constructor calls invalidateAll.
     */
    public  long dirtyFlags = -0x1L;

    public GameCoinBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover indices 0 to 14, which the next constructor casts; a view of another
        // type in a slot fails its cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public GameCoinBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views from slots 1 to 5 and 10 to 14 as its own fields.
        super(bindingComponent, root, 9
                , (ConstraintLayout) bindings[10]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (View) bindings[11]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings read to place the view in its slot.
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag("error_close");
        this.textGameCoin.setTag(null);
        this.textGameCoinDesc.setTag(null);
        this.textGameTime.setTag(null);
        this.textRule.setTag(null);
        this.textTitle.setTag(null);
        // Links this binding to the root view so it can be fetched from the view later, as
        // DataBindingUtil.getBinding does.
        setRootTag(root);
        // Sets bit 10, which every group mask in executeBindings includes, so the first pass fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bit 10 already selects every group, so dropping other
                // pending bits loses nothing.
                dirtyFlags = 0x400L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // before the next frame merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even a lone bit 10 from invalidateAll, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other ID returns false so the caller
        // knows nothing was applied, and a value of the wrong type fails the cast.
        if (com.tencent.start.BR.viewModel == variableId) {
            setViewModel((DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogViewModel ViewModel) {
        // The reference changes outside the lock; bit 9 then makes the next pass re-read every
        // field from the new model and move listeners to its observables.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        // Tells observers of this binding's bindable viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(com.tencent.start.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ID identifies which observable changed and so which dirty bit to set; an ID
        // outside 0 to 8 changes nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLinkCoinCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalTimeLeft((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDisagreeCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 3 :
                return onChangeViewModelQuitCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 4 :
                return onChangeViewModelCoinCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDeductMinute((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelDeductCoin((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelAgreeCommand((androidx.databinding.ObservableField<app.binding.BindingCommand>) object, fieldId);
            case 8 :
                return onChangeViewModelCoinName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0 later redoes only the click command on mboundView6.
     */
    public final boolean onChangeViewModelLinkCoinCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelLinkGameCoinCommand, int fieldId) {
        // BR._all is the property ID an ObservableField or ObservableInt sends when its value is
        // set; any other ID leaves the bits alone and returns false, so no rebind follows.
        if (fieldId == com.tencent.start.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 later redoes only textGameTime.
     */
    public final boolean onChangeViewModelTotalTimeLeft(androidx.databinding.ObservableField<java.lang.String> ViewModelGameTotalTimeLeft, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 later redoes only the click command on mboundView7.
     */
    public final boolean onChangeViewModelDisagreeCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelDisagreeGameCoinCommand, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 later redoes only the click command on mboundView9.
     */
    private boolean onChangeViewModelQuitCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelQuitCommand, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 later redoes only textGameCoin.
     */
    public final boolean onChangeViewModelCoinCount(androidx.databinding.ObservableField<java.lang.String> ViewModelGameCoinCount, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 later redoes only textRule, whose format also needs the deducted coin and the coin
     * name.
     */
    public final boolean onChangeViewModelDeductMinute(androidx.databinding.ObservableInt ViewModelGameDeductMinute, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 likewise redoes only textRule.
     */
    public final boolean onChangeViewModelDeductCoin(androidx.databinding.ObservableInt ViewModelGameDeductCoin, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 later redoes only the click command on mboundView8.
     */
    public final boolean onChangeViewModelAgreeCommand(androidx.databinding.ObservableField<app.binding.BindingCommand> ViewModelAgreeGameCoinCommand, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 redoes textRule and the three coin-name texts on mboundView6, textGameCoinDesc and
     * textTitle, since all of them are formatted with the name.
     */
    public final boolean onChangeViewModelCoinName(androidx.databinding.ObservableField<java.lang.String> ViewModelGameCoinName, int fieldId) {
        if (fieldId == com.tencent.start.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and clearing them in one locked step means a field that changes while
        // views are being written sets a new bit and gets its own later pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults of 0 and null are what reach the views when the view model or one of its
        // observables is null.
        int viewModelDeductMinuteGet = 0;
        java.lang.String viewModelCoinNameGet = null;
        androidx.databinding.ObservableInt viewModelDeductMinute = null;
        java.lang.String viewModelGameCoinDescGetViewModelCoinNameGet = null;
        app.binding.BindingCommand viewModelAgreeCommandGet = null;
        java.lang.String viewModelCoinCountGet = null;
        androidx.databinding.ObservableField<app.binding.BindingCommand> viewModelAgreeCommand = null;
        java.lang.String viewModelTotalTimeLeftGet = null;
        androidx.databinding.ObservableInt viewModelDeductCoin = null;
        app.binding.BindingCommand viewModelQuitCommandGet = null;
        androidx.databinding.ObservableField<app.binding.BindingCommand> viewModelQuitCommand = null;
        int viewModelDeductCoinGet = 0;
        java.lang.String viewModelGameTitleGetViewModelCoinNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCoinCount = null;
        app.binding.BindingCommand viewModelLinkCoinCommandGet = null;
        androidx.databinding.ObservableField<app.binding.BindingCommand> viewModelDisagreeCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCoinName = null;
        // The model is read once into a local, so one pass works against a single model even if
        // setViewModel runs meanwhile.
        DialogViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<app.binding.BindingCommand> viewModelLinkCoinCommand = null;
        app.binding.BindingCommand viewModelDisagreeCommandGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalTimeLeft = null;
        java.lang.String textRuleText = null;
        java.lang.String coinLinkText = null;

        // 0x7ff covers bits 0 to 10, so this guard skips the reads only when nothing is pending.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x760 is bits 5, 6 and 8 plus 9 and 10, the three inputs of the rule text.
            if ((dirtyFlags & 0x760L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gameDeductMinute
                        viewModelDeductMinute = viewModel.getGameDeductMinute();
                        // read viewModel.gameDeductCoin
                        viewModelDeductCoin = viewModel.getGameDeductCoin();
                        // read viewModel.gameCoinName
                        viewModelCoinName = viewModel.getGameCoinName();
                    }
                    // updateRegistration ties local IDs 5, 6 and 8 to the observables just read,
                    // moving each listener off an older observable and dropping it when the value
                    // is null.
                    updateRegistration(5, viewModelDeductMinute);
                    updateRegistration(6, viewModelDeductCoin);
                    updateRegistration(8, viewModelCoinName);


                    if (viewModelDeductMinute != null) {
                        // read viewModel.gameDeductMinute.get()
                        viewModelDeductMinuteGet = viewModelDeductMinute.get();
                    }
                    if (viewModelDeductCoin != null) {
                        // read viewModel.gameDeductCoin.get()
                        viewModelDeductCoinGet = viewModelDeductCoin.get();
                    }
                    // With deductCoin 10, coinName "Gold" and deductMinute 30, gameCoinRule is
                    // formatted with 10, "Gold", 30 in that order; with a null model it gets 0,
                    // null, 0.
                    if (viewModelCoinName != null) {
                        // read viewModel.gameCoinName.get()
                        viewModelCoinNameGet = viewModelCoinName.get();
                    }


                    // rule text formatted with deducted coins, coin name and deducted minutes
                    textRuleText = this.textRule.getResources().getString(com.tencent.start.AppResources.StringIds.gameCoinRule, java.lang.Integer.valueOf(viewModelDeductCoinGet), viewModelCoinNameGet, java.lang.Integer.valueOf(viewModelDeductMinuteGet));
            }

            // 0x680 is bit 7 plus 9 and 10; the groups at 0x608, 0x601 and 0x604 repeat the same
            // read, register and get steps for bits 3, 0 and 2.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.agreeGameCoinCommand
                        viewModelAgreeCommand = viewModel.getAgreeGameCoinCommand();
                    }
                    updateRegistration(7, viewModelAgreeCommand);


                    if (viewModelAgreeCommand != null) {
                        // read viewModel.agreeGameCoinCommand.get()
                        viewModelAgreeCommandGet = viewModelAgreeCommand.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.quitCommand
                        viewModelQuitCommand = viewModel.getQuitCommand();
                    }
                    updateRegistration(3, viewModelQuitCommand);


                    if (viewModelQuitCommand != null) {
                        // read viewModel.quitCommand.get()
                        viewModelQuitCommandGet = viewModelQuitCommand.get();
                    }
            }
            // 0x610 and 0x602 select the coin count and time-left strings through bits 4 and 1.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gameCoinCount
                        viewModelCoinCount = viewModel.getGameCoinCount();
                    }
                    updateRegistration(4, viewModelCoinCount);


                    if (viewModelCoinCount != null) {
                        // read viewModel.gameCoinCount.get()
                        viewModelCoinCountGet = viewModelCoinCount.get();
                    }
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.linkGameCoinCommand
                        viewModelLinkCoinCommand = viewModel.getLinkGameCoinCommand();
                    }
                    updateRegistration(0, viewModelLinkCoinCommand);


                    if (viewModelLinkCoinCommand != null) {
                        // read viewModel.linkGameCoinCommand.get()
                        viewModelLinkCoinCommandGet = viewModelLinkCoinCommand.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gameTotalTimeLeft
                        viewModelTotalTimeLeft = viewModel.getGameTotalTimeLeft();
                    }
                    updateRegistration(1, viewModelTotalTimeLeft);


                    if (viewModelTotalTimeLeft != null) {
                        // read viewModel.gameTotalTimeLeft.get()
                        viewModelTotalTimeLeftGet = viewModelTotalTimeLeft.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.disagreeGameCoinCommand
                        viewModelDisagreeCommand = viewModel.getDisagreeGameCoinCommand();
                    }
                    updateRegistration(2, viewModelDisagreeCommand);


                    if (viewModelDisagreeCommand != null) {
                        // read viewModel.disagreeGameCoinCommand.get()
                        viewModelDisagreeCommandGet = viewModelDisagreeCommand.get();
                    }
            }
            // 0x700 is bits 8, 9 and 10, all inside 0x760, so whenever this block runs the rule
            // block above has already read viewModelCoinNameGet.
            if ((dirtyFlags & 0x700L) != 0) {



                    // texts formatted with the coin name
                    coinLinkText = this.mboundView6.getResources().getString(com.tencent.start.AppResources.StringIds.gameCoinLink, viewModelCoinNameGet);
                    // Description and title are built from the same coin name as the link text, so
                    // all three always change together.
                    viewModelGameCoinDescGetViewModelCoinNameGet = this.textGameCoinDesc.getResources().getString(com.tencent.start.AppResources.StringIds.gameCoinDesc, viewModelCoinNameGet);
                    viewModelGameTitleGetViewModelCoinNameGet = this.textTitle.getResources().getString(com.tencent.start.AppResources.StringIds.gameCoinTitle, viewModelCoinNameGet);
            }
        }

        // The write phase uses the same masks as the reads, so each view is set only when its own
        // inputs were dirty; a change to bit 5 or 6 alone leaves the coin-name texts unchanged.
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, coinLinkText);
            TextViewBindingAdapter.setText(this.textGameCoinDesc, viewModelGameCoinDescGetViewModelCoinNameGet);
            TextViewBindingAdapter.setText(this.textTitle, viewModelGameTitleGetViewModelCoinNameGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Gets null as the command when the model or its command field is null.
            app.binding.BindingAdapters.setClickCommand(this.mboundView6, viewModelLinkCoinCommandGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            app.binding.BindingAdapters.setClickCommand(this.mboundView7, viewModelDisagreeCommandGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            app.binding.BindingAdapters.setClickCommand(this.mboundView8, viewModelAgreeCommandGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            app.binding.BindingAdapters.setClickCommand(this.mboundView9, viewModelQuitCommandGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.textGameCoin, viewModelCoinCountGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.textGameTime, viewModelTotalTimeLeftGet);
        }
        if ((dirtyFlags & 0x760L) != 0) {

            TextViewBindingAdapter.setText(this.textRule, textRuleText);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.linkGameCoinCommand
        flag 1 (0x2L): viewModel.gameTotalTimeLeft
        flag 2 (0x4L): viewModel.disagreeGameCoinCommand
        flag 3 (0x8L): viewModel.quitCommand
        flag 4 (0x10L): viewModel.gameCoinCount
        flag 5 (0x20L): viewModel.gameDeductMinute
        flag 6 (0x40L): viewModel.gameDeductCoin
        flag 7 (0x80L): viewModel.agreeGameCoinCommand
        flag 8 (0x100L): viewModel.gameCoinName
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/

    static {
        // sIncludes stays null; sViewsWithIds gives five views slots 10 to 14, which the
        // constructor passes to the superclass.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.layoutBkg, 10);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.viewDiv, 11);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.textRule, 12);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.layoutLink, 13);
        sViewsWithIds.put(com.tencent.start.AppResources.ViewIds.layoutBtn, 14);
    }

}
