package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.ObnoDexPlayViewModel;
import com.tencent.start.pc.common.view.SideMenuSelectTextView;

/**
 * Data binding for the side menu's desktop-shortcut switch (obnodex_view_side_menu_shorcut_auto_add):
 * two options, on and off.
 */
public abstract class ShortcutAutoAddItemBinding extends ViewDataBinding {
    @NonNull
    public final SideMenuSelectTextView firstSettingText;

    @NonNull
    public final SideMenuSelectTextView secondSettingText;

    @Bindable
    public ObnoDexPlayViewModel item;

    public ShortcutAutoAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SideMenuSelectTextView firstSettingText, SideMenuSelectTextView secondSettingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSettingText = firstSettingText;
        this.secondSettingText = secondSettingText;
    }

    public abstract void setItem(@Nullable ObnoDexPlayViewModel item);
}
