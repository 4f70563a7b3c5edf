/*
 * Holds typed references to the views of a side-menu layout: five numbered sets of a group, a seek
 * bar and a text view, plus a title and a subtitle. inflate builds the layout and passes its root
 * to bind. bind looks up all seventeen children by id and constructs the holder only when every
 * one is found. The first missing id ends the search and is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;
import com.tencent.start.pc.common.view.SideMenuSeekBar;

/**
 * Every field is final and filled once by the constructor, and bind supplies every view non-null.
 */
public final class SideMenuBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Index n in the group, seek bar and text fields lines up with the ids groupSeekBarn,
     * sideMenuSeekBarn and sideMenuSeekBarTextn looked up in bind.
     */
    @NonNull
    public final Group seekBarGroup0;

    @NonNull
    public final Group seekBarGroup1;

    @NonNull
    public final Group seekBarGroup2;

    @NonNull
    public final Group seekBarGroup3;

    @NonNull
    public final Group seekBarGroup4;

    @NonNull
    public final TextView sideMenuGroupSubTitle;

    @NonNull
    public final TextView sideMenuGroupTitle;

    @NonNull
    public final SideMenuSeekBar seekBar0;

    @NonNull
    public final SideMenuSeekBar seekBar1;

    @NonNull
    public final SideMenuSeekBar seekBar2;

    @NonNull
    public final SideMenuSeekBar seekBar3;

    @NonNull
    public final SideMenuSeekBar seekBar4;

    @NonNull
    public final TextView seekBarText0;

    @NonNull
    public final TextView seekBarText1;

    @NonNull
    public final TextView seekBarText2;

    @NonNull
    public final TextView seekBarText3;

    @NonNull
    public final TextView seekBarText4;

    /**
     * Stores the references as given, with no checks of its own.
     */
    public SideMenuBinding3(@NonNull ConstraintLayout rootView, @NonNull Group seekBarGroup0,
            @NonNull Group seekBarGroup1, @NonNull Group seekBarGroup2, @NonNull Group seekBarGroup3,
            @NonNull Group seekBarGroup4, @NonNull TextView sideMenuGroupSubTitle,
            @NonNull TextView sideMenuGroupTitle, @NonNull SideMenuSeekBar seekBar0,
            @NonNull SideMenuSeekBar seekBar1, @NonNull SideMenuSeekBar seekBar2,
            @NonNull SideMenuSeekBar seekBar3, @NonNull SideMenuSeekBar seekBar4,
            @NonNull TextView seekBarText0, @NonNull TextView seekBarText1, @NonNull TextView seekBarText2,
            @NonNull TextView seekBarText3, @NonNull TextView seekBarText4) {
        this.rootView = rootView;
        this.seekBarGroup0 = seekBarGroup0;
        this.seekBarGroup1 = seekBarGroup1;
        this.seekBarGroup2 = seekBarGroup2;
        this.seekBarGroup3 = seekBarGroup3;
        this.seekBarGroup4 = seekBarGroup4;
        this.sideMenuGroupSubTitle = sideMenuGroupSubTitle;
        this.sideMenuGroupTitle = sideMenuGroupTitle;
        this.seekBar0 = seekBar0;
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        this.seekBar3 = seekBar3;
        this.seekBar4 = seekBar4;
        this.seekBarText0 = seekBarText0;
        this.seekBarText1 = seekBarText1;
        this.seekBarText2 = seekBarText2;
        this.seekBarText3 = seekBarText3;
        this.seekBarText4 = seekBarText4;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Typed as ConstraintLayout rather than View, since bind casts the root to that type.
        return rootView;
    }

    @NonNull
    public static SideMenuBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root is inflated without a parent to build layout params
        // from, and it is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SideMenuBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root itself, which bind
        // needs; attaching, when asked for, is done by hand afterwards.
        View root = inflater.inflate(com.tencent.start.AppResources.LayoutIds.sideMenuSeekBarGroup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SideMenuBinding3 bind(@NonNull View rootView) {
        int id;
        // Labelled block: each failed lookup breaks out past the return to the error path below,
        // with id still holding the id that failed.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss, so if several views are
            // absent only the earliest id in this order is reported.
            id = AppResources.ViewIds.groupSeekBar0;
            // findChildViewById looks below rootView, and its result is assigned to the declared
            // view type, so a view of another type under this id throws ClassCastException.
            Group seekBarGroup0 = ViewBindings.findChildViewById(rootView, id);
            if (seekBarGroup0 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.groupSeekBar1;
            Group seekBarGroup1 = ViewBindings.findChildViewById(rootView, id);
            if (seekBarGroup1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.groupSeekBar2;
            Group seekBarGroup2 = ViewBindings.findChildViewById(rootView, id);
            if (seekBarGroup2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.groupSeekBar3;
            Group seekBarGroup3 = ViewBindings.findChildViewById(rootView, id);
            if (seekBarGroup3 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.groupSeekBar4;
            Group seekBarGroup4 = ViewBindings.findChildViewById(rootView, id);
            if (seekBarGroup4 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sideMenuGroupSubTitle;
            TextView sideMenuGroupSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (sideMenuGroupSubTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sideMenuGroupTitle;
            TextView sideMenuGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (sideMenuGroupTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sideMenuSeekBar0;
            SideMenuSeekBar seekBar0 = ViewBindings.findChildViewById(rootView, id);
            if (seekBar0 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sideMenuSeekBar1;
            SideMenuSeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
            if (seekBar1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sideMenuSeekBar2;
            SideMenuSeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
            if (seekBar2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sideMenuSeekBar3;
            SideMenuSeekBar seekBar3 = ViewBindings.findChildViewById(rootView, id);
            if (seekBar3 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sideMenuSeekBar4;
            SideMenuSeekBar seekBar4 = ViewBindings.findChildViewById(rootView, id);
            if (seekBar4 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sideMenuSeekBarText0;
            TextView seekBarText0 = ViewBindings.findChildViewById(rootView, id);
            if (seekBarText0 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sideMenuSeekBarText1;
            TextView seekBarText1 = ViewBindings.findChildViewById(rootView, id);
            if (seekBarText1 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sideMenuSeekBarText2;
            TextView seekBarText2 = ViewBindings.findChildViewById(rootView, id);
            if (seekBarText2 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sideMenuSeekBarText3;
            TextView seekBarText3 = ViewBindings.findChildViewById(rootView, id);
            if (seekBarText3 == null) {
                break missingId;
            }

            id = AppResources.ViewIds.sideMenuSeekBarText4;
            TextView seekBarText4 = ViewBindings.findChildViewById(rootView, id);
            if (seekBarText4 == null) {
                break missingId;
            }

            // This is reached only when all seventeen lookups succeed; the cast requires rootView
            // to be a ConstraintLayout.
            return new SideMenuBinding3((ConstraintLayout) rootView, seekBarGroup0, seekBarGroup1,
                    seekBarGroup2, seekBarGroup3, seekBarGroup4, sideMenuGroupSubTitle,
                    sideMenuGroupTitle, seekBar0, seekBar1, seekBar2, seekBar3, seekBar4,
                    seekBarText0, seekBarText1, seekBarText2, seekBarText3, seekBarText4);
        }
        // getResourceName turns the failing id into its full resource name for the message; it can
        // itself throw if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying that name, rather than as a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
