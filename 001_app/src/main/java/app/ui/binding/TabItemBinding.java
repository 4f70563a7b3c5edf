/*
 * View binding for the tab_item layout. The inflate methods produce the root view and pass it to
 * bind. bind finds six required children by ID in a fixed order. It then either returns a binding
 * that holds them in final fields or throws a NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;
import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.common.view.StartAnimView;

public final class TabItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final StartAnimView tabItemAnim;

    @NonNull
    public final View tabItemBaseH;

    @NonNull
    public final RoundCornerImage tabItemCustomImg;

    @NonNull
    public final RadioButton tabItemImg;

    @NonNull
    public final ImageView tabItemRedDot;

    @NonNull
    public final RadioButton tabItemText;

    public TabItemBinding(@NonNull RelativeLayout rootView, @NonNull StartAnimView tabItemAnim,
            @NonNull View tabItemBaseH, @NonNull RoundCornerImage tabItemCustomImg,
            @NonNull RadioButton tabItemImg, @NonNull ImageView tabItemRedDot,
            @NonNull RadioButton tabItemText) {
        this.rootView = rootView;
        this.tabItemAnim = tabItemAnim;
        this.tabItemBaseH = tabItemBaseH;
        this.tabItemCustomImg = tabItemCustomImg;
        this.tabItemImg = tabItemImg;
        this.tabItemRedDot = tabItemRedDot;
        this.tabItemText = tabItemText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and attaches by hand afterwards. A true attachToParent needs
        // a non-null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(AppResources.LayoutIds.tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the error after the block can name it.
        int id;
        // Any missing view breaks out here; only a full set of six views reaches the return.
        missingId: {
            id = AppResources.ViewIds.tab_item_anim;
            StartAnimView tabItemAnim = ViewBindings.findChildViewById(rootView, id);
            if (tabItemAnim == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tab_item_base_h;
            View tabItemBaseH = ViewBindings.findChildViewById(rootView, id);
            if (tabItemBaseH == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tab_item_custom_img;
            RoundCornerImage tabItemCustomImg = ViewBindings.findChildViewById(rootView, id);
            if (tabItemCustomImg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tab_item_img;
            // Both tab_item_img and tab_item_text must be RadioButtons; a view of another class
            // under either ID fails the generic cast at the assignment.
            RadioButton tabItemImg = ViewBindings.findChildViewById(rootView, id);
            if (tabItemImg == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tab_item_red_dot;
            ImageView tabItemRedDot = ViewBindings.findChildViewById(rootView, id);
            if (tabItemRedDot == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tab_item_text;
            RadioButton tabItemText = ViewBindings.findChildViewById(rootView, id);
            if (tabItemText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new TabItemBinding((RelativeLayout) rootView, tabItemAnim, tabItemBaseH,
                    tabItemCustomImg, tabItemImg, tabItemRedDot, tabItemText);
        }
        // Example: with tab_item_anim present and tab_item_base_h absent, id holds tab_item_base_h
        // and its resource name ends the exception message; the later IDs are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
