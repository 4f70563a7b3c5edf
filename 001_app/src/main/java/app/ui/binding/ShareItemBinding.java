/*
 * Looks up a share row's icon button and title text inside a LinearLayout root with view binding,
 * without any data binding expressions. inflate always inflates detached and attaches afterwards
 * when asked. bind then searches the root for both child ids and either builds the holder or
 * throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button btnShareIcon;

  @NonNull
  public final TextView tvShareTitle;

  public ShareItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnShareIcon,
      @NonNull TextView tvShareTitle) {
    this.rootLayout = rootView;
    this.btnShareIcon = btnShareIcon;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and addView is done separately, so bind always receives the
    // inflated layout's own root rather than the parent. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(com.tencent.start.AppResources.LayoutIds.shareItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view jump to the error path with id still holding the id
    // that failed; btnShareIcon is checked before tvShareTitle.
    missingId: {
      id = com.tencent.start.AppResources.ViewIds.btnShareIcon;
      Button btnShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnShareIcon == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.tvShareTitle;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The cast assumes the given root is a LinearLayout; any other type throws
      // ClassCastException.
      return new ShareItemBinding((LinearLayout) rootView, btnShareIcon, tvShareTitle);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
