/*
 * Declares an abstract data binding for the guide_dialog layout that exposes nine views as final
 * fields and declares no bindable variable. The constructor stores the views that a concrete
 * subclass passes in. The static inflate and bind overloads route through ViewDataBinding with the
 * guide_dialog layout id, and use DataBindingUtil's default component when none is passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class GuideDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button btnPageSwitch;
    @NonNull
    public final android.widget.TextView clareContent;
    @NonNull
    public final android.widget.ImageView clareImg;
    @NonNull
    public final android.widget.TextView clareTitle;
    @NonNull
    public final android.widget.ImageButton closeGuide;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dialogContent;
    @NonNull
    public final android.widget.LinearLayout dialogQueueContent;
    @NonNull
    public final android.view.View dotOne;
    @NonNull
    public final android.view.View dotTwo;

    public GuideDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btnPageSwitch,
        android.widget.TextView clareContent,
        android.widget.ImageView clareImg,
        android.widget.TextView clareTitle,
        android.widget.ImageButton closeGuide,
        androidx.constraintlayout.widget.ConstraintLayout dialogContent,
        android.widget.LinearLayout dialogQueueContent,
        android.view.View dotOne,
        android.view.View dotTwo
    ) {
        // _localFieldCount sizes the base class's table of observable listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPageSwitch = btnPageSwitch;
        this.clareContent = clareContent;
        this.clareImg = clareImg;
        this.clareTitle = clareTitle;
        this.closeGuide = closeGuide;
        this.dialogContent = dialogContent;
        this.dialogQueueContent = dialogQueueContent;
        this.dotOne = dotOne;
        this.dotTwo = dotTwo;
    }

    @NonNull
    public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component. attachToRoot true adds the
        // inflated tree to root, while false only uses root for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the guide_dialog layout id resolves to a GuideDialogBinding subclass.
        return (GuideDialogBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.guide_dialog,
                root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static GuideDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (GuideDialogBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.guide_dialog,
                null, false, bindingComponent);
    }

    public static GuideDialogBinding bind(@NonNull View view) {
        // Binds an existing view from the guide_dialog layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding check the view against guide_dialog before building
        // the binding.
        return (GuideDialogBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.guide_dialog);
    }
}
