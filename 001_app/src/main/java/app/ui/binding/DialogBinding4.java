/*
 * Base binding for the side-menu quality layout. It exposes the layout's nine views and the bound
 * CardItem. Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout id, and it supplies the default binding component when the caller gives
 * none. The concrete binding supplies setViewModel and the actual view updates.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;
import com.tencent.start.base.common.view.RoundCornerImage;
import game.search.CardItem;

/**
 * Abstract binding for R.layout.dialog_side_menu_quality_hd, bound to a CardItem. It holds three buttons, title,
 * description and detail texts, and a rounded image, spread over two content layouts.
 */
public abstract class DialogBinding4 extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ConstraintLayout dialogContentDetail;

  @NonNull
  public final RoundCornerImage ivRoundImage;

  @NonNull
  public final TextView tvClickDetail;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  public CardItem mViewModel;

  /**
   * Only stores view references taken from the already inflated hierarchy under _root.
   * _localFieldCount sizes the base class's table of observed fields, and the final fields never
   * change afterwards.
   */
  public DialogBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, ConstraintLayout dialogContent,
      ConstraintLayout dialogContentDetail, RoundCornerImage ivRoundImage, TextView tvClickDetail,
      TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.dialogContent = dialogContent;
    this.dialogContentDetail = dialogContentDetail;
    this.ivRoundImage = ivRoundImage;
    this.tvClickDetail = tvClickDetail;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public CardItem getViewModel() {
    return mViewModel;
  }

  /**
   * The concrete binding decides how a new CardItem reaches the views; getViewModel just returns
   * whatever mViewModel holds.
   */
  public abstract void setViewModel(@Nullable CardItem viewModel);

  @NonNull
  public static DialogBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same result as calling the four-argument overload with DataBindingUtil.getDefaultComponent()
    // passed explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBinding4>inflateInternal(inflater, R.layout.dialog_side_menu_quality_hd, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<DialogBinding4>inflateInternal(inflater, R.layout.dialog_side_menu_quality_hd, null, false, component);
  }

  @Deprecated
  public static DialogBinding4 bind(@NonNull View view, @Nullable Object component) {
    // Does not inflate: view must already be the root of a hierarchy built from this layout, and
    // it is wrapped in a binding.
    return ViewDataBinding.<DialogBinding4>bind(component, view, R.layout.dialog_side_menu_quality_hd);
  }
}
