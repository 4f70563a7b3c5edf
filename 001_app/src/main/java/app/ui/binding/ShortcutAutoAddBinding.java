/*
 * Gives typed access to the five views of the dialog_shortcut_auto_add layout and to the
 * ObnoDexHomeViewModel bound to it. Each static factory reaches ViewDataBinding.bind or
 * inflateInternal with that single layout id. The shorter overloads fill in DataBindingUtil's
 * default component and, for inflate, a null root with no attaching, so the inflated view gets no
 * layout params from a container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import app.obnodex.home.ObnoDexHomeViewModel;

/**
 * Data binding for the shortcut auto-add dialog layout, backed by a ObnoDexHomeViewModel. Each
 * view field is final and set once by the constructor.
 */
public abstract class ShortcutAutoAddBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogShortcutAutoAddBtn;

  @NonNull
  public final FrameLayout dialogShortcutAutoAddClose;

  @NonNull
  public final TextView dialogShortcutAutoAddDesc;

  @NonNull
  public final ImageView dialogShortcutAutoAddImg;

  @NonNull
  public final TextView dialogShortcutAutoAddTitle;

  /**
   * Starts null; getViewModel reads it directly, so a null return is possible.
   */
  @Bindable
  public ObnoDexHomeViewModel viewModel;

  /**
   * Arguments are positional; the two TextView parameters, desc and title, could be swapped
   * without a compile error, which would bind each field to the other view.
   */
  public ShortcutAutoAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogShortcutAutoAddBtn, FrameLayout dialogShortcutAutoAddClose,
      TextView dialogShortcutAutoAddDesc, ImageView dialogShortcutAutoAddImg,
      TextView dialogShortcutAutoAddTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogShortcutAutoAddBtn = dialogShortcutAutoAddBtn;
    this.dialogShortcutAutoAddClose = dialogShortcutAutoAddClose;
    this.dialogShortcutAutoAddDesc = dialogShortcutAutoAddDesc;
    this.dialogShortcutAutoAddImg = dialogShortcutAutoAddImg;
    this.dialogShortcutAutoAddTitle = dialogShortcutAutoAddTitle;
  }

  public static ShortcutAutoAddBinding bind(@NonNull View view) {
    // Delegates with the default component; if none was set through DataBindingUtil, this passes
    // null.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShortcutAutoAddBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of a dialog_shortcut_auto_add layout, since the layout id chooses
    // which binding the library builds.
    return ViewDataBinding.bind(component, view, AppResources.LayoutIds.dialog_shortcut_auto_add);
  }

  @NonNull
  public static ShortcutAutoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShortcutAutoAddBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortcutAutoAddBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot false it only provides layout params for the inflated
    // view.
    return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.dialog_shortcut_auto_add, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShortcutAutoAddBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.dialog_shortcut_auto_add, null, false, component);
  }

  /**
   * Left to the concrete class; null is accepted.
   */
  public abstract void setViewModel(@Nullable ObnoDexHomeViewModel viewModel);

  @Nullable
  public ObnoDexHomeViewModel getViewModel() {
    return viewModel;
  }
}
