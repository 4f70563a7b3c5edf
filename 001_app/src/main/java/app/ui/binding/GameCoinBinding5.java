/*
 * Binds a dialog to a DialogViewModel; the dialog has notice text, game-coin text, a notice check
 * box, a play button and a close button. Five observable fields of the view model get local ids 0
 * to 4 and dirty bits 0x1 to 0x10. Bit 0x20 marks a new view model and 0x40 a full invalidation.
 * Setters and change callbacks only set bits under the object lock and request a rebind.
 * executeBindings later takes and clears the bits, re-reads only the fields whose masks match, and
 * pushes the results into the views through the app's binding adapters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import app.binding.TextViewBindingAdapter2;
import viewmodel2.DialogViewModel;

import com.tencent.start.BR;

public class GameCoinBinding5 extends BackgroundLayoutBinding2 {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Maps views that carry no binding tag to slots in the bindings array; here only the background
   * layout, which goes to slot 6.
   */
  @Nullable
  public static final SparseIntArray viewIds;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final TextView noticeText;
  @NonNull
  public final TextView gameCoinText;
  @NonNull
  public final CheckBox noticeCheckBox;
  @NonNull
  public final Button playButton;
  @NonNull
  public final Button closeButton;
  /**
   * Pending-change bits, read and written only while synchronized on this; the onChange handlers,
   * setViewModel and invalidateAll each own one bit.
   */
  public long dirtyFlags;

  static {
    includes = null;
    viewIds = new SparseIntArray();
    viewIds.put(com.tencent.start.AppResources.ViewIds.backgroundLayout, 6);
  }

  public GameCoinBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

    // Seven slots: 0 to 5 hold the root and the five bound views, and 6 holds the background
    // layout from viewIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
  }

  public GameCoinBinding5(DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {

    // The 5 is the number of observables this binding can listen to, matching local ids 0 to 4 in
    // onFieldChange. Slot 6 becomes the superclass's background layout.
    super(bindingComponent, root, 5, (android.widget.LinearLayout) bindings[6]);
    // All bits are set so the first pass treats everything as changed; invalidateAll below then
    // replaces this with 0x40 and schedules that pass.
    this.dirtyFlags = -1L;

    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Each captured view has its layout binding tag cleared now that a field holds it.
    this.root.setTag(null);
    this.noticeText = (android.widget.TextView) bindings[1];
    this.noticeText.setTag(null);
    this.gameCoinText = (android.widget.TextView) bindings[2];
    this.gameCoinText.setTag(null);
    this.noticeCheckBox = (android.widget.CheckBox) bindings[3];
    this.noticeCheckBox.setTag(null);
    this.playButton = (android.widget.Button) bindings[4];
    this.playButton.setTag(null);
    this.closeButton = (android.widget.Button) bindings[5];
    // The close button keeps the string tag error_close instead of having its tag cleared like the
    // other views.
    this.closeButton.setTag("error_close");
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including a lone 0x40 after invalidateAll.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The bit is assigned, not OR-ed. Because 0x40 is part of every mask in executeBindings,
      // this one bit makes the next pass refresh all five views.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the viewModel variable is accepted; any other id returns false and changes nothing, and
    // a value of another type would fail the cast.
    if (BR.viewModel == variableId) {
      setViewModel((DialogViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DialogViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x20 is part of every mask, so a new view model makes the next pass re-read all five
      // fields and move the listeners to the new model's observables.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local id is the one passed to updateRegistration in executeBindings, so each case
    // routes one observable to its handler; unknown ids return false.
    switch (localFieldId) {
      case 0:
        return onChangePlayGameCoinCommand(
            (ObservableField<BindingCommand>) object, fieldId);
      case 1:
        return onChangeGameTotalTimeLeft(
            (ObservableField<String>) object, fieldId);
      case 2:
        return onChangeCheckNoticeCommand(
            (ObservableField<app.binding.Pair2<Boolean, String>>) object, fieldId);
      case 3:
        return onChangeQuitCommand(
            (ObservableField<BindingCommand>) object, fieldId);
      case 4:
        return onChangeGameCoinName(
            (ObservableField<String>) object, fieldId);
    }
    return false;
  }

  public final boolean onChangePlayGameCoinCommand(
      ObservableField<BindingCommand> playGameCoinCommand, int fieldId) {
    // Only a whole-value change (BR._all, which ObservableField.set reports) marks bit 0x1. Any
    // other property id returns false, so no rebind follows.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeGameTotalTimeLeft(ObservableField<String> gameTotalTimeLeft,
                                            int fieldId) {
    // Same rule; bit 0x2 tracks the remaining-time field behind the notice text.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeCheckNoticeCommand(
      ObservableField<app.binding.Pair2<Boolean, String>> checkNoticeCommand, int fieldId) {
    // Same rule; bit 0x4 tracks the Boolean/String pair given to the check box.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeQuitCommand(ObservableField<BindingCommand> quitCommand, int fieldId) {
    // Same rule; bit 0x8 tracks the close button's command.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeGameCoinName(ObservableField<String> gameCoinName, int fieldId) {
    // Same rule; bit 0x10 tracks the coin name behind the game-coin text.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared under the lock. A change that arrives during this pass then
    // sets fresh bits and gets its own rebind instead of being wiped.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String gameCoinTextAndroidStringDialogContentGameCoinStringGameCoinName = null;
    app.binding.BindingCommand playGameCoinCommandGet = null;
    androidx.databinding.ObservableField<app.binding.BindingCommand> playGameCoinCommand = null;
    androidx.databinding.ObservableField<java.lang.String> gameTotalTimeLeft = null;
    androidx.databinding.ObservableField<app.binding.Pair2<java.lang.Boolean, java.lang.String>> checkNoticeCommand = null;
    app.binding.BindingCommand quitCommandGet = null;
    app.binding.Pair2<java.lang.Boolean, java.lang.String> checkNoticeCommandGet = null;
    java.lang.String gameTotalTimeLeftGet = null;
    java.lang.String gameCoinNameGet = null;
    androidx.databinding.ObservableField<java.lang.String> gameCoinName = null;
    androidx.databinding.ObservableField<app.binding.BindingCommand> quitCommand = null;
    java.lang.String noticeTextAndroidStringDialogContentGameCoinTimeInsufficientStringGameTotalTimeLeft = null;

    // 0x7f covers every bit; when none is set nothing is read, and every view check below is false
    // too.
    if ((dirtyFlags & 0x7fL) != 0) {


      // 0x61 is the play command (0x1) plus new view model (0x20) plus invalidate (0x40); each
      // later mask swaps 0x1 for its own field bit.
      if ((dirtyFlags & 0x61L) != 0) {

        if (viewModel != null) {
          // read viewModel.playGameCoinCommand
          playGameCoinCommand = viewModel.getPlayGameCoinCommand();
        }
        // Registration id 0 ties the listener to this observable; passing null, as when there is
        // no view model, drops any earlier listener for that id.
        updateRegistration(0, playGameCoinCommand);


        if (playGameCoinCommand != null) {
          // read viewModel.playGameCoinCommand.get()
          playGameCoinCommandGet = playGameCoinCommand.get();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        if (viewModel != null) {
          // read viewModel.gameTotalTimeLeft
          gameTotalTimeLeft = viewModel.getGameTotalTimeLeft();
        }
        updateRegistration(1, gameTotalTimeLeft);


        if (gameTotalTimeLeft != null) {
          // read viewModel.gameTotalTimeLeft.get()
          gameTotalTimeLeftGet = gameTotalTimeLeft.get();
        }


        // Formats the time-insufficient string with the remaining time, and the argument is null
        // when the model or value is missing. Example: calling set on gameTotalTimeLeft marks 0x2,
        // and 0x2 & 0x62 is nonzero, so this string and the notice text are redone. The 0x61 and
        // 0x68 tests fail, so the buttons keep their commands.
        noticeTextAndroidStringDialogContentGameCoinTimeInsufficientStringGameTotalTimeLeft = noticeText.getResources().getString(com.tencent.start.AppResources.ColorIds.dialogContentGameCoinTimeInsufficient, gameTotalTimeLeftGet);
      }
      if ((dirtyFlags & 0x64L) != 0) {

        if (viewModel != null) {
          // read viewModel.checkNoticeGameCoinCommand
          checkNoticeCommand = viewModel.getCheckNoticeGameCoinCommand();
        }
        updateRegistration(2, checkNoticeCommand);


        if (checkNoticeCommand != null) {
          // read viewModel.checkNoticeGameCoinCommand.get()
          checkNoticeCommandGet = checkNoticeCommand.get();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

        if (viewModel != null) {
          // read viewModel.quitCommand
          quitCommand = viewModel.getQuitCommand();
        }
        updateRegistration(3, quitCommand);


        if (quitCommand != null) {
          // read viewModel.quitCommand.get()
          quitCommandGet = quitCommand.get();
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {

        if (viewModel != null) {
          // read viewModel.gameCoinName
          gameCoinName = viewModel.getGameCoinName();
        }
        updateRegistration(4, gameCoinName);


        if (gameCoinName != null) {
          // read viewModel.gameCoinName.get()
          gameCoinNameGet = gameCoinName.get();
        }


        // Formats the game-coin string with the coin name, again with a null argument when the
        // model or value is missing.
        gameCoinTextAndroidStringDialogContentGameCoinStringGameCoinName = gameCoinText.getResources().getString(com.tencent.start.AppResources.ColorIds.dialogContentGameCoin, gameCoinNameGet);
      }
    }
    // batch finished
    if ((dirtyFlags & 0x62L) != 0) {

      // Each view write below tests the same mask as its read above, so a view is written only
      // when its value was recomputed in this pass.
      TextViewBindingAdapter2.bindSpannedText(this.noticeText, noticeTextAndroidStringDialogContentGameCoinTimeInsufficientStringGameTotalTimeLeft);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      TextViewBindingAdapter.setText(this.gameCoinText, gameCoinTextAndroidStringDialogContentGameCoinStringGameCoinName);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      // The check box gets the whole pair plus a fixed key string; how they are used is up to
      // CheckBoxBindingAdapters.
      CheckBoxBindingAdapters.bindCheckCommand(this.noticeCheckBox, checkNoticeCommandGet, "game_coin_notice_time_insufficient");
    }
    if ((dirtyFlags & 0x61L) != 0) {

      // When the view model or field is missing, a null command is passed to the adapter.
      BindingAdapters.setClickCommand(this.playButton, playGameCoinCommandGet);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      BindingAdapters.setClickCommand(this.closeButton, quitCommandGet);
    }
  }
}
