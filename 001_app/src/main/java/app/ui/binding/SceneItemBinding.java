/*
 * Binds the scene_item layout, where an icon, a container layout and two text views become final
 * fields and one bindable scene edit item supplies the data. The constructor keeps the view
 * references it receives. The scene value is written by a subclass's implementation of setScene
 * and read back through getScene. Creation follows the same pattern as the other bindings: inflate
 * the layout, optionally into a parent, or bind a view already inflated from it, with the default
 * binding component filled in when none is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.menu.MenuSceneEditItem;

import com.tencent.start.R;

public abstract class SceneItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSceneIcon;

  @NonNull
  public final ConstraintLayout sceneLayout;

  /**
   * Public and mutable; getScene returns whatever was last stored here, which is null by default.
   */
  @Bindable
  public MenuSceneEditItem scene;

  @NonNull
  public final TextView sceneEdit;

  @NonNull
  public final TextView sceneName;

  /**
   * The two text views arrive under tv-prefixed parameter names and are stored in sceneEdit and
   * sceneName in that order, so swapping the arguments would swap the fields.
   */
  public SceneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSceneIcon, ConstraintLayout sceneLayout, TextView tvSceneEdit, TextView tvSceneName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSceneIcon = ivSceneIcon;
    this.sceneLayout = sceneLayout;
    this.sceneEdit = tvSceneEdit;
    this.sceneName = tvSceneName;
  }

  public abstract void setScene(@Nullable MenuSceneEditItem scene);

  @Nullable
  public MenuSceneEditItem getScene() {
    return scene;
  }

  @NonNull
  public static SceneItemBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SceneItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SceneItemBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SceneItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scene_item, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SceneItemBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (SceneItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scene_item, root, attachToRoot, bindingComponent);
  }

  public static SceneItemBinding bindView(@NonNull View viewRoot) {
    return bindViewWithComponent(viewRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SceneItemBinding bindViewWithComponent(@NonNull View viewRoot,
      @Nullable Object bindingComponent) {
    return (SceneItemBinding)ViewDataBinding.bind(bindingComponent, viewRoot, R.layout.scene_item);
  }
}
