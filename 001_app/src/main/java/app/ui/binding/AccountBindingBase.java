package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.CommandPairViewModel;

/**
 * Base type for the cloud-PC account security layout (obnodex_activity_account_security): its back
 * button, menu row, header, title and guides. The concrete subclass supplies setViewModel.
 */
public abstract class AccountBindingBase extends ViewDataBinding {
    @NonNull
    public final Button backButton;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final ConstraintLayout menuItemLayout;
    @NonNull
    public final View notchContainer;
    @NonNull
    public final TextView titleText;
    @Bindable
    public CommandPairViewModel viewModel;

    public AccountBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button backButton,
        Guideline guidelineLeft, Guideline guidelineRight, FrameLayout headerContainer,
        ConstraintLayout menuItemLayout, View notchContainer, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.headerContainer = headerContainer;
        this.menuItemLayout = menuItemLayout;
        this.notchContainer = notchContainer;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable CommandPairViewModel viewModel);
}
