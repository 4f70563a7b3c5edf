/*
 * Gives typed access to a dialog layout bound to a DialogViewModel, with a title, a content text,
 * a link row and a button row. The constructor stores the five views handed in by the generated
 * subclass. Each static bind and inflate helper ends in ViewDataBinding with one fixed layout id
 * and casts the result to this class. Overloads without a component use DataBindingUtil's default
 * component, and setModel is left to the subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import viewmodel2.DialogViewModel;

public abstract class TitledLinkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutBkg;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutLink;

  @NonNull
  public final TextView agreementContent;

  @NonNull
  public final TextView textTitle;

  @Bindable
  public DialogViewModel model;

  /**
   * The textContent argument is stored as agreementContent. The view arguments must arrive in this
   * order, or the fields receive the wrong views.
   */
  public TitledLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutBkg, LinearLayout layoutBtn, LinearLayout layoutLink,
      TextView textContent, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBkg = layoutBkg;
    this.layoutBtn = layoutBtn;
    this.layoutLink = layoutLink;
    this.agreementContent = textContent;
    this.textTitle = textTitle;
  }

  public static TitledLinkBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitledLinkBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when the view's layout id maps to a TitledLinkBinding subclass.
    return (TitledLinkBinding) ViewDataBinding.bind(component, view, com.tencent.start.AppResources.LayoutIds.titledLink);
  }

  @NonNull
  public static TitledLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitledLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitledLinkBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TitledLinkBinding) ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.titledLink, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TitledLinkBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view gets no layout params from a parent.
    return (TitledLinkBinding) ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.titledLink, null, false, component);
  }

  /**
   * This class never writes model; getModel returns whatever the implementation stores there, or
   * null before that.
   */
  public abstract void setModel(@Nullable DialogViewModel model);

  @Nullable
  public DialogViewModel getModel() {
    return model;
  }
}
