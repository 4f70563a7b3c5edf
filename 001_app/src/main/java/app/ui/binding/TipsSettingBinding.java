/*
 * Plain view binding with no observable data for the tips-setting layout: it looks up four
 * ImageViews and four TextViews under a ConstraintLayout root and keeps them as final fields.
 * inflate builds the layout, attaches it to a parent if asked, and passes the root to bind. bind
 * searches by id and throws NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;

public final class TipsSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTips1;

    @NonNull
    public final ImageView ivTips2;

    @NonNull
    public final ImageView ivTips3;

    @NonNull
    public final ImageView ivTips4;

    @NonNull
    public final TextView tvSetting1;

    @NonNull
    public final TextView tvSetting2;

    @NonNull
    public final TextView tvSetting3;

    @NonNull
    public final TextView tvSetting4;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is null.
     */
    public TipsSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTips1,
            @NonNull ImageView ivTips2, @NonNull ImageView ivTips3, @NonNull ImageView ivTips4,
            @NonNull TextView tvSetting1, @NonNull TextView tvSetting2,
            @NonNull TextView tvSetting3, @NonNull TextView tvSetting4) {
        this.rootView = rootView;
        this.ivTips1 = ivTips1;
        this.ivTips2 = ivTips2;
        this.ivTips3 = ivTips3;
        this.ivTips4 = ivTips4;
        this.tvSetting1 = tvSetting1;
        this.tvSetting2 = tvSetting2;
        this.tvSetting3 = tvSetting3;
        this.tvSetting4 = tvSetting4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TipsSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TipsSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. Inflating with true would return
        // the parent, not the layout's own root, and bind would then search and cast the wrong
        // view. The parent is still passed for its layout parameters.
        View root = inflater.inflate(AppResources.LayoutIds.TIPS_SETTING, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TipsSettingBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so a missing one can be reported
        int id;
        // A do-while(false) block lets each failed lookup break to the single throw at the end,
        // while success returns from inside the block.
        do {
        id = AppResources.ViewIds.IV_TIPS_1;
        // findChildViewById searches the descendants of rootView for this id.
        ImageView ivTips1 = ViewBindings.findChildViewById(rootView, id);
        if (ivTips1 == null) {
            break;
        }
        // The lookups run in field order, so this order decides which id is reported. If IV_TIPS_2
        // and TV_SETTING_1 are both missing, the message names IV_TIPS_2.
        id = AppResources.ViewIds.IV_TIPS_2;
        ImageView ivTips2 = ViewBindings.findChildViewById(rootView, id);
        if (ivTips2 == null) {
            break;
        }
        id = AppResources.ViewIds.IV_TIPS_3;
        ImageView ivTips3 = ViewBindings.findChildViewById(rootView, id);
        if (ivTips3 == null) {
            break;
        }
        id = AppResources.ViewIds.IV_TIPS_4;
        ImageView ivTips4 = ViewBindings.findChildViewById(rootView, id);
        if (ivTips4 == null) {
            break;
        }
        id = AppResources.ViewIds.TV_SETTING_1;
        TextView tvSetting1 = ViewBindings.findChildViewById(rootView, id);
        if (tvSetting1 == null) {
            break;
        }
        id = AppResources.ViewIds.TV_SETTING_2;
        TextView tvSetting2 = ViewBindings.findChildViewById(rootView, id);
        if (tvSetting2 == null) {
            break;
        }
        id = AppResources.ViewIds.TV_SETTING_3;
        TextView tvSetting3 = ViewBindings.findChildViewById(rootView, id);
        if (tvSetting3 == null) {
            break;
        }
        id = AppResources.ViewIds.TV_SETTING_4;
        TextView tvSetting4 = ViewBindings.findChildViewById(rootView, id);
        if (tvSetting4 == null) {
            break;
        }

        // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
        // with ClassCastException.
        return new TipsSettingBinding((ConstraintLayout) rootView, ivTips1, ivTips2, ivTips3, ivTips4,
                tvSetting1, tvSetting2, tvSetting3, tvSetting4);
        } while (false);
        // Reached only after a break, when id holds the last id tried; getResourceName turns it
        // into the resource name shown in the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
