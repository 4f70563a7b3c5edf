/*
 * Holds the views of the layout with id AppResources.LayoutIds.GAME_TIME: one Button, two
 * TextViews and two ImageViews, all handed in through the constructor. Unlike the other bindings
 * it declares no bindable variable, so it only gives typed access to views. The factories without
 * a component argument add DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking versions. Those call ViewDataBinding.bind or inflateInternal with GAME_TIME and
 * cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class GameTimeBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    /**
     * One declaration covers both text views. The constructor fills them from its dayText and
     * freeTimeText arguments in that order.
     */
    @NonNull
    public final TextView dayText, freeTimeText;
    @NonNull
    public final ImageView backgroundImage, backgroundContentImage;

    /**
     * Sets the ViewBindings.
     */
    public GameTimeBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button firstButton,
            TextView dayText,
            TextView freeTimeText,
            ImageView backgroundImage,
            ImageView backgroundContentImage) {
        // ViewDataBinding takes localFieldCount as its number of observable slots. The five views
        // are then stored exactly as given, with no null checks despite @NonNull.
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.dayText = dayText;
        this.freeTimeText = freeTimeText;
        this.backgroundImage = backgroundImage;
        this.backgroundContentImage = backgroundContentImage;
    }

    /**
     * Call bindViewWithComponent()
     */
    public static GameTimeBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameTimeBinding bindViewWithComponent(
            @NonNull View view, @Nullable Object component) {
        // Binds to an already inflated view rather than inflating. The cast only holds if
        // GAME_TIME resolves to a subclass of this type.
        return (GameTimeBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.GAME_TIME);
    }

    /**
     * Call inflateLayoutWithComponent()
     */
    @NonNull
    public static GameTimeBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Call inflateLayoutWithRootAndComponent()
     */
    @NonNull
    public static GameTimeBinding inflateLayoutWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Root is used for layout parameters, and is also the view's new parent only when
        // attachToRoot is true.
        return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameTimeBinding inflateLayoutWithRootAndComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (GameTimeBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.GAME_TIME,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GameTimeBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root view that has no
        // parent-generated layout parameters.
        return (GameTimeBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.GAME_TIME,
                null, false, component);
    }
}
