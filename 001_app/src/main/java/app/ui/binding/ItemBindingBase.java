/*
 * Base binding for the scene item layout, with no view fields of its own and a single bindable
 * SceneViewModel. Its factories resolve the default binding component and hand off to
 * ViewDataBinding with R.layout.item_scene. The concrete binding implements setModel.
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

import com.tencent.start.R;
import viewmodel2.SceneViewModel;

public abstract class ItemBindingBase extends ViewDataBinding {
  /**
   * Only getModel reads it here, and it stays null until a model is assigned.
   */
  @Bindable
  public SceneViewModel mModel;

  /**
   * No view references are passed: only the root and the observed-field count reach the base
   * class.
   */
  public ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public SceneViewModel getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable SceneViewModel model);

  @NonNull
  public static ItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingBase>inflateInternal(inflater, R.layout.item_scene, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, leaving the root detached for the caller
    // to place.
    return ViewDataBinding.<ItemBindingBase>inflateInternal(inflater, R.layout.item_scene, null, false, component);
  }

  @Deprecated
  public static ItemBindingBase bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<ItemBindingBase>bind(component, view, R.layout.item_scene);
  }
}
