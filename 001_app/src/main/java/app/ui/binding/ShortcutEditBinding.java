/*
 * Holds typed references to the views of the shortcut layout editor, from its action buttons and
 * expand checkbox to mask overlays, dividers and containers, along with the edit view model bound
 * to them. Each inflate overload ends in inflateInternal with the shortcut edit layout id,
 * differing only in parent, attach flag and component. bind wraps a view already inflated from
 * that layout. setModel is abstract, so a concrete subclass decides how a new model reaches the
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.ObnoDexLayoutEditViewModel;

public abstract class ShortcutEditBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final CheckBox expandCheckBox;

  @NonNull
  public final ImageView editNameButton;

  @NonNull
  public final ImageView gameViewMask;

  @NonNull
  public final View gameViewMaskCover;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView spView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final FrameLayout virtualLayout;

  @Bindable
  public ObnoDexLayoutEditViewModel mModel;

  /**
   * The parameter order differs from the field order: editName comes third, before reset and save,
   * so subclasses must follow this list, not the field declarations.
   */
  public ShortcutEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button add, ImageView delete, ImageView editName, Button reset, Button save, CheckBox expand, ImageView gameViewMask,
      View gameViewMaskCover, ConstraintLayout editLayout, ConstraintLayout rootLayout, TextView spView,
      TextView tipText, View divider1, View divider2, View divider3, FrameLayout virtualLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = add;
    this.deleteButton = delete;
    this.editNameButton = editName;
    this.resetButton = reset;
    this.saveButton = save;
    this.expandCheckBox = expand;
    this.gameViewMask = gameViewMask;
    this.gameViewMaskCover = gameViewMaskCover;
    this.editLayout = editLayout;
    this.rootLayout = rootLayout;
    this.spView = spView;
    this.tipText = tipText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.virtualLayout = virtualLayout;
  }

  public abstract void setModel(@Nullable ObnoDexLayoutEditViewModel model);

  @Nullable
  public ObnoDexLayoutEditViewModel getModel() {
    // Returns the stored model, or null before setModel has run; reading it does not trigger a
    // rebind.
    return mModel;
  }

  @NonNull
  public static ShortcutEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload with the default component, which inflates with no
    // parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShortcutEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers can choose a parent and attach flag without
    // touching the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShortcutEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, the layout uses that parent's layout params but is not
    // added to it; with attachToRoot true, it is added.
    return ViewDataBinding.<ShortcutEditBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.shortcutEdit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShortcutEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the returned root view carries no parent layout params
    // until the caller adds it.
    return ViewDataBinding.<ShortcutEditBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.shortcutEdit, null, false, component);
  }

  public static ShortcutEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShortcutEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which concrete binding to create for the view, and
    // the result is cast to this base type.
    return (ShortcutEditBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.shortcutEdit);
  }
}
