/*
 * Declares the abstract binding for the app_list layout. It holds references to the back button,
 * notch container, recycler view, top container and title text, plus a bindable
 * DownloadManagerViewModel slot. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with AppResources.LayoutIds.app_list. The cast to AppListBinding relies on
 * the data binding library returning the concrete subclass registered for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.AppResources;
import viewmodel2.DownloadManagerViewModel;

public abstract class AppListBinding extends ViewDataBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final View notchContainer;
    @NonNull
    public final RecyclerView appRecyclerView;
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final TextView titleText;
    @Bindable
    public DownloadManagerViewModel viewModel;

    /**
     * The parameter names differ from the fields: back fills backButton, recycleViewApk fills
     * appRecyclerView and tvTitle fills titleText. localFieldCount goes to the superclass as its
     * number of observable slots.
     */
    public AppListBinding(Object bindingComponent, View root, int localFieldCount, Button back, View notchContainer, RecyclerView recycleViewApk, LinearLayout topContainer, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = back;
        this.notchContainer = notchContainer;
        this.appRecyclerView = recycleViewApk;
        this.topContainer = topContainer;
        this.titleText = tvTitle;
    }

    public abstract void setViewModel(@Nullable DownloadManagerViewModel viewModel);

    /**
     * Reads the field directly, so it returns null until a setViewModel implementation assigns it.
     */
    @Nullable
    public DownloadManagerViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Uses the default component held by DataBindingUtil, which can be null when none was set.
     */
    @NonNull
    public static AppListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated root comes back without
        // being added to any ViewGroup.
        return (AppListBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.app_list, null, false, component);
    }

    @Deprecated
    @NonNull
    public static AppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AppListBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.app_list, root, attachToRoot, component);
    }

    public static AppListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class the library maps the existing view to.
        return (AppListBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.app_list);
    }
}
