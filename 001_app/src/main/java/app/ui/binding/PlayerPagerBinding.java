package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tencent.start.AppResources;
import com.tencent.start.common.view.exo.StartExoPlayer;

/**
 * Abstract binding for the player_pager layout. Instances come from inflateInternal or bind, which
 * return the concrete subclass that supplies these views.
 */
public abstract class PlayerPagerBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager itemPager;

    @NonNull
    public final StartExoPlayer itemPlayer;

    @NonNull
    public final View itemVoiceLayout;

    /**
     * _localFieldCount is the number of observable slots the concrete subclass registers.
     */
    public PlayerPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager itemPager,
        StartExoPlayer itemPlayer, View itemVoiceLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemPager = itemPager;
        this.itemPlayer = itemPlayer;
        this.itemVoiceLayout = itemVoiceLayout;
    }

    @NonNull
    public static PlayerPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayerPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayerPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (PlayerPagerBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.player_pager, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static PlayerPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast, so player_pager must resolve to a PlayerPagerBinding subclass, or
        // this throws.
        return (PlayerPagerBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.player_pager, root, attachToRoot, bindingComponent);
    }
    public static PlayerPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayerPagerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated player_pager view instead of inflating a new one.
        return (PlayerPagerBinding)ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.player_pager);
    }
}
