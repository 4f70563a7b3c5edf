package app.surface;

import android.view.ViewGroup;
import android.widget.ImageView;

import fw.l_2;

/**
 * Supplies an image view for a parent container, toggles its visibility and frees it.
 */
public interface ImageHost {

    @l_2
    ImageView createImageView(@l_2 ViewGroup parent);

    void setImageVisible(boolean visible);

    void release();
}
