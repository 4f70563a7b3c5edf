package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.obnodex.home.ObnoDexPlayViewModel;
import com.tencent.start.pc.common.view.SideMenuSeekBar;
import com.tencent.start.pc.common.view.SideMenuSelectTextView;

/**
 * Data binding for the side menu's operation panel (obnodex_layout_side_menu_operation_setting_view):
 * the key-mapping solutions with their manage entry, the mouse mode and the on-screen layout switch.
 */
public abstract class OperationSettingView extends ViewDataBinding {
    @NonNull public final Group zoomGroup;
    @NonNull public final Group mouseSpeedGroup;
    @NonNull public final ConstraintLayout menuContentLayout;
    @NonNull public final RecyclerView intelligentSolutionList;
    @NonNull public final RecyclerView solutionList;
    @NonNull public final SideMenuSeekBar zoomSeekBar;
    @NonNull public final SideMenuSeekBar mouseSpeedSeekBar;
    @NonNull public final TextView manageEntryText;
    @NonNull public final SideMenuSelectTextView actionDisableView;
    @NonNull public final SideMenuSelectTextView actionFlipView;
    @NonNull public final SideMenuSelectTextView actionTouchView;
    @NonNull public final SideMenuSelectTextView hideView;
    @NonNull public final SideMenuSelectTextView showView;
    @NonNull public final TextView zoomText;
    @NonNull public final TextView officialSolutionHintText;
    @NonNull public final TextView officialSolutionTitleText;
    @NonNull public final TextView generalSolutionHintText;
    @NonNull public final TextView generalSolutionTitleText;
    @NonNull public final TextView mouseSpeedText;
    @NonNull public final TextView mouseModeTitleText;
    @NonNull public final TextView virtualLayoutTitleText;
    @NonNull public final TextView solutionTitleText;

    @Bindable
    public ObnoDexPlayViewModel mViewModel;

    public OperationSettingView(Object _bindingComponent, View _root, int _localFieldCount,
        Group zoomGroup, Group mouseSpeedGroup, ConstraintLayout menuContentLayout,
        RecyclerView intelligentSolutionList, RecyclerView solutionList, SideMenuSeekBar zoomSeekBar,
        SideMenuSeekBar mouseSpeedSeekBar, TextView manageEntryText, SideMenuSelectTextView actionDisableView,
        SideMenuSelectTextView actionFlipView, SideMenuSelectTextView actionTouchView,
        SideMenuSelectTextView hideView, SideMenuSelectTextView showView, TextView zoomText,
        TextView officialSolutionHintText, TextView officialSolutionTitleText, TextView generalSolutionHintText,
        TextView generalSolutionTitleText, TextView mouseSpeedText, TextView mouseModeTitleText,
        TextView virtualLayoutTitleText, TextView solutionTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zoomGroup = zoomGroup;
        this.mouseSpeedGroup = mouseSpeedGroup;
        this.menuContentLayout = menuContentLayout;
        this.intelligentSolutionList = intelligentSolutionList;
        this.solutionList = solutionList;
        this.zoomSeekBar = zoomSeekBar;
        this.mouseSpeedSeekBar = mouseSpeedSeekBar;
        this.manageEntryText = manageEntryText;
        this.actionDisableView = actionDisableView;
        this.actionFlipView = actionFlipView;
        this.actionTouchView = actionTouchView;
        this.hideView = hideView;
        this.showView = showView;
        this.zoomText = zoomText;
        this.officialSolutionHintText = officialSolutionHintText;
        this.officialSolutionTitleText = officialSolutionTitleText;
        this.generalSolutionHintText = generalSolutionHintText;
        this.generalSolutionTitleText = generalSolutionTitleText;
        this.mouseSpeedText = mouseSpeedText;
        this.mouseModeTitleText = mouseModeTitleText;
        this.virtualLayoutTitleText = virtualLayoutTitleText;
        this.solutionTitleText = solutionTitleText;
    }

    public abstract void setViewModel(@Nullable ObnoDexPlayViewModel viewModel);
}
