/*
 * Declares the view fields and the game-info variable for the top game card layout, which a
 * concrete subclass fills in through setGameInfo. Its static inflate and bind methods all pass the
 * topGameCard layout id to ViewDataBinding, using the default binding component unless one is
 * given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.base.view.html.HtmlTextView;
import com.tencent.start.view.HorizontalTagView;

import game.search.SearchResultRecommendItem;

public abstract class TopGameCardBinding2 extends ViewDataBinding {
  @NonNull
  public final RoundCornerImage icon;

  @NonNull
  public final HorizontalTagView topTagGroup;

  @NonNull
  public final HtmlTextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * A concrete subclass stores the value here through setGameInfo; getGameInfo just returns this
   * field.
   */
  @Bindable
  public SearchResultRecommendItem gameInfo;

  public TopGameCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerImage icon, HorizontalTagView topTagGroup, HtmlTextView descText, TextView titleText) {
    // The local field count comes from the subclass and is the number of observables it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.topTagGroup = topTagGroup;
    this.descText = descText;
    this.titleText = titleText;
  }

  /**
   * Implemented by the concrete binding, which is expected to store the value and request a
   * rebind.
   */
  public abstract void setGameInfo(@Nullable SearchResultRecommendItem gameInfo);

  @Nullable
  public SearchResultRecommendItem getGameInfo() {
    return gameInfo;
  }

  @NonNull
  public static TopGameCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates the card without a parent, so the result is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopGameCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopGameCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The explicit-component overloads are the ones the shorter overloads call; all of them
    // inflate the same layout id.
    return ViewDataBinding.<TopGameCardBinding2>inflateInternal(inflater, AppResources.LayoutIds.topGameCard, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static TopGameCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<TopGameCardBinding2>inflateInternal(inflater, AppResources.LayoutIds.topGameCard, null, false, bindingComponent);
  }

  public static TopGameCardBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopGameCardBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes that the view was inflated from the top game card layout, since that is the
    // layout id passed in.
    return (TopGameCardBinding2)ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.topGameCard);
  }
}
