/*
 * Binding type for the RECENT_LIST layout; it exposes the layout's RecyclerView and a bindable
 * SearchResultHotListItem. Static factories bind an existing view or inflate the layout through
 * the library, default to DataBindingUtil.getDefaultComponent() and cast the result to this type.
 * setViewModel is abstract, so a subclass decides how the item reaches the list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.AppResources;
import game.search.SearchResultHotListItem;

public abstract class RecentListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recentList;

    /**
     * Stored by the subclass's setViewModel and returned unchanged by getViewModel; null until
     * set.
     */
    @Bindable
    public SearchResultHotListItem viewModel;

    /**
     * The single view parameter becomes recentList; _localFieldCount passes to the superclass as
     * the subclass's number of observed fields.
     */
    public RecentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                RecyclerView recent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recentList = recent;
    }

    public abstract void setViewModel(@Nullable SearchResultHotListItem viewModel);

    @Nullable
    public SearchResultHotListItem getViewModel() {
        return viewModel;
    }

    public static RecentListBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecentListBinding bindViewWithComponent(@NonNull View view,
                                                          @Nullable Object component) {
        // Throws ClassCastException if the library's binding for this view is not a
        // RecentListBinding.
        return (RecentListBinding)bind(component, view, AppResources.LayoutIds.RECENT_LIST);
    }

    @NonNull
    public static RecentListBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecentListBinding inflateViewAttached(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachedWithComponent(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecentListBinding inflateViewAttachedWithComponent(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies its layout parameters.
        return (RecentListBinding)inflateInternal(inflater, AppResources.LayoutIds.RECENT_LIST, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static RecentListBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // Inflates without a parent, so the returned view is detached.
        return (RecentListBinding)inflateInternal(inflater, AppResources.LayoutIds.RECENT_LIST, null,
                false, component);
    }
}
