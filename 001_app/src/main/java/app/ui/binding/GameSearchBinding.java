/*
 * Holds the view references of the game search layout plus a bindable SearchViewModel, and offers
 * static helpers that inflate the layout or attach to an existing view of it. The class is
 * abstract: a concrete subclass must supply setViewModel and the binding logic, and these helpers
 * return that subclass as this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.R;

import viewmodel2.SearchViewModel;

public abstract class GameSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSearchDel;

  @NonNull
  public final ConstraintLayout back;

  @NonNull
  public final View notchContainer;

  /**
   * The search history area is held as a nested binding object rather than a plain view, so its
   * own views are reached through it.
   */
  @NonNull
  public final SearchHistoryBinding searchHistoryLayout;

  @NonNull
  public final RecyclerView searchResult;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGetAllGames;

  @NonNull
  public final TextView tvGetTaitan;

  @NonNull
  public final TextView tvSearch;

  /**
   * Marked bindable; it is written by the concrete setViewModel and only returned by getViewModel.
   */
  @Bindable
  public SearchViewModel viewModel;

  /**
   * Stores the views supplied by the concrete binding; _localFieldCount is the number of
   * observable listener slots handed to ViewDataBinding.
   */
  public GameSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout back, EditText etSearch, ImageView ivImage, ImageView ivSearchDel,
      View notchContainer, SearchHistoryBinding searchHistoryLayout, RecyclerView searchResult,
      ConstraintLayout topContainer, TextView tvEmpty, TextView tvGetAllGames,
      TextView tvGetTaitan, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.etSearch = etSearch;
    this.ivImage = ivImage;
    this.ivSearchDel = ivSearchDel;
    this.notchContainer = notchContainer;
    this.searchHistoryLayout = searchHistoryLayout;
    this.searchResult = searchResult;
    this.topContainer = topContainer;
    this.tvEmpty = tvEmpty;
    this.tvGetAllGames = tvGetAllGames;
    this.tvGetTaitan = tvGetTaitan;
    this.tvSearch = tvSearch;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static GameSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component with no parent, delegating to the deprecated overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent and attachToParent through to the inflation, with the default binding
    // component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the game_search layout and casts the result. Here component lets a caller supply
    // its own binding component in place of the default.
    return (GameSearchBinding)ViewDataBinding.<GameSearchBinding>inflateInternal(inflater, R.layout.game_search, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static GameSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (GameSearchBinding)ViewDataBinding.<GameSearchBinding>inflateInternal(inflater, R.layout.game_search, null, false, component);
  }

  public static GameSearchBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from the game_search layout instead of inflating a new
    // one, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (GameSearchBinding)bind(component, view, R.layout.game_search);
  }
}
