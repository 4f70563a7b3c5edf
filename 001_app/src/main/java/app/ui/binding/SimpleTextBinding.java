/*
 * Wraps a layout whose root view is a single TextView, so the binding is just that root. inflate
 * builds the view and hands it to bind, which rejects a null view and casts the view to TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.start.AppResources;

public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public SimpleTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is added to the parent by hand afterwards, so bind always gets the inflated root;
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(AppResources.LayoutIds.simpleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails here with ClassCastException, as there are no child
    // views to look up.
    TextView view = (TextView) rootView;
    return new SimpleTextBinding((TextView) view);
  }
}
