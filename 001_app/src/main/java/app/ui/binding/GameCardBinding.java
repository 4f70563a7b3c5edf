/*
 * Holds the views of a game card layout (icons, tag image, tag group, title and description) plus
 * a bindable SearchResultLevelAItem. setViewModel is left to a concrete subclass, while
 * getViewModel reads the protected-by-convention viewModel field directly. All inflate overloads
 * resolve to inflateInternal with AppResources.LayoutIds.gameCard, and bind looks up the binding
 * for the same layout id, using DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.base.view.TagGroup;
import game.search.SearchResultLevelAItem;

public abstract class GameCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gameTypeImage;

  @NonNull
  public final RoundCornerImage iconImage;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final TagGroup topGameTagGroup;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * Marked bindable so that observers of the binding are told, through its property id, when a
   * subclass replaces this item.
   */
  @Bindable
  public SearchResultLevelAItem viewModel;

  public GameCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gameTypeImage, RoundCornerImage iconImage, ImageView tagImage,
      TagGroup topGameTagGroup, TextView descText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameTypeImage = gameTypeImage;
    this.iconImage = iconImage;
    this.tagImage = tagImage;
    this.topGameTagGroup = topGameTagGroup;
    this.descText = descText;
    this.titleText = titleText;
  }

  /**
   * Implementations are expected to store the item in viewModel, since getViewModel returns that
   * field and nothing else.
   */
  public abstract void setViewModel(@Nullable SearchResultLevelAItem viewModel);

  @Nullable
  public SearchResultLevelAItem getViewModel() {
    // Returns null until a subclass setter has stored an item.
    return viewModel;
  }

  @NonNull
  public static GameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete subclass that is created, which is why the cast to
    // GameCardBinding holds for this layout.
    return ViewDataBinding.<GameCardBinding>inflateInternal(inflater, AppResources.LayoutIds.gameCard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout parameters from any container are not applied to the
    // root.
    return ViewDataBinding.<GameCardBinding>inflateInternal(inflater, AppResources.LayoutIds.gameCard, null, false, component);
  }

  public static GameCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from the game card layout gives a binding of this type; any other view
    // fails the cast.
    return (GameCardBinding)bind(component, view, AppResources.LayoutIds.gameCard);
  }
}
