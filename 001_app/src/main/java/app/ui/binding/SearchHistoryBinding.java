/*
 * Binding type for the SEARCH_HISTORY layout; it exposes a clear-history container, a FlowLayout
 * for the history entries and a bindable SearchViewModel. The static factories either bind an
 * existing view or inflate the layout through the library, passing
 * DataBindingUtil.getDefaultComponent() when no component is given and casting the result to this
 * type. The subclass implements setViewModel and does the actual binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.view.FlowLayout;
import viewmodel2.SearchViewModel;

public abstract class SearchHistoryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clearHistoryLayout;

    @NonNull
    public final FlowLayout historyFlowLayout;

    /**
     * Filled in by the subclass's setViewModel and read back by getViewModel; null until then.
     */
    @Bindable
    public SearchViewModel viewModel;

    /**
     * Views are stored in parameter order: the LinearLayout first, then the FlowLayout;
     * _localFieldCount goes to the superclass unchanged.
     */
    public SearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout llClearSearchHistory, FlowLayout searchHistoryFl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearHistoryLayout = llClearSearchHistory;
        this.historyFlowLayout = searchHistoryFl;
    }

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);

    @Nullable
    public SearchViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds an already inflated view with the default component.
     */
    public static SearchHistoryBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchHistoryBinding bindViewWithComponent(@NonNull View view,
                                                             @Nullable Object component) {
        // The cast throws ClassCastException if the library returns a binding of another type for
        // this view.
        return (SearchHistoryBinding)bind(component, view, AppResources.LayoutIds.SEARCH_HISTORY);
    }

    @NonNull
    public static SearchHistoryBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchHistoryBinding inflateViewAttached(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewAttachedWithComponent(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchHistoryBinding inflateViewAttachedWithComponent(@NonNull LayoutInflater inflater,
                                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and the view is added to it only when attachToRoot is
        // true.
        return (SearchHistoryBinding)inflateInternal(inflater, AppResources.LayoutIds.SEARCH_HISTORY, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SearchHistoryBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // No parent and no attach, so the view comes back detached.
        return (SearchHistoryBinding)inflateInternal(inflater, AppResources.LayoutIds.SEARCH_HISTORY, null, false, component);
    }
}
