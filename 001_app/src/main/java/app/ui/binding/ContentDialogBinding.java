/*
 * Holds typed references to the four views of the dialog_content layout and a bindable
 * DialogViewModel. Every inflate and bind overload ends in ViewDataBinding with that one layout
 * id. The short overloads fill in the default DataBindingUtil component and delegate to the
 * deprecated ones. setViewModel is abstract, so the concrete binding returned by inflateInternal
 * or bind decides how the model reaches the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import viewmodel2.DialogViewModel;

public abstract class ContentDialogBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutBackground;

    @NonNull
    public final LinearLayout layoutButtons;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    /**
     * getViewModel returns this field as is. This class never writes it, so it stays null until a
     * setViewModel implementation or other code assigns it.
     */
    @Bindable
    public DialogViewModel viewModel;

    public ContentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout layoutBackground, LinearLayout layoutButtons, TextView contentText,
        TextView titleText) {
        // The base constructor runs before the view fields are set. The local field count sizes
        // the observable slots that the concrete binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBackground = layoutBackground;
        this.layoutButtons = layoutButtons;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    @Nullable
    public DialogViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent here: null root and attachToRoot false go through, so the inflated
        // view comes back unattached.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ContentDialogBinding>inflateInternal(inflater, AppResources.LayoutIds.dialog_content, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ContentDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ContentDialogBinding>inflateInternal(inflater, AppResources.LayoutIds.dialog_content, null, false, component);
    }

    public static ContentDialogBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentDialogBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The result is cast, so the view must belong to the dialog_content layout for the cast to
        // hold.
        return (ContentDialogBinding) bind(component, view, AppResources.LayoutIds.dialog_content);
    }
}
