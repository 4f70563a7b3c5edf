/*
 * Holds the title, HTML description and container views of the description layout, with one
 * bindable search-result item, and offers inflate and bind entry points. Each inflate overload
 * fills in the default DataBindingComponent, and a null parent where none is given, before
 * ViewDataBinding.inflateInternal creates the concrete binding for the layout id. The binding is
 * then cast to this type.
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

import game.search.SearchResultUserLovePlayItem;

public abstract class DescriptionBinding extends ViewDataBinding {

    @Bindable
    public SearchResultUserLovePlayItem mDescInfo;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final HtmlTextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * The views are passed in already found, so the constructor only stores them and hands the
     * local field count to ViewDataBinding.
     */
    public DescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llContent,
        HtmlTextView tvDesc, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract, so how a new item reaches tvDesc and tvTitle is decided by the subclass for this
     * layout.
     */
    public abstract void setDescInfo(@Nullable SearchResultUserLovePlayItem descInfo);

    @Nullable
    public SearchResultUserLovePlayItem getDescInfo() {
        return mDescInfo;
    }

    @NonNull
    public static DescriptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given, its layout params are applied to the inflated view; with
        // attachToRoot true, the view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DescriptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is passed, so the result comes back detached and the caller must add it to a
        // view tree.
        return (DescriptionBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.description, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static DescriptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DescriptionBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.description, root, attachToRoot, bindingComponent);
    }
    public static DescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DescriptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Maps an existing view tree instead of inflating; the view must be the root of the
        // description layout, or the cast fails.
        return (DescriptionBinding)ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.description);
    }
}
