/*
 * Declares the abstract binding for the solution item layout, holding four views and one bindable
 * MenuSolutionItem. Each static bind or inflate overload supplies DataBindingUtil's default
 * component when none is given. It then passes the layout id to ViewDataBinding and casts the
 * result back to this type. setItem is left abstract for the concrete binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;

import app.game2.MenuSolutionItem;

@SuppressWarnings("NullableProblems")
public abstract class SolutionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Public, and returned as is by getItem. Writing this field directly bypasses setItem.
   */
  @Bindable
  public MenuSolutionItem item;

  /**
   * Arguments fill the fields by position under other names: ivItemAdd goes to tvAdd, ivItemDivide
   * to divider, ivItemIcon to ivIcon and ivItemName to tvName.
   */
  public SolutionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivItemAdd, View ivItemDivide, ImageView ivItemIcon, TextView ivItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdd = ivItemAdd;
    this.divider = ivItemDivide;
    this.ivIcon = ivItemIcon;
    this.tvName = ivItemName;
  }

  public static SolutionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SolutionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return ((SolutionItemBinding)bind(component, view, R.layout.d_solution_item));
  }

  @NonNull
  public static SolutionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SolutionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // inflated view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SolutionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((SolutionItemBinding)inflateInternal(inflater, R.layout.d_solution_item, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static SolutionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((SolutionItemBinding)inflateInternal(inflater, R.layout.d_solution_item, null, false, component));
  }

  @Nullable
  public MenuSolutionItem getItem() {
    return this.item;
  }

  public abstract void setItem(@Nullable MenuSolutionItem item);
}
