/*
 * Holds the eight views of the confirm_dialog_base layout as final fields and gives the static
 * entry points that create a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in the
 * inherited ViewDataBinding.bind with the same id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the object returned is
 * whichever concrete subclass the data binding library maps to that layout, and the constructor
 * only stores the views that subclass hands in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final View btnClose;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewBackground;

  public ConfirmDialogBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnClose, Button btnFirst, Button btnSecond, ImageView imgTitle,
      LinearLayout llBtns, NestedScrollView svContent, TextView tvContent, View viewBackground) {
    // The view fields are final and set only here, so a subclass has to supply all eight views,
    // already cast to their types, when it is built.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.imgTitle = imgTitle;
    this.llBtns = llBtns;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.viewBackground = viewBackground;
  }

  @NonNull
  public static ConfirmDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that passes no parent and no attach, so the returned root has no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfirmDialogBaseBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.confirm_dialog_base, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConfirmDialogBaseBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.confirm_dialog_base, null, false, component);
  }

  public static ConfirmDialogBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmDialogBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a subclass of this type for this layout id.
    return (ConfirmDialogBaseBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.confirm_dialog_base);
  }
}
