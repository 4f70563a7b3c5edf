/*
 * View binding for the notification banner layout. inflate creates the view tree, bind looks up
 * each required child by id, and the constructor keeps the root ConstraintLayout and eight
 * children as final fields. bind either returns a full binding or throws, so a binding it returns
 * never holds a null view.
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

public final class NotifyBannerBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final View div3;

  @NonNull
  public final Button notifyClose;

  @NonNull
  public final Button notifyFirst;

  @NonNull
  public final ImageView notifyIcon;

  @NonNull
  public final Button notifySecond;

  @NonNull
  public final TextView notifyText;

  /**
   * Stores the views as given. Callers that don't go through bind must supply non-null views
   * themselves.
   */
  public NotifyBannerBinding(@NonNull ConstraintLayout rootView, @NonNull View div1,
      @NonNull View div2, @NonNull View div3, @NonNull Button notifyClose,
      @NonNull Button notifyFirst, @NonNull ImageView notifyIcon, @NonNull Button notifySecond,
      @NonNull TextView notifyText) {
    this.rootView = rootView;
    this.div1 = div1;
    this.div2 = div2;
    this.div3 = div3;
    this.notifyClose = notifyClose;
    this.notifyFirst = notifyFirst;
    this.notifyIcon = notifyIcon;
    this.notifySecond = notifySecond;
    this.notifyText = notifyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the inflated layout itself, so bind can
    // look up children on it, while parent still supplies layout parameters. Passing
    // attachToParent as true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(AppResources.LayoutIds.notifyBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.div1;
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.div2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.div3;
      View div3 = ViewBindings.findChildViewById(rootView, id);
      if (div3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.notifyClose;

      // findChildViewById takes its result type from the assignment, so a view with this id that
      // is not a Button fails with ClassCastException.
      Button notifyClose = ViewBindings.findChildViewById(rootView, id);
      if (notifyClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.notifyFirst;

      Button notifyFirst = ViewBindings.findChildViewById(rootView, id);
      if (notifyFirst == null) {
        break missingId;
      }

      id = AppResources.ViewIds.notifyIcon;

      ImageView notifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.notifySecond;

      Button notifySecond = ViewBindings.findChildViewById(rootView, id);
      if (notifySecond == null) {
        break missingId;
      }

      id = AppResources.ViewIds.notifyText;

      TextView notifyText = ViewBindings.findChildViewById(rootView, id);
      if (notifyText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new NotifyBannerBinding((ConstraintLayout) rootView, div1, div2, div3, notifyClose,
          notifyFirst, notifyIcon, notifySecond, notifyText);
    }
    // Only reached through a break. getResourceName turns the id into its full resource name for
    // the message and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
