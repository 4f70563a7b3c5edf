/*
 * Holds typed references to a frame layout's cursor image and two text views, looked up by id.
 * inflateView creates the layout and hands its root to bindView. bindView finds each child in turn
 * and either builds the binding or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.LayoutIds;
import com.tencent.start.ViewIds;

public final class CursorBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView cursor;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public CursorBinding(@NonNull FrameLayout rootView , @NonNull ImageView cursor,
    @NonNull TextView textView1,
    @NonNull TextView textView2) {
        this.root = rootView;
        this.cursor = cursor;
        this.primaryText = textView1;
        this.secondaryText = textView2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
    @NonNull
    public static CursorBinding bindView(@NonNull View rootView) {
        // id is set before each lookup, so after an early break it still holds the missing view's
        // id for the message.
        int id;
        missingId: {
            id = ViewIds.cursor;
            ImageView cursor_ = ViewBindings.findChildViewById(rootView, id);
            if (cursor_ == null) {
                break missingId;
            }

            id = ViewIds.text_view1;
            TextView primaryText_ = ViewBindings.findChildViewById(rootView, id);
            if (primaryText_ == null) {
                break missingId;
            }

            id = ViewIds.text_view2;
            TextView secondaryText_ = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText_ == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root type fails this cast with
            // ClassCastException.
            return new CursorBinding((FrameLayout) rootView, cursor_, primaryText_, secondaryText_);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

@NonNull
public static CursorBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, null, false);
}
@NonNull
public static CursorBinding inflateView(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new layout rather than the parent, while
    // parent still supplies layout params. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(LayoutIds.cursor_layout, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bindView(root);
}

}
