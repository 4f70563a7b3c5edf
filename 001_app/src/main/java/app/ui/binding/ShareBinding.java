/*
 * View binding for the share layout, whose root RelativeLayout also serves as the background field
 * and holds one RecyclerView found by ID. inflate passes the new root to bind, which throws with
 * the resource name when the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources.LayoutIds;
import com.tencent.start.AppResources.ViewIds;

public final class ShareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout shareBg;

  @NonNull
  public final RecyclerView shareList;

  public ShareBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlShareBg,
      @NonNull RecyclerView rvShareView) {
    this.root = rootView;
    this.shareBg = rlShareBg;
    this.shareList = rvShareView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false for attaching lets the parent supply layout parameters, while the add below
    // happens only when the caller asks.
    View root = inflater.inflate(LayoutIds.shareLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as shareBg, so root and shareBg refer to the same object; a root of
      // any other type fails this cast.
      RelativeLayout shareBg = (RelativeLayout) rootView;

      id = ViewIds.shareList;
      RecyclerView shareList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      return new ShareBinding((RelativeLayout) rootView, shareBg, shareList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
