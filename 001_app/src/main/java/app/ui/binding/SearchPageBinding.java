/*
 * Binds the search page layout to a SearchViewModel. The views are collected once through
 * mapBindings, and each observable the model exposes is tracked as a numbered local field. A
 * change to an observable, to the model or to the whole binding sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the object lock,
 * re-reads only the observables whose bits are set, re-registers their listeners and pushes the
 * values to the views. The included search history binding shares invalidation, pending checks,
 * lifecycle owner and execution with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.start.AppResources;
import com.tencent.start.BR;
import app.binding.BindingCommand;
import app.binding.BindingAdapters;
import app.binding.ImageViewBindingAdapter2;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import viewmodel2.SearchViewModel;

public class SearchPageBinding extends GameSearchBinding {
  /**
   * Fifteen slots cover every view mapBindings fills, indexes 0 to 14.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The view in slot 5 contains the include of the search history layout, whose binding is
    // placed in slot 10.
    sIncludes.setIncludes(5, new String[]{"layout_search_history"}, new int[]{10}, new int[]{AppResources.LayoutIds.LAYOUT_SEARCH_HISTORY});
    // Views that carry an id but no binding expression are mapped to slots 11 to 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.SEARCH_PAGE_SPACER, 11);
    sViewsWithIds.put(AppResources.ViewIds.SEARCH_PAGE_PANEL, 12);
    sViewsWithIds.put(AppResources.ViewIds.SEARCH_PAGE_ICON, 13);
    sViewsWithIds.put(AppResources.ViewIds.SEARCH_PAGE_LABEL, 14);
  }

  /**
   * These containers are kept here because they take part in bindings but are not passed to the
   * superclass constructor.
   */
  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final ConstraintLayout mboundView5;

  @NonNull
  public final ConstraintLayout mboundView7;

  public SearchPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns the views by slot, so the second constructor only
    // has to cast them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public SearchPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 11 is the local field count, matching observable ids 0 to 10 in onFieldChange. Each slot
    // is cast to the type the superclass expects, so a layout change that alters a view's type
    // fails here with a ClassCastException.
    super(bindingComponent, root, 11
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.EditText) bindings[4]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[11]
        , (SearchHistoryBinding) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        );
    // The tags are cleared once the views have been located through them.
    this.back.setTag(null);
    this.etSearch.setTag(null);
    this.ivSearchDel.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
    this.mboundView7.setTag(null);
    // Registers the included binding as a child, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.searchHistoryLayout);
    this.searchResult.setTag(null);
    this.tvGetAllGames.setTag(null);
    this.tvGetTaitan.setTag(null);
    this.tvSearch.setTag(null);
    setRootTag(root);
    // Schedules the first full pass; until it runs, no view shows model data.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs. 0x1000 alone already satisfies every mask tested in
    // executeBindings, so earlier bits add nothing.
    synchronized(this) {
        mDirtyFlags = 0x1000L;
    }
    searchHistoryLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts too, so a caller waiting for settled views also
    // waits for the history section.
    if (searchHistoryLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is known here. Any other id returns false, and a value that is
    // not a SearchViewModel fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SearchViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x800 appears in every update mask, so a new model refreshes every view and moves
      // every listener to the new model's observables.
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so its lifecycle-aware observers follow the same
    // lifecycle as this one.
    searchHistoryLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each localFieldId is the id given to updateRegistration in executeBindings. Each handler
    // sets bit 1 shifted left by that id: id 3 sets 0x8 and id 10 sets 0x400. Unknown ids return
    // false and request nothing.
    switch (localFieldId) {
      case 0 :
        return onSearchHintChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onDeleteBtnVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onViewModelBackCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
      case 3 :
        return onSearchHistoryVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 4 :
        return onDeleteCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
      case 5 :
        return onViewItemsChanged((androidx.databinding.ObservableArrayList<Object>) object, fieldId);
      case 6 :
        return onSearchCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
      case 7 :
        return onVisitAllGameCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
      case 8 :
        return onSearchHistoryBindingChanged((SearchHistoryBinding) object, fieldId);
      case 9 :
        return onVisitTaiTanCommandChanged((androidx.databinding.ObservableField<BindingCommand>) object, fieldId);
      case 10 :
        return onDefaultPageVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }

  /**
   * Only a notification for BR._all marks the field dirty; one for a specific property id is
   * ignored and returns false, so no rebind follows. The handlers below follow the same rule, each
   * with its own bit.
   */
  public final boolean onSearchHintChanged(androidx.databinding.ObservableField<java.lang.String> viewModelSearchHint, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onDeleteBtnVisibleChanged(androidx.databinding.ObservableBoolean viewModelDeleteBtnVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onViewModelBackCommandChanged(androidx.databinding.ObservableField<BindingCommand> viewModelBackCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onDeleteCommandChanged(androidx.databinding.ObservableField<BindingCommand> viewModelDeleteCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  public final boolean onSearchHistoryVisibleChanged(androidx.databinding.ObservableBoolean viewModelSearchHistoryVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public final boolean onVisitAllGameCommandChanged(androidx.databinding.ObservableField<BindingCommand> viewModelVisitAllGameCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  public final boolean onSearchCommandChanged(androidx.databinding.ObservableField<BindingCommand> viewModelSearchCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  public final boolean onDefaultPageVisibleChanged(androidx.databinding.ObservableBoolean viewModelDefaultPageVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  public final boolean onViewItemsChanged(androidx.databinding.ObservableArrayList<Object> viewModelViewItems, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  public final boolean onVisitTaiTanCommandChanged(androidx.databinding.ObservableField<BindingCommand> viewModelVisitTaiTanCommand, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bit 0x100 is outside the 0x1eff read mask, so this alone re-reads no model values; the
   * included layout refreshes through executeBindingsOn instead.
   */
  public final boolean onSearchHistoryBindingChanged(SearchHistoryBinding searchHistoryLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear happen in one locked step, so a change arriving mid-pass sets a fresh bit
    // for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once into a local, so every block in this pass sees the same instance.
    SearchViewModel viewModel = this.viewModel;
    String viewModelSearchHintGet = null;
    boolean viewModelDeleteBtnVisibleGet = false;
    boolean viewModelSearchHistoryVisibleGet = false;
    boolean viewModelDefaultPageVisibleGet = false;
    boolean notViewModelDefaultPageVisibleGet = false;
    BindingCommand viewModelBackCommandGet = null;
    BindingCommand viewModelDeleteCommandGet = null;
    BindingCommand viewModelSearchCommandGet = null;
    BindingCommand viewModelVisitAllGameCommandGet = null;
    BindingCommand viewModelVisitTaiTanCommandGet = null;
    OnItemBind<Object> viewModelItemBinding = null;
    ObservableArrayList viewModelViewItems = null;

    // The outer mask is every bit except 0x100, so all model reads are skipped when only the
    // included binding changed.
    if ((dirtyFlags & 0x1effL) != 0) {
      // Each block's mask is its own bit plus 0x800 and 0x1000, so it runs on its own change, on a
      // new model or on a full invalidation.
      if ((dirtyFlags & 0x1801L) != 0) {
          ObservableField<String> viewModelSearchHint = null;
          // With no model the observable stays null. updateRegistration then drops the old
          // listener for id 0, and the hint falls back to null.
          if (viewModel != null) {
              viewModelSearchHint = viewModel.getSearchHint();
          }
          updateRegistration(0, viewModelSearchHint);
          if (viewModelSearchHint != null) {
              viewModelSearchHintGet = viewModelSearchHint.get();
          }
      }
      if ((dirtyFlags & 0x1802L) != 0) {
          ObservableBoolean viewModelDeleteBtnVisible = null;
          if (viewModel != null) {
              viewModelDeleteBtnVisible = viewModel.getIsDeleteBtnVisible();
          }
          updateRegistration(1, viewModelDeleteBtnVisible);
          if (viewModelDeleteBtnVisible != null) {
              viewModelDeleteBtnVisibleGet = viewModelDeleteBtnVisible.get();
          }
      }
      // The item binding is not observable, so it is re-read only alongside the list or the model.
      // The list is registered as id 5, so changes it reports mark bit 0x20.
      if ((dirtyFlags & 0x1820L) != 0) {
          if (viewModel != null) {
              viewModelItemBinding = viewModel.getItemBinding();
              viewModelViewItems = viewModel.getViewItems();
          }
          updateRegistration(5, viewModelViewItems);
      }
      if ((dirtyFlags & 0x1804L) != 0) {
          ObservableField<BindingCommand> viewModelBackCommand = null;
          if (viewModel != null) {
              viewModelBackCommand = viewModel.getBackCommand();
          }
          updateRegistration(2, viewModelBackCommand);
          if (viewModelBackCommand != null) {
              viewModelBackCommandGet = viewModelBackCommand.get();
          }
      }
      if ((dirtyFlags & 0x1808L) != 0) {
          ObservableBoolean viewModelSearchHistoryVisible = null;
          if (viewModel != null) {
              viewModelSearchHistoryVisible = viewModel.getIsSearchHistoryVisible();
          }
          updateRegistration(3, viewModelSearchHistoryVisible);
          if (viewModelSearchHistoryVisible != null) {
              viewModelSearchHistoryVisibleGet = viewModelSearchHistoryVisible.get();
          }
      }
      if ((dirtyFlags & 0x1810L) != 0) {
          ObservableField<BindingCommand> viewModelDeleteCommand = null;
          if (viewModel != null) {
              viewModelDeleteCommand = viewModel.getDeleteCommand();
          }
          updateRegistration(4, viewModelDeleteCommand);
          if (viewModelDeleteCommand != null) {
              viewModelDeleteCommandGet = viewModelDeleteCommand.get();
          }
      }
      if ((dirtyFlags & 0x1840L) != 0) {
          ObservableField<BindingCommand> viewModelSearchCommand = null;
          if (viewModel != null) {
              viewModelSearchCommand = viewModel.getSearchCommand();
          }
          updateRegistration(6, viewModelSearchCommand);
          if (viewModelSearchCommand != null) {
              viewModelSearchCommandGet = viewModelSearchCommand.get();
          }
      }
      if ((dirtyFlags & 0x1880L) != 0) {
          ObservableField<BindingCommand> viewModelVisitAllGameCommand = null;
          if (viewModel != null) {
              viewModelVisitAllGameCommand = viewModel.getVisitAllGameCommand();
          }
          updateRegistration(7, viewModelVisitAllGameCommand);
          if (viewModelVisitAllGameCommand != null) {
              viewModelVisitAllGameCommandGet = viewModelVisitAllGameCommand.get();
          }
      }
      if ((dirtyFlags & 0x1a00L) != 0) {
          ObservableField<BindingCommand> viewModelVisitTaiTanCommand = null;
          if (viewModel != null) {
              viewModelVisitTaiTanCommand = viewModel.getVisitTaiTanCommand();
          }
          updateRegistration(9, viewModelVisitTaiTanCommand);
          if (viewModelVisitTaiTanCommand != null) {
              viewModelVisitTaiTanCommandGet = viewModelVisitTaiTanCommand.get();
          }
      }
      // Example: with a null model the flag reads false, so mboundView5 is shown and mboundView7
      // is gone.
      if ((dirtyFlags & 0x1c00L) != 0) {
          ObservableBoolean viewModelDefaultPageVisible = null;
          if (viewModel != null) {
              viewModelDefaultPageVisible = viewModel.getDefaultPageVisible();
          }
          updateRegistration(10, viewModelDefaultPageVisible);
          if (viewModelDefaultPageVisible != null) {
              viewModelDefaultPageVisibleGet = viewModelDefaultPageVisible.get();
          }
          notViewModelDefaultPageVisibleGet = !viewModelDefaultPageVisibleGet;
      }
    }
    // Views are updated only for the bits that changed. For a lone delete-button visibility
    // change, dirtyFlags is 0x2 and only the 0x1802 test below passes.
    if ((dirtyFlags & 0x1804L) != 0) {
        BindingAdapters.setClickCommand(this.back, viewModelBackCommandGet);
    }
    if ((dirtyFlags & 0x1801L) != 0) {
        this.etSearch.setHint(viewModelSearchHintGet);
    }
    if ((dirtyFlags & 0x1810L) != 0) {
        ImageViewBindingAdapter2.bindClickCommand(this.ivSearchDel, viewModelDeleteCommandGet);
    }
    if ((dirtyFlags & 0x1802L) != 0) {
        BindingAdapters.setVisibleOrGone(this.ivSearchDel, viewModelDeleteBtnVisibleGet);
    }
    if ((dirtyFlags & 0x1c00L) != 0) {
        // the panel at bindings[5] shows only while the default page is hidden
        BindingAdapters.setVisibleOrGone(this.mboundView5, notViewModelDefaultPageVisibleGet);
        // Driven by the same flag as mboundView5 with the opposite value, so exactly one of the
        // two containers is shown.
        BindingAdapters.setVisibleOrGone(this.mboundView7, viewModelDefaultPageVisibleGet);
    }
    if ((dirtyFlags & 0x1808L) != 0) {
        // Visibility is applied to the included layout's root view, because the history section is
        // a separate binding.
        BindingAdapters.setVisibleOrGone(this.searchHistoryLayout.getRoot(), viewModelSearchHistoryVisibleGet);
    }
    if ((dirtyFlags & 0x1820L) != 0) {
        // The adapter is rebuilt from the current item binding and list; the remaining null
        // arguments are passed unset.
        BindingRecyclerViewAdapters.setAdapter(this.searchResult, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelViewItems, null, null, null, null);
    }
    if ((dirtyFlags & 0x1880L) != 0) {
        BindingAdapters.setClickCommand(this.tvGetAllGames, viewModelVisitAllGameCommandGet);
    }
    if ((dirtyFlags & 0x1a00L) != 0) {
        BindingAdapters.setClickCommand(this.tvGetTaitan, viewModelVisitTaiTanCommandGet);
    }
    if ((dirtyFlags & 0x1840L) != 0) {
        BindingAdapters.setClickCommand(this.tvSearch, viewModelSearchCommandGet);
    }
    // Runs on every pass, after this binding's own updates, so the included history binding
    // applies its pending changes in the same pass.
    executeBindingsOn(searchHistoryLayout);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x1000.
   * Every method here reads or writes it under synchronized(this).
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
