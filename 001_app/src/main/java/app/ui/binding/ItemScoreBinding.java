/*
 * Gives typed access to a score row made of a background frame, an image, a text view and the root
 * linear layout. inflate loads the layout and may attach it to a parent. bind looks up each child
 * by ID, stopping at the first missing one and throwing with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemScoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flScoreImgBg;

  @NonNull
  public final ImageView imScore;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final TextView tvScore;

  public ItemScoreBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flScoreImgBg,
      @NonNull ImageView imScore, @NonNull LinearLayout llScore, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.flScoreImgBg = flScoreImgBg;
    this.imScore = imScore;
    this.llScore = llScore;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. Requested attachment goes through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(com.tencent.start.AppResources.LayoutIds.itemScore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScoreBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break to the shared error path, with id still
    // holding the missing view's ID.
    missingId: {
      id = com.tencent.start.AppResources.ViewIds.flScoreImgBg;
      FrameLayout flScoreImgBg = ViewBindings.findChildViewById(rootView, id);
      if (flScoreImgBg == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.imScore;
      ImageView imScore = ViewBindings.findChildViewById(rootView, id);
      if (imScore == null) {
        break missingId;
      }

      // llScore is not looked up but is the root itself, so llScore and rootView refer to the same
      // LinearLayout and no ID check can fail for it. A root of any other type throws
      // ClassCastException here.
      LinearLayout llScore = (LinearLayout) rootView;

      id = com.tencent.start.AppResources.ViewIds.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new ItemScoreBinding((LinearLayout) rootView, flScoreImgBg, imScore, llScore, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
