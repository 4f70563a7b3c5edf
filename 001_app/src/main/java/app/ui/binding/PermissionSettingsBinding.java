/*
 * Binds a StreamViewModel to the permission-guide layout. Eight observables read from the view
 * model drive the visibility of two sections, the granted or not-granted label of three permission
 * texts, and the click commands of four views. Setting the view model, calling invalidateAll, or a
 * change in any registered observable sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose bits are
 * set. Bits 0x1 to 0x80 match local field ids 0 to 7, 0x100 marks a new view model and 0x200 a
 * full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.BR;
import com.tencent.start.R;
import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import viewmodel2.StreamViewModel;

/**
 * Concrete binding for PermissionGuideBinding; the parent's view fields are filled from the
 * bindings array passed to super.
 */
public class PermissionSettingsBinding extends PermissionGuideBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.permission_guide_logo, 7);
    sViewsWithIds.put(R.id.permission_guide_title, 8);
    sViewsWithIds.put(R.id.fl_left, 9);
    sViewsWithIds.put(R.id.fl_top, 10);
    sViewsWithIds.put(R.id.tv_micro_permission_desc, 11);
    sViewsWithIds.put(R.id.ic_micro_permission, 12);
    sViewsWithIds.put(R.id.fl_right, 13);
    sViewsWithIds.put(R.id.fl_bottom, 14);
    sViewsWithIds.put(R.id.tv_float_window_permission_desc, 15);
    sViewsWithIds.put(R.id.ic_float_window_permission, 16);
    sViewsWithIds.put(R.id.tv_storage_permission_desc, 17);
    sViewsWithIds.put(R.id.ic_storage_permission, 18);
    sViewsWithIds.put(R.id.permission_guide_btn_header, 19);
    sViewsWithIds.put(R.id.fl_btn_left, 20);
    sViewsWithIds.put(R.id.fl_btn_top, 21);
    sViewsWithIds.put(R.id.fl_btn_right, 22);
    sViewsWithIds.put(R.id.fl_btn_bottom, 23);
  }

  /**
   * Starts as all ones so hasPendingBindings reports true before the constructor calls
   * invalidateAll; every read and write is synchronized on this.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout storageLayout;

  @NonNull
  public final ConstraintLayout overlayLayout;

  public PermissionSettingsBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 24 is the size of the bindings array, one slot for each view index 0 to 23.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includes, sViewsWithIds));
  }

  public PermissionSettingsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 8 is the count of observable slots, matching local field ids 0 to 7 handled in
    // onFieldChange.
    super(bindingComponent, root, 8 , (android.widget.Button) bindings[1] ,(androidx.constraintlayout.widget.Guideline) bindings[9]
    ,(androidx.constraintlayout.widget.Guideline) bindings[19] ,(androidx.constraintlayout.widget.Guideline) bindings[14]
    ,(androidx.constraintlayout.widget.Guideline) bindings[10] ,(androidx.constraintlayout.widget.Guideline) bindings[20]
    ,(androidx.constraintlayout.widget.Guideline) bindings[15] ,(android.widget.ImageView) bindings[13]
    ,(android.widget.ImageView) bindings[23] ,(android.widget.ImageView) bindings[18] ,(android.view.View) bindings[7]
    ,(android.widget.TextView) bindings[11] ,(android.widget.TextView) bindings[21] ,(android.widget.TextView) bindings[16]
    ,(android.widget.TextView) bindings[12] ,(android.widget.TextView) bindings[22] ,(android.widget.TextView) bindings[17]
    ,(android.widget.TextView) bindings[2] ,(android.widget.TextView) bindings[6] ,(android.widget.TextView) bindings[4]
    ,(android.widget.TextView) bindings[8]
    );
    // Tag clearing runs after super returns, because btnBack and the three permission text views
    // are parent fields assigned there.
    this.btnBack.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.storageLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    this.storageLayout.setTag(null);
    this.overlayLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    this.overlayLayout.setTag(null);
    this.tvMicroPermission.setTag(null);
    this.tvOverlayPermission.setTag(null);
    this.tvStoragePermission.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 flags with 0x200, so the first executeBindings reads every
    // observable.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x200 alone suffices because every per-observable mask tested
        // in executeBindings includes it.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only BR.viewModel is known to this layout; any other id returns false and changes nothing. A
    // value for it that is not a StreamViewModel throws ClassCastException from the cast.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((StreamViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable StreamViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x100 is part of every per-observable mask, so a new view model makes the next pass
      // re-read and re-register all eight observables.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings; ids outside 0 to 7
    // fall through to false.
    switch (localFieldId) {
      case 0 :
        return onClickOverlayCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 1 :
        return onOverlayGrantedChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onOverlayVisibleChanged((ObservableBoolean) object, fieldId);
      case 3 :
        return onClickBackCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 4 :
        return onAudioRecordGrantedChanged((ObservableBoolean) object, fieldId);
      case 5 :
        return onStorageVisibleChanged((ObservableBoolean) object, fieldId);
      case 6 :
        return onClickPermissionSettingsCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 7 :
        return onStorageGrantedChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  public final boolean onClickOverlayCommandChanged(ObservableField<BindingCommand> ClickOverlayCommand, int fieldId) {
    // Only a BR._all notification marks the slot dirty; returning true tells the base class a
    // rebind is needed, while false leaves the binding alone.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onOverlayGrantedChanged(ObservableBoolean OverlayGranted, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onOverlayVisibleChanged(ObservableBoolean OverlayVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onClickBackCommandChanged(ObservableField<BindingCommand> ClickBackCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onAudioRecordGrantedChanged(ObservableBoolean AudioRecordGranted, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onStorageVisibleChanged(ObservableBoolean StorageVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onClickPermissionSettingsCommandChanged(ObservableField<BindingCommand> ClickPermissionSettingsCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  public final boolean onStorageGrantedChanged(ObservableBoolean StorageGranted, int fieldId) {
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
    // Flags are copied and zeroed under the lock, so a change arriving during the pass sets fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local; with a null view model every observable stays null, so the booleans
    // stay false and the commands null.
    StreamViewModel viewModel = this.mViewModel;
    ObservableField<BindingCommand> viewModelClickOverlayCommand = null;
    BindingCommand viewModelClickOverlayCommandGetValue = null;
    ObservableBoolean viewModelPermissionOverlayGranted = null;
    boolean viewModelPermissionOverlayGrantedGet = false;
    ObservableBoolean viewModelPermissionOverlayVisible = null;
    boolean viewModelPermissionOverlayVisibleGet = false;
    ObservableField<BindingCommand> viewModelClickBackCommand = null;
    BindingCommand viewModelClickBackCommandGetValue = null;
    ObservableBoolean viewModelPermissionAudioRecordGranted = null;
    boolean viewModelPermissionAudioRecordGrantedGet = false;
    ObservableBoolean viewModelPermissionStorageVisible = null;
    boolean viewModelPermissionStorageVisibleGet = false;
    ObservableField<BindingCommand> viewModelClickPermissionSettingsCommand = null;
    BindingCommand viewModelClickPermissionSettingsCommandGetValue = null;
    ObservableBoolean viewModelPermissionStorageGranted = null;
    boolean viewModelPermissionStorageGrantedGet = false;
    int grantedTextId = 0;
    int notGrantedTextId = 0;
    int audioRecordTextId = 0;
    int overlayTextId = 0;
    int storageTextId = 0;

    // 0x3ff covers the ten input bits; the derived bits 0x400 to 0x8000 are only added inside this
    // block.
    if ((dirtyFlags & 0x3ffL) != 0) {

        if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickOverlayCommand
                    viewModelClickOverlayCommand = viewModel.getConfirmCommand();
                }
                // Registers slot 0 on the current observable and drops any earlier one; passing
                // null unregisters it, so a replaced view model stops notifying through its old
                // field.
                updateRegistration(0, viewModelClickOverlayCommand);

                if (viewModelClickOverlayCommand != null) {
                    // read viewModel.clickOverlayCommand.get()
                    viewModelClickOverlayCommandGetValue = viewModelClickOverlayCommand.get();
                }
        }
        // getFullscreenFlag decides whether tvOverlayPermission shows the granted or the
        // not-granted string.
        if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.permissionOverlayGranted
                    viewModelPermissionOverlayGranted = viewModel.getFullscreenFlag();
                }
                updateRegistration(1, viewModelPermissionOverlayGranted);

                // get() is only called on a non-null observable, so a missing one leaves the value
                // false and selects the not-granted branch.
                if (viewModelPermissionOverlayGranted != null) {
                    // read viewModel.permissionOverlayGranted.get()
                    viewModelPermissionOverlayGrantedGet = viewModelPermissionOverlayGranted.get();
                }
            // the bits 0x400-0x8000 mark which of the granted / not granted texts is needed
            if((dirtyFlags & 0x302L) != 0) {
                // Example: with only 0x2 dirty and the flag true, dirtyFlags becomes 0x2002, which
                // matches 0xa800 below and loads the granted string; it does not match 0x5400, so
                // notGrantedTextId stays 0 and is never picked.
                if(viewModelPermissionOverlayGrantedGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // getSessionActive decides the visibility of overlayLayout.
        if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.permissionOverlayVisible
                    viewModelPermissionOverlayVisible = viewModel.getSessionActive();
                }
                updateRegistration(2, viewModelPermissionOverlayVisible);

                if (viewModelPermissionOverlayVisible != null) {
                    // read viewModel.permissionOverlayVisible.get()
                    viewModelPermissionOverlayVisibleGet = viewModelPermissionOverlayVisible.get();
                }
        }
        // getRetryCommand supplies the command bound to btnBack.
        if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickBackCommand
                    viewModelClickBackCommand = viewModel.getRetryCommand();
                }
                updateRegistration(3, viewModelClickBackCommand);

                if (viewModelClickBackCommand != null) {
                    // read viewModel.clickBackCommand.get()
                    viewModelClickBackCommandGetValue = viewModelClickBackCommand.get();
                }
        }
        // getConnectingFlag decides the label of tvMicroPermission, through derived bits 0x800 and
        // 0x400.
        if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read viewModel.permissionAudioRecordGranted
                    viewModelPermissionAudioRecordGranted = viewModel.getConnectingFlag();
                }
                updateRegistration(4, viewModelPermissionAudioRecordGranted);

                if (viewModelPermissionAudioRecordGranted != null) {
                    // read viewModel.permissionAudioRecordGranted.get()
                    viewModelPermissionAudioRecordGrantedGet = viewModelPermissionAudioRecordGranted.get();
                }
            if((dirtyFlags & 0x310L) != 0) {
                if(viewModelPermissionAudioRecordGrantedGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // getPausedFlag decides the visibility of storageLayout.
        if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.permissionStorageVisible
                    viewModelPermissionStorageVisible = viewModel.getPausedFlag();
                }
                updateRegistration(5, viewModelPermissionStorageVisible);

                if (viewModelPermissionStorageVisible != null) {
                    // read viewModel.permissionStorageVisible.get()
                    viewModelPermissionStorageVisibleGet = viewModelPermissionStorageVisible.get();
                }
        }
        // getCancelCommand supplies one command shared by tvMicroPermission and
        // tvStoragePermission.
        if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickPermissionSettingsCommand
                    viewModelClickPermissionSettingsCommand = viewModel.getCancelCommand();
                }
                updateRegistration(6, viewModelClickPermissionSettingsCommand);

                if (viewModelClickPermissionSettingsCommand != null) {
                    // read viewModel.clickPermissionSettingsCommand.get()
                    viewModelClickPermissionSettingsCommandGetValue = viewModelClickPermissionSettingsCommand.get();
                }
        }
        // getQueuedFlag decides the label of tvStoragePermission, through derived bits 0x8000 and
        // 0x4000.
        if ((dirtyFlags & 0x380L) != 0) {

                if (viewModel != null) {
                    // read viewModel.permissionStorageGranted
                    viewModelPermissionStorageGranted = viewModel.getQueuedFlag();
                }
                updateRegistration(7, viewModelPermissionStorageGranted);

                if (viewModelPermissionStorageGranted != null) {
                    // read viewModel.permissionStorageGranted.get()
                    viewModelPermissionStorageGrantedGet = viewModelPermissionStorageGranted.get();
                }
            if((dirtyFlags & 0x380L) != 0) {
                if(viewModelPermissionStorageGrantedGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
    }
        // 0xa800 joins the three granted bits and 0x5400 the three not-granted bits, so each
        // string id is loaded only when some dirty label needs it.
        if ((dirtyFlags & 0xa800L) != 0) {
                grantedTextId = R.string.connect_label_already_authorized;
        }
        if ((dirtyFlags & 0x5400L) != 0) {
                notGrantedTextId = R.string.connect_label_authorize_reg_start;
        }
        if ((dirtyFlags & 0x310L) != 0) {
                // The ternary takes the same branch that set the derived bit above, so the id it
                // returns has been loaded rather than left at 0.
                audioRecordTextId = ((viewModelPermissionAudioRecordGrantedGet) ? (grantedTextId) : (notGrantedTextId));
        }
        if ((dirtyFlags & 0x302L) != 0) {
                // Example: overlay not granted with 0x302 dirty sets 0x1000, which matches 0x5400,
                // so overlayTextId becomes connect_label_authorize_reg_start.
                overlayTextId = ((viewModelPermissionOverlayGrantedGet) ? (grantedTextId) : (notGrantedTextId));
        }
        if ((dirtyFlags & 0x380L) != 0) {
                storageTextId = ((viewModelPermissionStorageGrantedGet) ? (grantedTextId) : (notGrantedTextId));
        }

    // Each view update below uses the same mask as the read that fed it, so views whose inputs did
    // not change keep their current state.
    if ((dirtyFlags & 0x308L) != 0) {
        BindingAdapters.setClickCommand(this.btnBack, viewModelClickBackCommandGetValue);
    }
    if ((dirtyFlags & 0x320L) != 0) {
        // The visibility decision itself is made inside BindingAdapters.setVisibleOrGone from the
        // boolean read above.
        BindingAdapters.setVisibleOrGone(this.storageLayout, viewModelPermissionStorageVisibleGet);
    }
    if ((dirtyFlags & 0x304L) != 0) {
        BindingAdapters.setVisibleOrGone(this.overlayLayout, viewModelPermissionOverlayVisibleGet);
    }
    if ((dirtyFlags & 0x310L) != 0) {
        // setText is given a string resource id, not text.
        this.tvMicroPermission.setText(audioRecordTextId);
    }
    if ((dirtyFlags & 0x340L) != 0) {
        // Both text views get the same command object, so a click on either runs the same action.
        BindingAdapters.setClickCommand(this.tvMicroPermission, viewModelClickPermissionSettingsCommandGetValue);
        BindingAdapters.setClickCommand(this.tvStoragePermission, viewModelClickPermissionSettingsCommandGetValue);
    }
    if ((dirtyFlags & 0x302L) != 0) {
        this.tvOverlayPermission.setText(overlayTextId);
    }
    if ((dirtyFlags & 0x301L) != 0) {
        // The overlay text view takes its command from getConfirmCommand, separate from the
        // command on the other two texts.
        BindingAdapters.setClickCommand(this.tvOverlayPermission, viewModelClickOverlayCommandGetValue);
    }
    if ((dirtyFlags & 0x380L) != 0) {
        this.tvStoragePermission.setText(storageTextId);
    }
  }
}
