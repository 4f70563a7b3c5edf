/*
 * Finds the controls of a side-menu time picker (a seek bar, its bubble, minus and plus buttons
 * and two text views) by id and holds them as final fields. inflate builds the view tree and then
 * calls bind, which looks up each child in turn and stops at the first id that is absent, raising
 * a NullPointerException that names that resource. The root itself must be a SideMenuHangBar, as
 * bind casts it without checking.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.bl.BubbleLayout;
import com.tencent.start.AppResources;
import com.tencent.start.common.view.SideMenuHangBar;

public final class SideMenuTimePickerBinding implements ViewBinding {
    @NonNull
    public final SideMenuHangBar rootView;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final BubbleLayout seekBubble;

    @NonNull
    public final Button seekMinus;

    @NonNull
    public final Button seekPlus;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    public SideMenuTimePickerBinding(@NonNull SideMenuHangBar rootView, @NonNull SeekBar seekBar,
            @NonNull BubbleLayout seekBubble, @NonNull Button seekMinus,
            @NonNull Button seekPlus, @NonNull TextView timeText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.seekBubble = seekBubble;
        this.seekMinus = seekMinus;
        this.seekPlus = seekPlus;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public SideMenuHangBar getRoot() {
        return rootView;
    }

    @NonNull
    public static SideMenuTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no layout parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SideMenuTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards lets the parent supply
        // layout parameters while bind still receives the inflated root itself. If attachToParent
        // is true the parent must be non-null, or addView throws.
        View root = inflater.inflate(AppResources.LayoutIds.sideMenuTimePicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SideMenuTimePickerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block makes any failed lookup jump straight to the error path below, with id
        // still holding the id that was not found.
        missingId: {
            id = AppResources.ViewIds.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekBubble;
            BubbleLayout seekBubble = ViewBindings.findChildViewById(rootView, id);
            if (seekBubble == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekMinus;
            Button seekMinus = ViewBindings.findChildViewById(rootView, id);
            if (seekMinus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.seekPlus;
            Button seekPlus = ViewBindings.findChildViewById(rootView, id);
            if (seekPlus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The title is looked up by sideMenuTimePickerTitle, not by a plain title id, so that
            // resource id must exist in this layout.
            id = AppResources.ViewIds.sideMenuTimePickerTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; a root that is not a SideMenuHangBar
            // throws ClassCastException here.
            return new SideMenuTimePickerBinding((SideMenuHangBar) rootView, seekBar, seekBubble,
                    seekMinus, seekPlus, timeText, titleText);
        }
        // For example, if the seek-plus button is missing, id still holds
        // AppResources.ViewIds.seekPlus and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
