/*
 * Contract for building an ImageView in a parent, toggling its visibility and releasing it.
 */
package app.surface;

import android.view.ViewGroup;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

public interface ImageHost {

    @NotNull
    ImageView createImageView(@NotNull ViewGroup parent);

    void setImageVisible(boolean visible);

    void release();
}
