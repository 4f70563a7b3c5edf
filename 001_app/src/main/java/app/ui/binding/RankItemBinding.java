/*
 * Abstract data binding holder for the rank item layout. An icon image, a rank image and a title
 * text are exposed as final fields, with one bindable SearchItem as the variable. The static
 * factories hand the rankItem layout id to inflateInternal or the base bind, defaulting the
 * component, and the concrete subclass implements setViewModel.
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
import game.search.SearchItem;

public abstract class RankItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundCornerImage iconImage;
    @NonNull
    public final ImageView rankImage;
    @NonNull
    public final TextView titleText;
    /**
     * Null until a model is assigned; getViewModel returns it exactly as stored.
     */
    @Bindable
    public SearchItem viewModel;

    /**
     * Views are passed in by position: icon, rank image, title.
     */
    public RankItemBinding(Object _bindingComponent, View _root,int _localFieldCount,
                              RoundCornerImage ivIcon, ImageView ivRank, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = ivIcon;
        this.rankImage = ivRank;
        this.titleText = tvTitle;
    }

    @NonNull
    public static RankItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller has to place the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RankItemBinding>inflateInternal(inflater, AppResources.LayoutIds.rankItem, null, false, component);
    }

    @NonNull
    public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the layout is added to root at once.
        return ViewDataBinding.<RankItemBinding>inflateInternal(inflater, AppResources.LayoutIds.rankItem, root, attachToRoot, component);
    }

    public static RankItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RankItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a rankItem layout.
        return (RankItemBinding)bind(component, view, AppResources.LayoutIds.rankItem);
    }

    @Nullable
    public SearchItem getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable SearchItem viewModel);
}
