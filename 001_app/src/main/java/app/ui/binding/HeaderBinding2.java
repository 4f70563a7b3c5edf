/*
 * Holds typed references to the header layout's views plus one bindable header model, and offers
 * static factories that inflate or bind that layout through the data binding runtime. Every
 * inflate overload ends in inflateInternal with the header layout id, and both bind overloads go
 * through ViewDataBinding.bind, so the runtime, not this class, picks the concrete binding
 * returned. The model goes in through the abstract setHeaderInfo and comes back out through
 * getHeaderInfo.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.CommandPairViewModel;
import com.tencent.start.AppResources;

public abstract class HeaderBinding2 extends ViewDataBinding {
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

    /**
     * Backing value for getHeaderInfo; nothing in this class writes it, so it stays null until an
     * implementation of setHeaderInfo assigns it.
     */
    @Bindable
    public CommandPairViewModel mHeaderInfo;

    /**
     * Views are stored one to one in parameter order, with menuItemRecover landing in
     * menuItemLayout and tvTitle in titleText; _localFieldCount sizes the base class's table of
     * observed fields.
     */
    public HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            Button back, Guideline guidelineLeft, Guideline guidelineRight,
            FrameLayout headerContainer, ConstraintLayout menuItemRecover, View notchContainer,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = back;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.headerContainer = headerContainer;
        this.menuItemLayout = menuItemRecover;
        this.notchContainer = notchContainer;
        this.titleText = tvTitle;
    }

    /**
     * Left abstract; the concrete binding decides how a new model reaches the views.
     */
    public abstract void setHeaderInfo(@Nullable CommandPairViewModel headerInfo);

    @Nullable
    public CommandPairViewModel getHeaderInfo() {
        return mHeaderInfo;
    }

    @NonNull
    public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The runtime maps the header layout id to the concrete binding class; the generic
        // argument types the result.
        return ViewDataBinding.<HeaderBinding2>inflateInternal(inflater, AppResources.LayoutIds.header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the root's layout params are not resolved
        // against a container until the caller adds it.
        return ViewDataBinding.<HeaderBinding2>inflateInternal(inflater, AppResources.LayoutIds.header, null, false, component);
    }

    public static HeaderBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the mapper returns a HeaderBinding2 for the header layout id; a view
        // from another layout fails here.
        return (HeaderBinding2)ViewDataBinding.bind(component, view, AppResources.LayoutIds.header);
    }
}
