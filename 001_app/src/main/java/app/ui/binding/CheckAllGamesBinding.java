/*
 * Declares the data-binding class for the layout with id AppResources.LayoutIds.CHECK_ALL_GAMES.
 * It exposes that layout's one TextView and a bindable SearchItemFooter view model. The static
 * factories come in pairs: the short forms supply DataBindingUtil.getDefaultComponent() and
 * forward to the component-taking forms. Those call ViewDataBinding.bind or inflateInternal with
 * that layout id and cast the result to this type. The concrete object they return must implement
 * setViewModel, while getViewModel only reads the field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import game.search.SearchItemFooter;

public abstract class CheckAllGamesBinding extends ViewDataBinding {
    @NonNull
    public final TextView checkAllGamesText;
    @Bindable
    public SearchItemFooter viewModel;

    /**
     * Sets the ViewBindings.
     */
    public CheckAllGamesBinding(Object bindingComponent, View root, int localFieldCount,
            TextView checkAllGames) {
        super(bindingComponent, root, localFieldCount);
        // The view passed in is stored once and never replaced, so every later access uses the
        // instance found when the binding was built.
        this.checkAllGamesText = checkAllGames;
    }

    /**
     * Call bindViewWithComponent()
     */
    public static CheckAllGamesBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckAllGamesBinding bindViewWithComponent(
            @NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view that already exists instead of creating views. The cast
        // assumes the CHECK_ALL_GAMES id maps to a subclass of this type.
        return (CheckAllGamesBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.CHECK_ALL_GAMES);
    }

    /**
     * Call inflateLayoutWithComponent()
     */
    @NonNull
    public static CheckAllGamesBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Call inflateLayoutWithRootAndComponent()
     */
    @NonNull
    public static CheckAllGamesBinding inflateLayoutWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root. Otherwise root, if
        // non-null, only supplies layout parameters.
        return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CheckAllGamesBinding inflateLayoutWithRootAndComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CheckAllGamesBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.CHECK_ALL_GAMES,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CheckAllGamesBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a hierarchy itself.
        return (CheckAllGamesBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.CHECK_ALL_GAMES,
                null, false, component);
    }

    /**
     * Abstract so the concrete binding can both store the model and schedule a rebind. Assigning
     * the public field directly does neither.
     */
    public abstract void setViewModel(@Nullable SearchItemFooter viewModel);

    @Nullable
    public SearchItemFooter getViewModel() {
        return viewModel;
    }
}
