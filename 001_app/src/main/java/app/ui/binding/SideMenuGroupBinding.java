/*
 * Holds direct references to the views of the side_menu_group layout: a title, a subtitle, and
 * five sets of a Group, a SideMenuSeekBar and a TextView, each set sharing a digit 0 to 4 in its
 * ids and field names. inflate creates the layout and passes its root to bind. bind looks up each
 * child by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. Nothing is bound to data here; callers work with the views through the public
 * fields.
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

import com.tencent.start.R;
import com.tencent.start.common.view.SideMenuSeekBar;

/**
 * Fields are final and set once in the constructor; instances built by bind have every field
 * non-null.
 */
public final class SideMenuGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupSeekBar0;

  @NonNull
  public final Group groupSeekBar1;

  @NonNull
  public final Group groupSeekBar2;

  @NonNull
  public final Group groupSeekBar3;

  @NonNull
  public final Group groupSeekBar4;

  @NonNull
  public final TextView sideMenuGroupSubTitle;

  @NonNull
  public final TextView sideMenuGroupTitle;

  @NonNull
  public final SideMenuSeekBar sideMenuSeekBar0;

  @NonNull
  public final SideMenuSeekBar sideMenuSeekBar1;

  @NonNull
  public final SideMenuSeekBar sideMenuSeekBar2;

  @NonNull
  public final SideMenuSeekBar sideMenuSeekBar3;

  @NonNull
  public final SideMenuSeekBar sideMenuSeekBar4;

  @NonNull
  public final TextView sideMenuSeekBarText0;

  @NonNull
  public final TextView sideMenuSeekBarText1;

  @NonNull
  public final TextView sideMenuSeekBarText2;

  @NonNull
  public final TextView sideMenuSeekBarText3;

  @NonNull
  public final TextView sideMenuSeekBarText4;

  public SideMenuGroupBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupSeekBar0,
      @NonNull Group groupSeekBar1, @NonNull Group groupSeekBar2, @NonNull Group groupSeekBar3,
      @NonNull Group groupSeekBar4, @NonNull TextView sideMenuGroupSubTitle,
      @NonNull TextView sideMenuGroupTitle, @NonNull SideMenuSeekBar sideMenuSeekBar0,
      @NonNull SideMenuSeekBar sideMenuSeekBar1, @NonNull SideMenuSeekBar sideMenuSeekBar2,
      @NonNull SideMenuSeekBar sideMenuSeekBar3, @NonNull SideMenuSeekBar sideMenuSeekBar4,
      @NonNull TextView sideMenuSeekBarText0, @NonNull TextView sideMenuSeekBarText1,
      @NonNull TextView sideMenuSeekBarText2, @NonNull TextView sideMenuSeekBarText3,
      @NonNull TextView sideMenuSeekBarText4) {
    this.rootView = rootView;
    this.groupSeekBar0 = groupSeekBar0;
    this.groupSeekBar1 = groupSeekBar1;
    this.groupSeekBar2 = groupSeekBar2;
    this.groupSeekBar3 = groupSeekBar3;
    this.groupSeekBar4 = groupSeekBar4;
    this.sideMenuGroupSubTitle = sideMenuGroupSubTitle;
    this.sideMenuGroupTitle = sideMenuGroupTitle;
    this.sideMenuSeekBar0 = sideMenuSeekBar0;
    this.sideMenuSeekBar1 = sideMenuSeekBar1;
    this.sideMenuSeekBar2 = sideMenuSeekBar2;
    this.sideMenuSeekBar3 = sideMenuSeekBar3;
    this.sideMenuSeekBar4 = sideMenuSeekBar4;
    this.sideMenuSeekBarText0 = sideMenuSeekBarText0;
    this.sideMenuSeekBarText1 = sideMenuSeekBarText1;
    this.sideMenuSeekBarText2 = sideMenuSeekBarText2;
    this.sideMenuSeekBarText3 = sideMenuSeekBarText3;
    this.sideMenuSeekBarText4 = sideMenuSeekBarText4;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, which is the top view of the inflated layout.
    return rootView;
  }

  @NonNull
  public static SideMenuGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.side_menu_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is only reported once the view is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static SideMenuGroupBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path; full success
    // returns from inside it.
    missingId: {
      id = R.id.group_seek_bar_0;
      // Lookups run in the listed order and stop at the first null. For example, if
      // side_menu_seek_bar_2 is absent, the five groups, subtitle, title and seek bars 0 and 1 are
      // found, the block exits with id set to side_menu_seek_bar_2, and later ids are never
      // checked.
      Group groupSeekBar0 = ViewBindings.findChildViewById(rootView, id);
      if (groupSeekBar0 == null) {
        break missingId;
      }

      id = R.id.group_seek_bar_1;
      Group groupSeekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (groupSeekBar1 == null) {
        break missingId;
      }

      id = R.id.group_seek_bar_2;
      Group groupSeekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (groupSeekBar2 == null) {
        break missingId;
      }

      id = R.id.group_seek_bar_3;
      Group groupSeekBar3 = ViewBindings.findChildViewById(rootView, id);
      if (groupSeekBar3 == null) {
        break missingId;
      }

      id = R.id.group_seek_bar_4;
      Group groupSeekBar4 = ViewBindings.findChildViewById(rootView, id);
      if (groupSeekBar4 == null) {
        break missingId;
      }

      id = R.id.side_menu_group_sub_title;
      TextView sideMenuGroupSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuGroupSubTitle == null) {
        break missingId;
      }

      id = R.id.side_menu_group_title;
      TextView sideMenuGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuGroupTitle == null) {
        break missingId;
      }

      id = R.id.side_menu_seek_bar_0;
      SideMenuSeekBar sideMenuSeekBar0 = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuSeekBar0 == null) {
        break missingId;
      }

      id = R.id.side_menu_seek_bar_1;
      SideMenuSeekBar sideMenuSeekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuSeekBar1 == null) {
        break missingId;
      }

      id = R.id.side_menu_seek_bar_2;
      SideMenuSeekBar sideMenuSeekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuSeekBar2 == null) {
        break missingId;
      }

      id = R.id.side_menu_seek_bar_3;
      SideMenuSeekBar sideMenuSeekBar3 = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuSeekBar3 == null) {
        break missingId;
      }

      id = R.id.side_menu_seek_bar_4;
      SideMenuSeekBar sideMenuSeekBar4 = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuSeekBar4 == null) {
        break missingId;
      }

      id = R.id.side_menu_seek_bar_text_0;
      TextView sideMenuSeekBarText0 = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuSeekBarText0 == null) {
        break missingId;
      }

      id = R.id.side_menu_seek_bar_text_1;
      TextView sideMenuSeekBarText1 = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuSeekBarText1 == null) {
        break missingId;
      }

      id = R.id.side_menu_seek_bar_text_2;
      TextView sideMenuSeekBarText2 = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuSeekBarText2 == null) {
        break missingId;
      }

      id = R.id.side_menu_seek_bar_text_3;
      TextView sideMenuSeekBarText3 = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuSeekBarText3 == null) {
        break missingId;
      }

      id = R.id.side_menu_seek_bar_text_4;
      TextView sideMenuSeekBarText4 = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuSeekBarText4 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SideMenuGroupBinding((ConstraintLayout) rootView, groupSeekBar0, groupSeekBar1,
          groupSeekBar2, groupSeekBar3, groupSeekBar4, sideMenuGroupSubTitle, sideMenuGroupTitle,
          sideMenuSeekBar0, sideMenuSeekBar1, sideMenuSeekBar2, sideMenuSeekBar3, sideMenuSeekBar4,
          sideMenuSeekBarText0, sideMenuSeekBarText1, sideMenuSeekBarText2, sideMenuSeekBarText3,
          sideMenuSeekBarText4);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
