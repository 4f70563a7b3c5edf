/*
 * Binds the time-run-out dialog to two variables, a DialogViewModel and a CouponManager, and
 * updates five views from seven observed values. Setting either variable, or a change in an
 * observed value, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and
 * clears the bits under a lock, reads only the values whose bits are set, re-registers their
 * listeners, and applies text, click commands and tip visibility. Bits 0x2 to 0x40 belong to
 * view-model fields, 0x1 to the coupon count, 0x80 and 0x100 to the two variables and 0x200 to a
 * full invalidation. A new coupon manager therefore never re-reads view-model fields, and a new
 * view model never re-reads the count.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.start.BR;
import com.tencent.start.business.view.OperateTipsView;

import app.coupon2.CouponManager;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.DialogViewModel;

public class TimeRunOutDialogBinding extends QueuePageBinding {
  /**
   * Both this and sViewsWithIds are null, so mapBindings gets no included layouts and no id-only
   * views, and the array holds only the six tagged views.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final OperateTipsView tipsView;

  @NonNull
  public final TextView titleText;

  /**
   * setQueueViewModel assigns this and also sets bit 0x80; writing the public field directly
   * schedules no rebind.
   */
  @Nullable
  public DialogViewModel queueViewModel;

  /**
   * setQueueState assigns this together with bit 0x100; a direct write marks nothing dirty.
   */
  @Nullable
  public CouponManager queueState;

  /**
   * -1 until the constructor's invalidateAll replaces it with 0x200.
   */
  public long mDirtyFlags = -1L;

  public TimeRunOutDialogBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the number of views mapBindings collects, read as indices 0 to 5 in the next
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
      sViewsWithIds));
  }

  public TimeRunOutDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the number of observable slots, local field ids 0 to 6 used by onFieldChange and
    // updateRegistration. It is counted separately from the six views.
    super(bindingComponent, root, 7
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.closeButton = (Button) bindings[2];
    // closeButton is given the literal tag "error_close", while the other five views have their
    // mapping tags cleared to null.
    this.closeButton.setTag("error_close");
    this.firstButton = (Button) bindings[3];
    this.firstButton.setTag(null);
    this.secondButton = (Button) bindings[4];
    this.secondButton.setTag(null);
    this.tipsView = (OperateTipsView) bindings[5];
    this.tipsView.setTag(null);
    setRootTag(root);
    // Runs after every view field is assigned, so the first pass can reach all of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits with 0x200, which every mask in executeBindings contains, so the
        // next pass refreshes every bound view.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any remaining bit, including the 0x200 set by the constructor, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Accepts only viewModel and couponManager; any other id returns false and nothing is
      // stored.
      if (BR.viewModel == variableId) {
          setQueueViewModel((DialogViewModel) variable);
      }
      else if (BR.couponManager == variableId) {
          setQueueState((CouponManager) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setQueueViewModel(@Nullable DialogViewModel ViewModel) {
    this.queueViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x80 is in every view-model mask (0x282 through 0x2c0) but not in 0x301, so only the
        // view-model-driven views refresh.
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setQueueState(@Nullable CouponManager CouponManager) {
    this.queueState = CouponManager;
    synchronized(this) {
        // Bit 0x100 appears only in mask 0x301, so only the coupon count and the tip visibility
        // are recomputed.
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.couponManager);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids match the updateRegistration calls: 0 coupon count, 1 welfare command, 2 vip
    // command, 3 and 4 the two button texts, 5 title text, 6 quit command.
    switch (localFieldId) {
      case 0 :
        return onChangeQueueStateValidCouponCount((ObservableInt) object, fieldId);
      case 1 :
        return onChangeQueueViewModelWelfareCommand((ObservableField<BindingCommand>) object, fieldId);
      case 2 :
        return onChangeQueueViewModelVipCommand((ObservableField<BindingCommand>) object, fieldId);
      case 3 :
        return onChangeQueueViewModelFirstButtonText((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeQueueViewModelSecondButtonText((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeQueueViewModelText((ObservableField<String>) object, fieldId);
      case 6 :
        return onChangeQueueViewModelQuitCommand((ObservableField<BindingCommand>) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeQueueStateValidCouponCount(ObservableInt CouponManagerCouponSize, int fieldId) {
    // Only a whole-value notification (BR._all) marks the slot dirty; other property ids are
    // ignored and reported unhandled. Every handler below keeps this rule with its own bit.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeQueueViewModelWelfareCommand(ObservableField<BindingCommand> ViewModelTimeRunOutWelfareCommand, int fieldId) {
    // Bit 0x2 selects the 0x282 group, which re-reads the welfare command for firstButton.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeQueueViewModelVipCommand(ObservableField<BindingCommand> ViewModelTimeRunOutVipCommand, int fieldId) {
    // Bit 0x4 selects the 0x284 group feeding secondButton's click command.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeQueueViewModelFirstButtonText(ObservableField<String> ViewModelGameTimeRunOutFirstButtonText, int fieldId) {
    // Bit 0x8 re-reads the first button's text.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeQueueViewModelSecondButtonText(ObservableField<String> ViewModelGameTimeRunOutSecondButtonText, int fieldId) {
    // Bit 0x10 re-reads the second button's text.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeQueueViewModelText(ObservableField<String> ViewModelGameTimeRunOutText, int fieldId) {
    // Bit 0x20 re-reads the text shown in titleText.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeQueueViewModelQuitCommand(ObservableField<BindingCommand> ViewModelQuitCommand, int fieldId) {
    // Bit 0x40 re-reads the quit command that closeButton uses.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets changes that arrive during the pass set new bits
      // for the next one rather than vanish.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<BindingCommand> QueueViewModelWelfareCommand = null;
    BindingCommand QueueViewModelWelfareCommandGet = null;
    // Both variables are read once into locals, so one pass works on a single model and manager
    // even if the setters run concurrently.
    DialogViewModel QueueViewModel = queueViewModel;
    androidx.databinding.ObservableField<BindingCommand> QueueViewModelVipCommand = null;
    BindingCommand QueueViewModelVipCommandGet = null;
    androidx.databinding.ObservableField<java.lang.String> QueueViewModelFirstButtonText = null;
    androidx.databinding.ObservableField<java.lang.String> QueueViewModelSecondButtonText = null;
    androidx.databinding.ObservableField<java.lang.String> QueueViewModelText = null;
    java.lang.String QueueViewModelTextGet = null;
    androidx.databinding.ObservableField<BindingCommand> QueueViewModelQuitCommand = null;
    BindingCommand QueueViewModelQuitCommandGet = null;
    androidx.databinding.ObservableInt QueueStateValidCouponCount = null;
    CouponManager QueueState = queueState;
    java.lang.String javaLangStringQueueViewModelFirstButtonTextGet = null;
    int QueueStateValidCouponCountInt0 = 0;
    java.lang.String javaLangStringQueueViewModelSecondButtonTextGet = null;
    boolean QueueStateValidCouponCountInt0Boolean = false;

    // 0x2fe is 0x200, 0x80 and the six view-model bits 0x2 to 0x40. Bits 0x1 and 0x100 fall
    // outside it, so coupon-only changes skip every view-model read.
    if ((dirtyFlags & 0x2feL) != 0) {


      // 0x282 is welfare bit 0x2, model bit 0x80 and full bit 0x200. Example: flags 0x4, from a
      // vip command change, match only 0x284, so only secondButton's command is reapplied.
      if ((dirtyFlags & 0x282L) != 0) {
            if (QueueViewModel != null) {
              // read QueueViewModel.timeRunOutWelfareCommand
              QueueViewModelWelfareCommand = QueueViewModel.getTimeRunOutWelfareCommand();
            }
            // Registered even with null, so slot 1 follows the current model's field and a
            // listener on a replaced model's field goes away; the other slots below work the same
            // way.
            updateRegistration(1, QueueViewModelWelfareCommand);
            if (QueueViewModelWelfareCommand != null) {
              // read QueueViewModel.timeRunOutWelfareCommand.get()
              QueueViewModelWelfareCommandGet = QueueViewModelWelfareCommand.get();
            }
      }
      if ((dirtyFlags & 0x284L) != 0) {
            if (QueueViewModel != null) {
              // read QueueViewModel.timeRunOutVipCommand
              QueueViewModelVipCommand = QueueViewModel.getTimeRunOutVipCommand();
            }
            // Slot 2 tracks the vip command field of the current model.
            updateRegistration(2, QueueViewModelVipCommand);
            if (QueueViewModelVipCommand != null) {
              // read QueueViewModel.timeRunOutVipCommand.get()
              QueueViewModelVipCommandGet = QueueViewModelVipCommand.get();
            }
      }
      if ((dirtyFlags & 0x288L) != 0) {
            if (QueueViewModel != null) {
              // read QueueViewModel.gameTimeRunOutFirstButtonText
              QueueViewModelFirstButtonText = QueueViewModel.getGameTimeRunOutFirstButtonText();
            }
            // Slot 3 tracks the first button's text field.
            updateRegistration(3, QueueViewModelFirstButtonText);
            if (QueueViewModelFirstButtonText != null) {
              // read QueueViewModel.gameTimeRunOutFirstButtonText.get()
              javaLangStringQueueViewModelFirstButtonTextGet = QueueViewModelFirstButtonText.get();
            }
      }
      if ((dirtyFlags & 0x290L) != 0) {
            if (QueueViewModel != null) {
              // read QueueViewModel.gameTimeRunOutSecondButtonText
              QueueViewModelSecondButtonText = QueueViewModel.getGameTimeRunOutSecondButtonText();
            }
            // Slot 4 tracks the second button's text field.
            updateRegistration(4, QueueViewModelSecondButtonText);
            if (QueueViewModelSecondButtonText != null) {
              // read QueueViewModel.gameTimeRunOutSecondButtonText.get()
              javaLangStringQueueViewModelSecondButtonTextGet = QueueViewModelSecondButtonText.get();
            }
      }
      if ((dirtyFlags & 0x2a0L) != 0) {
            if (QueueViewModel != null) {
              // read QueueViewModel.gameTimeRunOutText
              QueueViewModelText = QueueViewModel.getGameTimeRunOutText();
            }
            // Slot 5 tracks the field shown as the title.
            updateRegistration(5, QueueViewModelText);
            if (QueueViewModelText != null) {
              // read QueueViewModel.gameTimeRunOutText.get()
              QueueViewModelTextGet = QueueViewModelText.get();
            }
      }
      if ((dirtyFlags & 0x2c0L) != 0) {
            if (QueueViewModel != null) {
              // read QueueViewModel.quitCommand
              QueueViewModelQuitCommand = QueueViewModel.getQuitCommand();
            }
            // Slot 6 tracks the quit command field.
            updateRegistration(6, QueueViewModelQuitCommand);
            if (QueueViewModelQuitCommand != null) {
              // read QueueViewModel.quitCommand.get()
              QueueViewModelQuitCommandGet = QueueViewModelQuitCommand.get();
            }
      }
    }
    // 0x301 is coupon bit 0x1, manager bit 0x100 and full bit 0x200. This group sits outside the
    // 0x2fe block, so it runs independently of view-model changes.
    if ((dirtyFlags & 0x301L) != 0) {

        if (QueueState != null) {
          // read QueueState.validCouponCount
          QueueStateValidCouponCount = QueueState.getValidCouponCount();
        }
        // Slot 0 is re-pointed to the current manager's count, or cleared when there is none.
        updateRegistration(0, QueueStateValidCouponCount);


        // With no manager or no ObservableInt the count keeps its default 0. The check below then
        // yields false; a count of 3 yields true, and a count of 0 or below yields false.
        if (QueueStateValidCouponCount != null) {
          // read QueueState.validCouponCount.get()
          QueueStateValidCouponCountInt0 = QueueStateValidCouponCount.get();
        }


        // read QueueState.validCouponCount.get() > 0
        QueueStateValidCouponCountInt0Boolean = (QueueStateValidCouponCountInt0) > (0);
    }

    if ((dirtyFlags & 0x282L) != 0) {
        // firstButton gets the welfare command and, below, the first-button text; secondButton
        // gets the vip command and the second-button text.
        BindingAdapters.setClickCommand(this.firstButton, QueueViewModelWelfareCommandGet);
    }
    if ((dirtyFlags & 0x284L) != 0) {
        BindingAdapters.setClickCommand(this.secondButton, QueueViewModelVipCommandGet);
    }
    if ((dirtyFlags & 0x288L) != 0) {
        TextViewBindingAdapter.setText(this.firstButton, javaLangStringQueueViewModelFirstButtonTextGet);
    }
    if ((dirtyFlags & 0x290L) != 0) {
        TextViewBindingAdapter.setText(this.secondButton, javaLangStringQueueViewModelSecondButtonTextGet);
    }
    if ((dirtyFlags & 0x2a0L) != 0) {
        // titleText shows the value of the model's time-run-out text field, null when the model or
        // field is missing.
        TextViewBindingAdapter.setText(this.titleText, QueueViewModelTextGet);
    }
    if ((dirtyFlags & 0x2c0L) != 0) {
        // closeButton receives the quit command.
        BindingAdapters.setClickCommand(this.closeButton, QueueViewModelQuitCommandGet);
    }
    if ((dirtyFlags & 0x301L) != 0) {
        // tipsView gets the count > 0 result, which is false whenever no manager is set.
        BindingAdapters.setVisibleOrGone(this.tipsView, QueueStateValidCouponCountInt0Boolean);
    }
  }
}
