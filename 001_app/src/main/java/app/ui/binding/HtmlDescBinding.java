/*
 * Declares the data binding for the HTML description layout: a content LinearLayout, an
 * HtmlTextView for the description and a title TextView, plus one bindable SearchResultNewsItem. A
 * subclass provides setContentItem and the binding logic. The static inflate and bind methods
 * create the binding for AppResources.LayoutIds.htmlDescLayout, with either a supplied or the
 * default DataBindingComponent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.base.view.html.HtmlTextView;
import game.search.SearchResultNewsItem;

public abstract class HtmlDescBinding extends ViewDataBinding {

    /** Variables */
    @Bindable
    public SearchResultNewsItem contentItem;


  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final HtmlTextView descriptionView;
  @NonNull
  public final TextView titleView;

  public HtmlDescBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout,
      HtmlTextView descriptionView, TextView titleView) {
    // The observable field count is passed through unchanged; the three views are final, so they
    // stay fixed after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
  }
  public abstract void setContentItem(@Nullable SearchResultNewsItem contentItem);

    @Nullable
  public SearchResultNewsItem getContentItem() { return contentItem; }

  @NonNull
  public static HtmlDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HtmlDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HtmlDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<HtmlDescBinding>inflateInternal(
                inflater, AppResources.LayoutIds.htmlDescLayout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HtmlDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<HtmlDescBinding>inflateInternal(
                inflater, AppResources.LayoutIds.htmlDescLayout, null, false, component);
  }
  public static HtmlDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static HtmlDescBinding bind(@NonNull View view, @Nullable Object component) {
  // Binds an already inflated view against htmlDescLayout and casts the result to this class.
  return (HtmlDescBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.htmlDescLayout);
  }

}
