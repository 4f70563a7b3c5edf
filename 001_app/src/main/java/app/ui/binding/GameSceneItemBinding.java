/*
 * Declares the data-binding class for a game scene list item, which carries one GameSceneItem
 * model. Its static factories inflate LayoutIds.gameSceneItem or wrap an existing view through
 * ViewDataBinding. They use DataBindingUtil's default component unless one is passed in. setModel
 * is abstract, so the concrete binding these factories return is the one that applies the model.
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

import com.tencent.start.AppResources.LayoutIds;

import game.search.GameSceneItem;

public abstract class GameSceneItemBinding extends ViewDataBinding {
  /**
   * getModel returns this field directly, so it reads null until it is assigned.
   */
  @Bindable
  public GameSceneItem mModel;

  public GameSceneItemBinding(Object _bindingComponent, View _root, int _localFieldCount)
   {
    // There are no view references here, so the constructor only forwards its three arguments to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    }

  /**
   * Left to the concrete binding; it accepts a GameSceneItem or null.
   */
  public abstract void setModel(@Nullable GameSceneItem model);

  @Nullable
  public GameSceneItem getModel() { return mModel; }

  @NonNull
  public static GameSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static GameSceneItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameSceneItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // LayoutIds.gameSceneItem tells ViewDataBinding which layout the view was inflated from, and
    // the result is cast to this type.
    return (GameSceneItemBinding) ViewDataBinding.bind(component, view,LayoutIds.gameSceneItem);
  }

  @Deprecated
  @NonNull
  public static GameSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the item view comes back detached, for
    // example for a list adapter to place.
    return (GameSceneItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.gameSceneItem, null, false, component);
  }

  @NonNull
  public static GameSceneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
      }

  @Deprecated
  @NonNull
  public static GameSceneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate ends here with the default component; a non-null root with
    // attachToRoot true adds the item view to root.
    return (GameSceneItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.gameSceneItem, root, attachToRoot, component);
  }
}
