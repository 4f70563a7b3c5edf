/*
 * Wraps the item_game_zone layout, whose root is a single RadioButton, so that button also serves
 * as the binding root. inflate creates the view and bind casts it, throwing if the view is null or
 * is not a RadioButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.start.AppResources;

public final class GameZoneItem implements ViewBinding {
    @NonNull
    public final RadioButton radioButton;

    public GameZoneItem(@NonNull RadioButton rootView) {
        radioButton = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return radioButton;
    }

    @NonNull
    public static GameZoneItem bind(@NonNull View rootView) {
        // Fails at once with the parameter name instead of failing later at first use.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new GameZoneItem((RadioButton) rootView);
    }

    @NonNull
    public static GameZoneItem inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static GameZoneItem inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because the view is added by hand
        // after inflating.
        View rootView = inflater.inflate(AppResources.LayoutIds.item_game_zone, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }
}
