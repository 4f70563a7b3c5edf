/*
 * Plain view binding, with no data binding or observers, for the seek bar layout: a LinearLayout
 * root that holds a SeekBar and a progress TextView. inflate creates the layout and hands the root
 * to bind. bind looks up both children by id and builds the binding, throwing if either one is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;

public final class SeekBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView progressText;

  public SeekBarBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the view itself afterwards, so with attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(AppResources.LayoutIds.seekBarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labeled block leaves the
    // id of the first missing view for the error message.
    missingId: {
      id = AppResources.ViewIds.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new SeekBarBinding((LinearLayout) rootView, seekBar, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if no progressText child exists, the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
