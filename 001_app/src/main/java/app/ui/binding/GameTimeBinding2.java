/*
 * Binds a content dialog to a DialogViewModel; the dialog has a content text and confirm, cancel
 * and close buttons. Four observable fields get local ids 0 to 3 and dirty bits 0x1 to 0x8: the
 * convert-game name and the convert-VIP-time, quit and buy-game-time commands. Bit 0x10 marks a
 * new view model and 0x20 a full invalidation. Setters and change callbacks only set bits under
 * the lock and request a rebind. executeBindings then reads back only the fields whose bits are
 * set and applies them to the text and buttons.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.binding.TextViewBindingAdapter2;
import viewmodel2.DialogViewModel;

import com.tencent.start.BR;

public class GameTimeBinding2 extends ContentDialogBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Places three untagged views in the bindings array: the background layout at slot 5, the title
   * text at 6 and the button layout at 7.
   */
  @Nullable
  public static final SparseIntArray viewIds;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final Button confirmButton;
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final Button closeButton;
  /**
   * Pending-change bits, read and written only while synchronized on this.
   */
  public long dirtyFlags;

  static {
    includes = null;
    viewIds = new SparseIntArray();
    viewIds.put(com.tencent.start.AppResources.ViewIds.backgroundLayout, 5);
    viewIds.put(com.tencent.start.AppResources.ViewIds.titleText, 6);
    viewIds.put(com.tencent.start.AppResources.ViewIds.buttonLayout, 7);
  }

  public GameTimeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

    // Eight slots: 0 to 4 hold the root and the four tagged views, and 5 to 7 come from viewIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
  }

  public GameTimeBinding2(DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {

    // The superclass gets the background layout, the button layout, the content text from slot 1
    // and the title text. The 4 is the count of observables, local ids 0 to 3.
    super(bindingComponent, root, 4, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
        (android.widget.LinearLayout) bindings[7], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[6]);
    this.dirtyFlags = -1L;

    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.confirmButton = (android.widget.Button) bindings[2];
    this.confirmButton.setTag(null);
    this.cancelButton = (android.widget.Button) bindings[3];
    this.cancelButton.setTag(null);
    this.closeButton = (android.widget.Button) bindings[4];
    this.closeButton.setTag("error_close");
    // contentText is a superclass field filled from slot 1 by the super call, so its tag can only
    // be cleared after that call.
    this.contentText.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 is part of every mask in executeBindings, so this single bit refreshes all four
      // views.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the viewModel variable is accepted; other ids return false without side effects.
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
      // 0x10 is also part of every mask, so a new view model re-reads and re-registers all four
      // observables.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case numbers must match the ids passed to updateRegistration; an unknown id returns false.
    switch (localFieldId) {
      case 0:
        return onChangeConvertGameName(
            (ObservableField<String>) object, fieldId);
      case 1:
        return onChangeGoToConvertVipTimeCmd(
            (ObservableField<BindingCommand>) object, fieldId);
      case 2:
        return onChangeQuitCommand(
            (ObservableField<BindingCommand>) object, fieldId);
      case 3:
        return onChangeBuyGameTimeCmd(
            (ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeConvertGameName(ObservableField<String> convertGameName, int fieldId) {
    // Like the other three handlers, only BR._all counts; the bits are 0x1 for the name, 0x2 for
    // convert-VIP, 0x4 for quit and 0x8 for buy.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeGoToConvertVipTimeCmd(
      ObservableField<BindingCommand> goToConvertVipTimeCmd, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeQuitCommand(ObservableField<BindingCommand> quitCmd, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeBuyGameTimeCmd(ObservableField<BindingCommand> buyGameTimeCmd,
                                              int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing under the lock keeps a change made during this pass from being lost; it
    // sets new bits and a new rebind.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The view model is read once into a local, so every block in this pass uses the same view
    // model even if setViewModel runs meanwhile.
    DialogViewModel viewModel = this.viewModel;
    java.lang.String contentTextAndroidStringDialogContentConvertTimeSuccessStringConvertGameName = null;
    androidx.databinding.ObservableField<java.lang.String> convertGameName = null;
    java.lang.String convertGameNameGet = null;
    app.binding.BindingCommand goToConvertVipTimeCmdGet = null;
    androidx.databinding.ObservableField<app.binding.BindingCommand> goToConvertVipTimeCmd = null;
    app.binding.BindingCommand quitCmdGet = null;
    androidx.databinding.ObservableField<app.binding.BindingCommand> quitCmd = null;
    app.binding.BindingCommand buyGameTimeCmdGet = null;
    androidx.databinding.ObservableField<app.binding.BindingCommand> buyGameTimeCmd = null;

    // 0x3f covers all six bits.
    if ((dirtyFlags & 0x3fL) != 0) {


      // 0x31 is the name (0x1) plus new view model (0x10) plus invalidate (0x20).
      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          // read viewModel.convertGameName
          convertGameName = viewModel.getConvertGameName();
        }
        updateRegistration(0, convertGameName);


        if (convertGameName != null) {
          // read viewModel.convertGameName.get()
          convertGameNameGet = convertGameName.get();
        }


        // Formats the convert-success string with the game name, with a null argument when it is
        // missing. Example: calling set on convertGameName marks 0x1. 0x1 & 0x31 is nonzero while
        // 0x1 & 0x32, 0x34 and 0x38 are zero, so only the content text is redone.
        contentTextAndroidStringDialogContentConvertTimeSuccessStringConvertGameName = contentText.getResources().getString(com.tencent.start.AppResources.ColorIds.dialogContentConvertTimeSuccess, convertGameNameGet);
      }
      if ((dirtyFlags & 0x32L) != 0) {

        if (viewModel != null) {
          // read viewModel.goToConvertVipTimeCmd
          goToConvertVipTimeCmd = viewModel.getGoToConvertVipTimeCmd();
        }
        updateRegistration(1, goToConvertVipTimeCmd);


        if (goToConvertVipTimeCmd != null) {
          // read viewModel.goToConvertVipTimeCmd.get()
          goToConvertVipTimeCmdGet = goToConvertVipTimeCmd.get();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (viewModel != null) {
          // read viewModel.quitCommand
          quitCmd = viewModel.getQuitCommand();
        }
        // Local id 2 must match case 2 in onFieldChange for quit-command changes to reach bit 0x4.
        updateRegistration(2, quitCmd);


        if (quitCmd != null) {
          // read viewModel.quitCommand.get()
          quitCmdGet = quitCmd.get();
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {

        if (viewModel != null) {
          // read viewModel.buyGameTimeCmd
          buyGameTimeCmd = viewModel.getBuyGameTimeCmd();
        }
        updateRegistration(3, buyGameTimeCmd);


        if (buyGameTimeCmd != null) {
          // read viewModel.buyGameTimeCmd.get()
          buyGameTimeCmdGet = buyGameTimeCmd.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x38L) != 0) {

      // The confirm button runs the buy-game-time command, the cancel button the convert-VIP-time
      // command, and the close button the quit command.
      BindingAdapters.setClickCommand(this.confirmButton, buyGameTimeCmdGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      BindingAdapters.setClickCommand(this.cancelButton, goToConvertVipTimeCmdGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      BindingAdapters.setClickCommand(this.closeButton, quitCmdGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      // The content text is written only when 0x31 matched, which is exactly when its string was
      // rebuilt above.
      TextViewBindingAdapter2.bindSpannedText(this.contentText, contentTextAndroidStringDialogContentConvertTimeSuccessStringConvertGameName);
    }
  }
}
