/*
 * Binds the views of the dialog_content_image layout and exposes a close button, a rounded content
 * image and the ConstraintLayout root as fields. Every inflate and bind overload ends in
 * ViewDataBinding with that one layout id. The shorter forms only add DataBindingUtil's default
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources.LayoutIds;
import com.tencent.start.base.common.view.RoundCornerImage;

/**
 * Instances come back from ViewDataBinding.inflateInternal or ViewDataBinding.bind and are cast to
 * this type, so the object those calls return must be a subclass of it for the cast to succeed.
 */
public abstract class DialogBinding3 extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final RoundCornerImage contentImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Passes the binding component, the root view and the count of observed local fields to
   * ViewDataBinding, then stores the child views it is given; the fields are final, so they stay
   * fixed for the life of the binding.
   */
  public DialogBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, RoundCornerImage btnContent, ConstraintLayout rootDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = btnClose;
    this.contentImage = btnContent;
    this.rootLayout = rootDialog;
  }

  @NonNull
  public static DialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent with no attach, so the layout's own root becomes the binding's root and
    // the caller decides where to add it.
    return (DialogBinding3)ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_content_image, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogBinding3)ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_content_image, root, attachToRoot, component);
  }

  public static DialogBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Hands the view to ViewDataBinding together with the dialog_content_image id, so the view
    // tree should come from that layout.
    return (DialogBinding3)ViewDataBinding.bind(component, view, LayoutIds.dialog_content_image);
  }
}
