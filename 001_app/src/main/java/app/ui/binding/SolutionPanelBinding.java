/*
 * Binds a SolutionAdminViewModel to a panel with three buttons and a RecyclerView. setItem and
 * five observable callbacks each set one bit of mDirtyFlags. executeBindings snapshots and clears
 * those bits and re-reads only the view-model properties whose bits are set. It re-registers
 * listeners on them through updateRegistration, then pushes click commands, visibility and the
 * list adapter onto the views. Local field ids 0 to 4 used in updateRegistration must match the
 * cases in onFieldChange and the count of 5 given to the parent constructor.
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
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.R;
import com.tencent.start.BR;

import app.binding.BindingAdapters;
import app.binding.BindingCommand;
import app.game2.EditMyControlTemplateItem;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import app.obnodex.home.SolutionAdminViewModel;

@SuppressWarnings("NullableProblems")
public class SolutionPanelBinding extends MenuDialogBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These IDs fill slots 5 to 9. Slots 0 to 4 (the root, the list and the three buttons) are
    // found from layout tags, for ten slots in all.
    sViewsWithIds.put(R.id.closeButton, 5);
    sViewsWithIds.put(R.id.desc, 6);
    sViewsWithIds.put(R.id.descPop, 7);
    sViewsWithIds.put(R.id.tvPop, 8);
    sViewsWithIds.put(R.id.contentGroup, 9);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final RecyclerView mboundView1;

  public SolutionPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public SolutionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the number of observables this binding watches. Slots reach MenuDialogBinding out
    // of numeric order (7 before 5, 9 before 6), so the argument order must follow the parent's
    // parameter list rather than the slot numbers.
    super(bindingComponent, root, 5
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[9]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        );
    this.btnFirst.setTag(null);
    this.btnSecond.setTag(null);
    this.btnThird.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RecyclerView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is the invalidate-all bit. Every block's mask includes it, so the first pass and
        // any later invalidateAll refresh all five properties.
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
    if (BR.viewModel == variableId) {
      setItem((SolutionAdminViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SolutionAdminViewModel ViewModel) {
    this.item = ViewModel;
    synchronized(this) {
      // 0x20 marks a new view model. Like 0x40, it appears in every mask, so replacing the model
      // re-reads and re-registers all five properties.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Runs when a registered observable changes, and the local field id picks which property bit
    // to set. An unknown id returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onEditNameCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 1 :
        return onReturnCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 2 :
        return onShowDeleteChanged((ObservableField<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onDeleteCommandChanged((ObservableField<BindingCommand>) object, fieldId);
      case 4 :
        return onItemsChanged((ObservableArrayList<EditMyControlTemplateItem>) object, fieldId);
    }
    return false;
  }
  public final boolean onEditNameCommandChanged(ObservableField<BindingCommand> ViewModelEditSolutionNameCommand, int fieldId) {
    // Only the whole-object notification BR._all sets bit 0x1 and returns true, which makes the
    // binding request a rebind. Other property ids are ignored. The four handlers below follow the
    // same pattern with bits 0x2 to 0x10.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onReturnCommandChanged(ObservableField<BindingCommand> ViewModelReturnBackSolutionCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onShowDeleteChanged(ObservableField<java.lang.Boolean> ViewModelShowDeleteBtn, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onDeleteCommandChanged(ObservableField<BindingCommand> ViewModelDeleteSolutionCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onItemsChanged(ObservableArrayList<EditMyControlTemplateItem> ViewModelMySolutionItems, int fieldId) {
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
    // The flags are copied and cleared under the lock. A change arriving while views are being
    // updated then sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<BindingCommand> viewModelReturnCommand = null;
    BindingCommand viewModelDeleteSolutionCommandGet = null;
    BindingCommand viewModelEditNameCommandGet = null;
    ObservableField<BindingCommand> viewModelEditNameCommand = null;
    java.lang.Boolean viewModelShowDeleteGet = null;
    ObservableArrayList<EditMyControlTemplateItem> viewModelItems = null;
    ObservableField<java.lang.Boolean> viewModelShowDelete = null;
    BindingCommand viewModelReturnCommandGet = null;
    SolutionAdminViewModel viewModel = item;
    ObservableField<BindingCommand> viewModelDeleteSolutionCommand = null;
    ItemBinding viewModelItemBinding = null;

    // Mask 0x61 is 0x40 | 0x20 | 0x1: the block runs when everything is invalid, the model
    // changed, or the edit-name field changed. For example, a show-delete change sets only 0x4, so
    // only the 0x64 blocks run and only btnThird's visibility is updated.
    if ((dirtyFlags & 0x61L) != 0) {


        if (viewModel != null) {
          viewModelEditNameCommand = viewModel.getNameText();
        }
        // updateRegistration moves the listener for field 0 to the current observable. A null
        // value, as with a null model, drops the listener, and btnFirst then receives a null
        // command.
        updateRegistration(0, viewModelEditNameCommand);


        if (viewModelEditNameCommand != null) {
          viewModelEditNameCommandGet = viewModelEditNameCommand.get();
        }
    }
    if ((dirtyFlags & 0x62L) != 0) {

        if (viewModel != null) {
          viewModelReturnCommand = viewModel.getSubtitleText();
        }
        updateRegistration(1, viewModelReturnCommand);


        if (viewModelReturnCommand != null) {
          viewModelReturnCommandGet = viewModelReturnCommand.get();
        }
    }
    if ((dirtyFlags & 0x64L) != 0) {

        if (viewModel != null) {
          viewModelShowDelete = viewModel.getLoading();
        }
        updateRegistration(2, viewModelShowDelete);


        if (viewModelShowDelete != null) {
          viewModelShowDeleteGet = viewModelShowDelete.get();
        }
    }
    if ((dirtyFlags & 0x68L) != 0) {

        if (viewModel != null) {
          viewModelDeleteSolutionCommand = viewModel.getStatusText();
        }
        updateRegistration(3, viewModelDeleteSolutionCommand);


        if (viewModelDeleteSolutionCommand != null) {
          viewModelDeleteSolutionCommandGet = viewModelDeleteSolutionCommand.get();
        }
    }
    // Both the item binding and the list are read here, but only the list is registered. A list
    // change therefore reruns this block, while a new item binding is picked up only on a model
    // change or an invalidate-all.
    if ((dirtyFlags & 0x70L) != 0) {

        if (viewModel != null) {
          viewModelItemBinding = viewModel.getItemBinding();
          viewModelItems = viewModel.getItems();
        }
        updateRegistration(4, viewModelItems);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        BindingAdapters.setClickCommand(this.btnFirst, viewModelEditNameCommandGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        BindingAdapters.setClickCommand(this.btnSecond, viewModelReturnCommandGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        // btnThird is written from two blocks: 0x64 sets its visibility and 0x68 sets its click
        // command. Either one can change without touching the other.
        BindingAdapters.setVisible(this.btnThird, viewModelShowDeleteGet);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        BindingAdapters.setClickCommand(this.btnThird, viewModelDeleteSolutionCommandGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelItemBinding, viewModelItems, null, null, null, null);
    }
  }
}
