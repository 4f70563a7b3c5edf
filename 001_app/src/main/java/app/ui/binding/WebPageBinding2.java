/*
 * Binds a RetryStateViewModel to a web page screen made of a web view, a loading indicator with
 * text, an error text with a reload button, and a login button with tips text. Each of the view
 * model's seven observables gets a listener slot and a dirty bit. A change only sets its bit and
 * asks for a rebind. executeBindings later re-reads just the observables whose bits are set and
 * pushes the values to the views through BindingAdapters. Setting a new view model, or
 * invalidateAll, marks every part, so all seven slots are re-registered.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.RetryStateViewModel;
import com.tencent.start.BR;
import com.tencent.start.R;
import com.tencent.start.common.view.StartWebView;

public class WebPageBinding2 extends WelfareBinding {
  /**
   * Null because the layout includes no nested layouts, so mapBindings has nothing to expand.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Root of the layout, captured from slot 0 of the bindings array.
   */
  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Text that shows and hides together with progressLoading, both driven by loadingVisible.
   */
  @NonNull
  public final TextView mboundView3;

  /**
   * Error text: its content comes from errorMsg and its visibility from errorVisible, shared with
   * btnReload.
   */
  @NonNull
  public final TextView mboundView5;

  // binding flag bits: 0-6 observable fields of the view model, 7 the view model, 8 full rebind
  public long dirtyFlags = -1L;

  static {
    sIncludes = null;
    // Holds views that are located by id instead of by tag.
    sViewsWithIds = new SparseIntArray();
    // notch_container_welfare is found by its id rather than by a binding tag, and it lands in
    // slot 8 of the bindings array.
    sViewsWithIds.put(R.id.notch_container_welfare, 8);
  }

  public WebPageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 9-slot array: slots 0 to 7 from the layout's binding tags, and slot 8
    // from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public WebPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the number of observable slots, matching cases 0 to 6 in onFieldChange. The six views
    // go to WelfareBinding's constructor.
    super(bindingComponent, root, 7
        , (Button) bindings[7]
        , (Button) bindings[4]
        , (View) bindings[8]
        , (ProgressBar) bindings[2]
        , (TextView) bindings[6]
        , (StartWebView) bindings[1]
        );
    // The binding tags were only needed by mapBindings to locate views; they are cleared once
    // every view is captured.
    this.btnLogin.setTag(null);
    this.btnReload.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.progressLoading.setTag(null);
    this.tvUnloginTips.setTag(null);
    this.webview.setTag(null);
    // Links the root to this binding so DataBindingUtil can find the binding from the view.
    setRootTag(root);
    // Schedules a first full pass even before any view model is set, so the views start from the
    // false and null defaults in executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned, not OR-ed: bit 8 alone matches every mask in executeBindings, so it forces a
        // complete rebind.
        dirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Only this binding's own bits count, since there are no included bindings to check.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is recognised; any other id returns false. A variable of the wrong type
    // throws ClassCastException in setViewModel's cast.
    if (BR.viewModel == variableId) {
      setViewModel((RetryStateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RetryStateViewModel ViewModel) {
    // 0x80 is part of every mask, so the next pass re-reads all seven observables from the new
    // model and moves each listener onto them.
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x80L;
    }
    // Lets anything observing this binding's viewModel property see the change before the rebind
    // runs.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 unLoginVisible, 1 errorMsg, 2
    // reloadCommand, 3 loginCommand, 4 loadingVisible, 5 errorVisible, 6 pageVisible. An unknown
    // slot returns false.
    switch (localFieldId) {
      case 0 :
        return onUnLoginVisibleChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onErrorMsgChanged((ObservableField<String>) object, fieldId);
      case 2 :
        return onReloadCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 3 :
        return onLoginCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 4 :
        return onLoadingVisibleChanged((ObservableBoolean) object, fieldId);
      case 5 :
        return onErrorVisibleChanged((ObservableBoolean) object, fieldId);
      case 6 :
        return onPageVisibleChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  public final boolean onUnLoginVisibleChanged(ObservableBoolean ViewModelUnLoginVisible, int fieldId) {
    // Observable fields report a change of their value as BR._all. Returning true makes the
    // framework request a rebind, and any other field id leaves the flags untouched.
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Same rule as the other handlers, marking bit 1 so only the error text is refreshed.
   */
  private boolean onErrorMsgChanged(ObservableField<String> ViewModelLoadErrorMsg, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onReloadCommandChanged(ObservableField<BindingCommand> ViewModelClickReloadCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onLoginCommandChanged(ObservableField<BindingCommand> ViewModelClickLoginCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onLoadingVisibleChanged(ObservableBoolean ViewModelLoadingVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onErrorVisibleChanged(ObservableBoolean ViewModelLoadErrorVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onPageVisibleChanged(ObservableBoolean ViewModelPageVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock. A change arriving while the views update
    // sets fresh bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // These defaults reach the views whenever the view model, or one of its observables, is null.
    boolean viewModelUnLoginVisibleGet = false;
    String viewModelErrorMsgGet = null;
    BindingCommand viewModelReloadCommandGet = null;
    BindingCommand viewModelLoginCommandGet = null;
    boolean viewModelLoadingVisibleGet = false;
    boolean viewModelErrorVisibleGet = false;
    boolean viewModelPageVisibleGet = false;
    RetryStateViewModel viewModel = this.viewModel;

    // 0x1ff covers all nine bits. Each inner mask is one field bit plus 0x180; for example, 0x181
    // is bit 0, bit 7 and bit 8.
    if ((dirtyFlags & 0x1ffL) != 0) {
        if ((dirtyFlags & 0x181L) != 0) {
            ObservableBoolean viewModelUnLoginVisible = null;
            if (viewModel != null) {
                // read viewModel.unLoginVisible
                viewModelUnLoginVisible = viewModel.getUnLoginVisible();
            }
            // Moves slot 0's listener to the current observable. With null, it only drops the old
            // listener, so a replaced model no longer triggers rebinds.
            updateRegistration(0, viewModelUnLoginVisible);
            if (viewModelUnLoginVisible != null) {
                // read viewModel.unLoginVisible.get()
                viewModelUnLoginVisibleGet = viewModelUnLoginVisible.get();
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ObservableField<String> viewModelErrorMsg = null;
            if (viewModel != null) {
                // read viewModel.errorMsg
                viewModelErrorMsg = viewModel.getErrorMsg();
            }
            updateRegistration(1, viewModelErrorMsg);
            if (viewModelErrorMsg != null) {
                // read viewModel.errorMsg.get()
                viewModelErrorMsgGet = viewModelErrorMsg.get();
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ObservableField<BindingCommand> viewModelReloadCommand = null;
            if (viewModel != null) {
                // read viewModel.reloadCommand
                viewModelReloadCommand = viewModel.getReloadCommand();
            }
            updateRegistration(2, viewModelReloadCommand);
            if (viewModelReloadCommand != null) {
                // read viewModel.reloadCommand.get()
                viewModelReloadCommandGet = viewModelReloadCommand.get();
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ObservableField<BindingCommand> viewModelLoginCommand = null;
            if (viewModel != null) {
                // read viewModel.loginCommand
                viewModelLoginCommand = viewModel.getLoginCommand();
            }
            updateRegistration(3, viewModelLoginCommand);
            if (viewModelLoginCommand != null) {
                // read viewModel.loginCommand.get()
                viewModelLoginCommandGet = viewModelLoginCommand.get();
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ObservableBoolean viewModelLoadingVisible = null;
            if (viewModel != null) {
                // read viewModel.loadingVisible
                viewModelLoadingVisible = viewModel.getLoadingVisible();
            }
            updateRegistration(4, viewModelLoadingVisible);
            if (viewModelLoadingVisible != null) {
                // read viewModel.loadingVisible.get()
                viewModelLoadingVisibleGet = viewModelLoadingVisible.get();
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ObservableBoolean viewModelErrorVisible = null;
            if (viewModel != null) {
                // read viewModel.errorVisible
                viewModelErrorVisible = viewModel.getErrorVisible();
            }
            updateRegistration(5, viewModelErrorVisible);
            if (viewModelErrorVisible != null) {
                // read viewModel.errorVisible.get()
                viewModelErrorVisibleGet = viewModelErrorVisible.get();
            }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ObservableBoolean viewModelPageVisible = null;
            if (viewModel != null) {
                // read viewModel.pageVisible
                viewModelPageVisible = viewModel.getPageVisible();
            }
            updateRegistration(6, viewModelPageVisible);
            if (viewModelPageVisible != null) {
                // read viewModel.pageVisible.get()
                viewModelPageVisibleGet = viewModelPageVisible.get();
            }
        }
    }
    // View updates reuse the same masks. If only loadingVisible changed, the flags are 0x10, so
    // only the 0x190 block runs and mboundView3 and progressLoading get the new value.
    if ((dirtyFlags & 0x188L) != 0) {
        BindingAdapters.onClickCommand(this.btnLogin, viewModelLoginCommandGet);
    }
    if ((dirtyFlags & 0x181L) != 0) {
        BindingAdapters.setVisible(this.btnLogin, viewModelUnLoginVisibleGet);
        BindingAdapters.setVisible(this.tvUnloginTips, viewModelUnLoginVisibleGet);
    }
    if ((dirtyFlags & 0x184L) != 0) {
        BindingAdapters.onClickCommand(this.btnReload, viewModelReloadCommandGet);
    }
    // btnReload and the error text always show or hide together, since both read errorVisible.
    if ((dirtyFlags & 0x1a0L) != 0) {
        BindingAdapters.setVisible(this.btnReload, viewModelErrorVisibleGet);
        BindingAdapters.setVisible(this.mboundView5, viewModelErrorVisibleGet);
    }
    if ((dirtyFlags & 0x190L) != 0) {
        BindingAdapters.setVisible(this.mboundView3, viewModelLoadingVisibleGet);
        BindingAdapters.setVisible(this.progressLoading, viewModelLoadingVisibleGet);
    }
    if ((dirtyFlags & 0x182L) != 0) {
        // Kept apart from the visibility block, so a new error message updates the text without
        // re-applying visibility.
        TextViewBindingAdapter.setText(this.mboundView5, viewModelErrorMsgGet);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
        // pageVisible drives the web view through its own adapter, setPageVisible, not setVisible.
        BindingAdapters.setPageVisible(this.webview, viewModelPageVisibleGet);
    }
  }
}
