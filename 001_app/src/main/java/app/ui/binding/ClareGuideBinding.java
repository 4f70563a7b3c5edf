/*
 * Abstract data-binding base for a guide dialog layout. It exposes nine view references as final
 * public fields and offers static factories that inflate or bind the CLARE_GUIDE layout. Binding
 * logic lives in subclasses; the factories return whatever binding the library creates for that
 * layout id, cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ClareGuideBinding extends ViewDataBinding {

    @NonNull
    public final Button pageSwitchButton;

    @NonNull
    public final TextView clareContent;

    @NonNull
    public final ImageView clareImage;

    @NonNull
    public final TextView clareTitle;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout dialogContent;

    @NonNull
    public final LinearLayout dialogQueueContent;

    @NonNull
    public final View dotOne;

    @NonNull
    public final View dotTwo;

    /**
     * Only stores the views a subclass passes in. Several parameters differ from the fields they
     * fill: btnPageSwitch becomes pageSwitchButton, clareImg becomes clareImage and closeGuide
     * becomes closeButton.
     */
    public ClareGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnPageSwitch,
            TextView clareContent, ImageView clareImg, TextView clareTitle, ImageButton closeGuide,
            ConstraintLayout dialogContent, LinearLayout dialogQueueContent, View dotOne, View dotTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageSwitchButton = btnPageSwitch;
        this.clareContent = clareContent;
        this.clareImage = clareImg;
        this.clareTitle = clareTitle;
        this.closeButton = closeGuide;
        this.dialogContent = dialogContent;
        this.dialogQueueContent = dialogQueueContent;
        this.dotOne = dotOne;
        this.dotTwo = dotTwo;
    }

    /**
     * Inflates with no parent, so the result is not attached to any view group, and uses the
     * default binding component.
     */
    @NonNull
    public static ClareGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClareGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed Object and passed through unchecked. The cast succeeds only if the
     * library maps CLARE_GUIDE to a subclass of this type.
     */
    @NonNull
    @Deprecated
    public static ClareGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ClareGuideBinding) ViewDataBinding.inflateInternal(inflater,
                com.tencent.start.AppResources.LayoutIds.CLARE_GUIDE, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ClareGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ClareGuideBinding) ViewDataBinding.inflateInternal(inflater,
                com.tencent.start.AppResources.LayoutIds.CLARE_GUIDE, root, attachToRoot, component);
    }

    public static ClareGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects view to be the root of an already inflated CLARE_GUIDE layout, and casts the binding
     * the library returns for it.
     */
    @Deprecated
    public static ClareGuideBinding bind(@NonNull View view, @Nullable Object component) {
        return (ClareGuideBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.CLARE_GUIDE);
    }
}
