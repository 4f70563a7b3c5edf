/*
 * Wraps the views of a dialog layout that has two buttons, a close image, a title and a background
 * view, so callers use typed fields instead of repeated lookups. Both inflate overloads inflate
 * the layout and hand the resulting root to bind. bind resolves each required child by ID and then
 * either builds the binding or throws, naming the first missing ID. The fields are final and are
 * set once in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;

public final class DialogTwoButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button firstButton;           // 弹窗的第一个按钮

    @NonNull
    public final Button secondButton;          // 弹窗的第二个按钮

    @NonNull
    public final ImageView closeButton;        // 弹窗的close按钮

    @NonNull
    public final TextView dialogTitle;        // 弹窗标题内容

    @NonNull
    public final View backgroundView;          // 弹窗的背景

    /**
     * Constructor
     *
     * @param rootView     根布局
     * @param btnFirst     第一个按钮
     * @param btnSecond    第二个按钮
     * @param closeButton  弹窗的关闭按钮
     * @param dlgTitle     弹窗的标题
     * @param viewBackground 弹窗的背景
     */
    public DialogTwoButtonBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull Button btnFirst,
                                  @NonNull Button btnSecond,
                                  @NonNull ImageView closeButton,
                                  @NonNull TextView dlgTitle,
                                  @NonNull View viewBackground) {
        this.rootView = rootView;
        this.firstButton = btnFirst;
        this.secondButton = btnSecond;
        this.closeButton = closeButton;
        this.dialogTitle = dlgTitle;
        this.backgroundView = viewBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means nothing is attached and the layout's root gets no layout params
        // derived from a parent, so the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach here; attaching happens separately through addView, so the
        // returned root is the layout's own root rather than the parent. If attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(AppResources.LayoutIds.dialog_two_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTwoButtonBinding bind(@NonNull View view) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed.
        int id;
        missingId:
        {
            // Lookups run in order and stop at the first missing child: if btn_first is found but
            // btn_second is not, id stays at btn_second and the remaining lookups are skipped.
            id = AppResources.ViewIds.btn_first;
            Button btnFirst = ViewBindings.findChildViewById(view, id);
            if (btnFirst == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btn_second;
            Button btnSecond = ViewBindings.findChildViewById(view, id);
            if (btnSecond == null) {
                break missingId;
            }

            id = AppResources.ViewIds.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.dlg_title;
            TextView dialogTitle = ViewBindings.findChildViewById(view, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.view_background;
            View viewBackground = ViewBindings.findChildViewById(view, id);
            if (viewBackground == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout, so a view of another type fails with
            // ClassCastException rather than with the missing-ID message.
            return new DialogTwoButtonBinding((ConstraintLayout) view, btnFirst, btnSecond, closeButton, dialogTitle, viewBackground);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
