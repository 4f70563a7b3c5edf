package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.ObnoDexHomeViewModel;

/**
 * Base type for the cloud-PC home's error panel (obnodex_layout_error_refresh_v2): its refresh button,
 * image and text. The concrete subclass supplies setViewModel.
 */
public abstract class ErrorRefreshLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorRefreshBtn;
    @NonNull
    public final ImageView errorRefreshImage;
    @NonNull
    public final TextView errorRefreshText;
    @Bindable
    public ObnoDexHomeViewModel mViewModel;

    public ErrorRefreshLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView errorRefreshBtn, ImageView errorRefreshImage, TextView errorRefreshText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorRefreshBtn = errorRefreshBtn;
        this.errorRefreshImage = errorRefreshImage;
        this.errorRefreshText = errorRefreshText;
    }

    public abstract void setViewModel(@Nullable ObnoDexHomeViewModel viewModel);
}
