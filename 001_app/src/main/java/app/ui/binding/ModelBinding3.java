/*
 * Declares the data binding for the model layout, which holds no view fields besides the root and
 * carries one bindable GameSceneItem named viewModel. A subclass provides setViewModel and the
 * binding logic. The static inflate and bind methods create or attach the binding for
 * AppResources.LayoutIds.modelLayout, with either a caller's DataBindingComponent or the default
 * from DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class ModelBinding3 extends ViewDataBinding {

    /** Variables */
    @Bindable
    public game.search.GameSceneItem viewModel;


  public ModelBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the root and the observable field count reach ViewDataBinding, since the layout exposes
    // no other views.
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setViewModel(@Nullable game.search.GameSceneItem viewModel);


    @Nullable
  public game.search.GameSceneItem getViewModel() { return viewModel; }

  @NonNull
  public static ModelBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ModelBinding3>inflateInternal(
                inflater, AppResources.LayoutIds.modelLayout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ModelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to place the returned root
    // view.
    return ViewDataBinding.<ModelBinding3>inflateInternal(
                inflater, AppResources.LayoutIds.modelLayout, null, false, component);
  }
  public static ModelBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ModelBinding3 bind(@NonNull View view, @Nullable Object component) {
  // Binds an existing view against modelLayout and casts the result to this class.
  return (ModelBinding3) ViewDataBinding.bind(component, view, AppResources.LayoutIds.modelLayout);
  }

}
