/*
 * Declares the data-binding view for the obnodex_play_setting_view screen. It holds typed
 * references to its text labels, its two ConstraintLayout sections and five nested bindings, one
 * of them a SideMenuSettingBinding used for the frame rate item. An ObnoDexPlayViewModel is stored
 * in mModel, and the concrete subclass's setModel fills it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, using the default binding component unless
 * one is given. bind goes through ViewDataBinding's own bind for the same layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.ObnoDexPlayViewModel;
import com.tencent.start.R;

/**
 * Abstract because setModel and the binding logic live in a subclass chosen by the data binding
 * framework for this layout.
 */
public abstract class NormalSettingView extends ViewDataBinding {
  @NonNull
  public final SideMenuSettingBinding frameFpsItem;

  @NonNull
  public final SideMenuSettingsBinding frameRatioItem;

  @NonNull
  public final ConstraintLayout graphicFrameLayout;

  @NonNull
  public final ConstraintLayout seekHelpLayout;

  @NonNull
  public final DelayDisplayItemBinding delayDisplayLayout;

  @NonNull
  public final SettingsBinding4 shortcutAutoAddLayout;

  @NonNull
  public final TextView graphicSettingsText;

  @NonNull
  public final TextView seekHelpText;

  @NonNull
  public final TextView delayDisplayText;

  @NonNull
  public final TextView frameFpsText;

  @NonNull
  public final TextView scaleText;

  @NonNull
  public final TextView shortcutAutoAddText;

  @NonNull
  public final TextView shortcutAutoAddDescText;

  @NonNull
  public final QualityLayoutBinding qualityLayout;

  /**
   * Stays null until a subclass's setModel assigns it; getModel simply returns this field, so it
   * also returns null before then.
   */
  @Bindable
  public ObnoDexPlayViewModel mModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observables the
   * subclass can listen to. The remaining arguments are stored unchanged in the matching final
   * fields.
   */
  public NormalSettingView(Object _bindingComponent, View _root, int _localFieldCount,
      SideMenuSettingBinding frameFpsItem, SideMenuSettingsBinding frameRatioItem,
      ConstraintLayout graphicFrameLayout, ConstraintLayout seekHelpLayout,
      DelayDisplayItemBinding delayDisplayLayout, SettingsBinding4 shortcutAutoAddLayout,
      TextView graphicSettingsText, TextView seekHelpText, TextView delayDisplayText,
      TextView frameFpsText, TextView scaleText, TextView shortcutAutoAddText,
      TextView shortcutAutoAddDescText, QualityLayoutBinding qualityLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameFpsItem = frameFpsItem;
    this.frameRatioItem = frameRatioItem;
    this.graphicFrameLayout = graphicFrameLayout;
    this.seekHelpLayout = seekHelpLayout;
    this.delayDisplayLayout = delayDisplayLayout;
    this.shortcutAutoAddLayout = shortcutAutoAddLayout;
    this.graphicSettingsText = graphicSettingsText;
    this.seekHelpText = seekHelpText;
    this.delayDisplayText = delayDisplayText;
    this.frameFpsText = frameFpsText;
    this.scaleText = scaleText;
    this.shortcutAutoAddText = shortcutAutoAddText;
    this.shortcutAutoAddDescText = shortcutAutoAddDescText;
    this.qualityLayout = qualityLayout;
  }

  /**
   * Implementations are expected to store the model in mModel so getModel stays consistent with
   * it.
   */
  public abstract void setModel(@Nullable ObnoDexPlayViewModel model);

  @Nullable
  public ObnoDexPlayViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static NormalSettingView inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated component overload, which inflates with a null parent and no
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NormalSettingView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, so attachToRoot keeps its usual
    // inflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NormalSettingView inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, whose type is fixed by the
    // layout, not by this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.obnodex_play_setting_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NormalSettingView inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.obnodex_play_setting_view, null, false, component);
  }

  public static NormalSettingView bind(@NonNull View view) {
    // Uses DataBindingUtil's default component; the two-argument form below lets a caller supply
    // its own.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NormalSettingView bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from obnodex_play_setting_view. A view
    // from another layout does not map to this class.
    return (NormalSettingView)bind(component, view, R.layout.obnodex_play_setting_view);
  }
}
