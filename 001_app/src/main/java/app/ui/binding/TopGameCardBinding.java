/*
 * Declares the abstract binding for the top game card layout, with an icon, a tag group, an HTML
 * description view and a title, plus one bindable SearchResultLevelBItem. The static bind and
 * inflate overloads fill in DataBindingUtil's default component when none is passed. They cast
 * whatever ViewDataBinding returns for the layout id. setItem is left to a concrete subclass.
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

import com.tencent.start.R;
import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.base.view.TagGroup;
import com.tencent.start.base.view.html.HtmlTextView;

import game.search.SearchResultLevelBItem;

@SuppressWarnings("NullableProblems")
public abstract class TopGameCardBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerImage ivIcon;

  @NonNull
  public final TagGroup tagGroup;

  @NonNull
  public final HtmlTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * getItem returns this field directly, so it reflects the last value assigned, whether through
   * setItem or by a direct write.
   */
  @Bindable
  public SearchResultLevelBItem item;

  /**
   * Arguments fill the fields by position. topGameTagGroup is stored as tagGroup, while the other
   * three keep their names.
   */
  public TopGameCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerImage ivIcon, TagGroup topGameTagGroup, HtmlTextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tagGroup = topGameTagGroup;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  public static TopGameCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopGameCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was built from the top game card layout.
    return ((TopGameCardBinding)bind(component, view, R.layout.layout_top_game_card));
  }

  @NonNull
  public static TopGameCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((TopGameCardBinding)inflateInternal(inflater, R.layout.layout_top_game_card, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static TopGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent and attachToRoot false, so the caller must
    // attach the returned root view itself.
    return ((TopGameCardBinding)inflateInternal(inflater, R.layout.layout_top_game_card, null, false, component));
  }

  @Nullable
  public SearchResultLevelBItem getItem() {
    return this.item;
  }

  public abstract void setItem(@Nullable SearchResultLevelBItem item);
}
