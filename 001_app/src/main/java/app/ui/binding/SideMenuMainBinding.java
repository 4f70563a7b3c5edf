/*
 * Declares the side menu's view fields and holds the play view model exposed as menuState. The
 * model enters only through setMenuState, which is abstract and left to subclasses. getMenuState
 * returns whatever was last stored in mMenuState, which is null until something sets it. Creation
 * follows the same path as the other data-bound layouts: inflate overloads go to inflateInternal
 * with R.layout.side_menu_main, bind overloads go to the library bind, and getDefaultComponent()
 * fills in a missing component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;
import com.tencent.start.pc.common.view.SideMenuBottomView;

import app.obnodex.home.ObnoDexPlayViewModel;

public abstract class SideMenuMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView callKeyboardIcon;

    @NonNull
    public final ImageView normalHangIcon;

    @NonNull
    public final ImageView normalSettingIcon;

    @NonNull
    public final ImageView operationSettingIcon;

    @NonNull
    public final ImageView quitGameIcon;

    @NonNull
    public final RelativeLayout graphicLayout;

    @NonNull
    public final RelativeLayout hangLayout;

    /**
     * This field is typed HangPanelBinding rather than a View, so its constructor argument comes
     * in as that type and not as a plain view.
     */
    @NonNull
    public final HangPanelBinding hangSettingLayout;

    @NonNull
    public final NormalSettingView normalSettingLayout;

    @NonNull
    public final RelativeLayout operationLayout;

    @NonNull
    public final OperationSettingView operationSettingLayout;

    @NonNull
    public final RelativeLayout quitGameLayout;

    @NonNull
    public final RelativeLayout virtualKeyboardLayout;

    /**
     * mMenuState is public and mutable. Assigning it directly skips setMenuState, so any work the
     * setter does on a change would not happen.
     */
    @Bindable
    public ObnoDexPlayViewModel mMenuState;

    @NonNull
    public final RelativeLayout mainMenu;

    @NonNull
    public final View menuBottomBaseLine;

    @NonNull
    public final SideMenuBottomView menuBottomView;

    @NonNull
    public final View menuDivider;

    @NonNull
    public final View notchContainer;

    @NonNull
    public final ScrollView scrollMenu;

    @NonNull
    public final TextView tvCallKeyboard;

    @NonNull
    public final TextView tvNormalHang;

    @NonNull
    public final TextView tvNormalSetting;

    @NonNull
    public final TextView tvOperationSetting;

    /**
     * The constructor takes 23 view arguments and stores each unchanged. Several neighbours share
     * a type, such as the five ImageView, six RelativeLayout and four TextView parameters, so a
     * swapped position still compiles but binds the wrong view.
     */
    public SideMenuMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivCallKeyboard, ImageView ivNormalHang, ImageView ivNormalSetting,
        ImageView ivOperationSetting, ImageView ivQuitGame, RelativeLayout layoutGraphic,
        RelativeLayout layoutHang, HangPanelBinding layoutHangSetting,
        NormalSettingView layoutNormalSetting, RelativeLayout layoutOperation,
        OperationSettingView layoutOperationSetting, RelativeLayout layoutQuitGame,
        RelativeLayout layoutVirtualKeyboard, RelativeLayout mainMenu, View menuBottomBaseLine,
        SideMenuBottomView menuBottomView, View menuDivider, View notchContainer,
        ScrollView scrollMenu, TextView tvCallKeyboard, TextView tvNormalHang,
        TextView tvNormalSetting, TextView tvOperationSetting) {
        // super runs first, so the base constructor sees none of these fields; they are assigned
        // only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter names differ from field names (ivCallKeyboard is stored as callKeyboardIcon,
        // layoutHang as hangLayout); match by position, not by name.
        this.callKeyboardIcon = ivCallKeyboard;
        this.normalHangIcon = ivNormalHang;
        this.normalSettingIcon = ivNormalSetting;
        this.operationSettingIcon = ivOperationSetting;
        this.quitGameIcon = ivQuitGame;
        this.graphicLayout = layoutGraphic;
        this.hangLayout = layoutHang;
        this.hangSettingLayout = layoutHangSetting;
        this.normalSettingLayout = layoutNormalSetting;
        this.operationLayout = layoutOperation;
        this.operationSettingLayout = layoutOperationSetting;
        this.quitGameLayout = layoutQuitGame;
        this.virtualKeyboardLayout = layoutVirtualKeyboard;
        // From mainMenu onward, the fields keep the same names as their parameters.
        this.mainMenu = mainMenu;
        this.menuBottomBaseLine = menuBottomBaseLine;
        this.menuBottomView = menuBottomView;
        this.menuDivider = menuDivider;
        this.notchContainer = notchContainer;
        this.scrollMenu = scrollMenu;
        this.tvCallKeyboard = tvCallKeyboard;
        this.tvNormalHang = tvNormalHang;
        this.tvNormalSetting = tvNormalSetting;
        this.tvOperationSetting = tvOperationSetting;
    }

    /**
     * Subclasses must store menuState in mMenuState for getMenuState to return it.
     */
    public abstract void setMenuState(@Nullable ObnoDexPlayViewModel menuState);

    @Nullable
    public ObnoDexPlayViewModel getMenuState() {
        return mMenuState;
    }

    @NonNull
    public static SideMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no component given, DataBindingUtil.getDefaultComponent() is used, and the layout
        // is inflated with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SideMenuMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SideMenuMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.side_menu_main and returns the binding the library
        // maps to that layout; root and attachToRoot are passed through unchanged.
        return ViewDataBinding.<SideMenuMainBinding>inflateInternal(inflater, R.layout.side_menu_main, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SideMenuMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<SideMenuMainBinding>inflateInternal(inflater, R.layout.side_menu_main, null, false, component);
    }

    public static SideMenuMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SideMenuMainBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a side_menu_main layout for the library's lookup and this cast
        // to succeed.
        return (SideMenuMainBinding)bind(component, view, R.layout.side_menu_main);
    }
}
