package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.ObnoDexPlayViewModel;
import com.tencent.start.pc.common.view.SideMenuSelectTextView;

/**
 * Data binding for the side menu's network-delay switch (obnodex_view_side_menu_network_delay): two
 * options, shown and hidden.
 */
public abstract class DelayDisplayItemBinding extends ViewDataBinding {
    @NonNull
    public final SideMenuSelectTextView settingOneView;

    @NonNull
    public final SideMenuSelectTextView settingTwoView;

    @Bindable
    public ObnoDexPlayViewModel mViewModel;

    public DelayDisplayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SideMenuSelectTextView settingOneView, SideMenuSelectTextView settingTwoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingOneView = settingOneView;
        this.settingTwoView = settingTwoView;
    }

    public abstract void setViewModel(@Nullable ObnoDexPlayViewModel viewModel);
}
