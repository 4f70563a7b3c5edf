/*
 * Gives typed access to a side-menu time picker layout whose root is a SideMenuHangBar holding a
 * SeekBar, a BubbleLayout, two Buttons and two TextViews. The inflate overloads create the tree
 * from the side_menu_time_picker layout and pass its root to bind. bind looks up the six children
 * by id in a fixed order and builds the holder only when every lookup succeeds. The first missing
 * view stops the lookups and is reported by resource name in a NullPointerException. Fields are
 * final and set once.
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
import com.tencent.start.pc.common.view.SideMenuHangBar;

public final class SideMenuTimePickerBinding2 implements ViewBinding {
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
  public final TextView text;

  @NonNull
  public final TextView tvSideMenuTimePickerTitle;

  public SideMenuTimePickerBinding2(@NonNull SideMenuHangBar rootView, @NonNull SeekBar seekBar,
      @NonNull BubbleLayout seekBubble, @NonNull Button seekMinus, @NonNull Button seekPlus,
      @NonNull TextView text, @NonNull TextView tvSideMenuTimePickerTitle) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.seekBubble = seekBubble;
    this.seekMinus = seekMinus;
    this.seekPlus = seekPlus;
    this.text = text;
    this.tvSideMenuTimePickerTitle = tvSideMenuTimePickerTitle;
  }

  @Override
  @NonNull
  public SideMenuHangBar getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuTimePickerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned detached, so the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuTimePickerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind requires;
    // attaching is done by hand below.
    View root = inflater.inflate(com.tencent.start.AppResources.LayoutIds.side_menu_time_picker, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuTimePickerBinding2 bind(@NonNull View rootView) {
    // The id of the first child view that cannot be found is reported in the exception.
    int id;
    // The block is left only by a break, with id naming the view that was not found; success
    // returns inside.
    missingId: {
      id = com.tencent.start.AppResources.ViewIds.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.seek_bubble;
      BubbleLayout seekBubble = ViewBindings.findChildViewById(rootView, id);
      if (seekBubble == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.seek_minus;
      Button seekMinus = ViewBindings.findChildViewById(rootView, id);
      if (seekMinus == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.seek_plus;
      Button seekPlus = ViewBindings.findChildViewById(rootView, id);
      if (seekPlus == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.tv_side_menu_time_picker_title;
      TextView tvSideMenuTimePickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuTimePickerTitle == null) {
        break missingId;
      }

      // rootView must be a SideMenuHangBar or this cast throws ClassCastException.
      return new SideMenuTimePickerBinding2((SideMenuHangBar) rootView, seekBar, seekBubble,
          seekMinus, seekPlus, text, tvSideMenuTimePickerTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
