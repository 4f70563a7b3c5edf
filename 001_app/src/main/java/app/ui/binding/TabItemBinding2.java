/*
 * View binding for a tab item layout. inflate builds the view tree from the tabItem2 layout, and
 * bind looks up its five required children by id, returning a holder whose getRoot is the
 * RelativeLayout root. bind checks the children in field order and throws a NullPointerException
 * naming the first id it cannot find. A layout edit that drops or renames one of them therefore
 * fails at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;
import com.tencent.start.common.view.StartAnimView;

public final class TabItemBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final StartAnimView tabItemAnim;

  @NonNull
  public final View tabItemBaseH;

  @NonNull
  public final RadioButton tabItemImg;

  @NonNull
  public final ImageView tabItemRedDot;

  @NonNull
  public final RadioButton tabItemText;

  public TabItemBinding2(@NonNull RelativeLayout rootView, @NonNull StartAnimView tabItemAnim,
      @NonNull View tabItemBaseH, @NonNull RadioButton tabItemImg,
      @NonNull ImageView tabItemRedDot, @NonNull RadioButton tabItemText) {
    this.rootView = rootView;
    this.tabItemAnim = tabItemAnim;
    this.tabItemBaseH = tabItemBaseH;
    this.tabItemImg = tabItemImg;
    this.tabItemRedDot = tabItemRedDot;
    this.tabItemText = tabItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with no parent, so it gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the root still gets
    // parent's layout params and is then added explicitly. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(AppResources.LayoutIds.tabItem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that child is missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding the
    // missing view's id.
    missingId: {
      id = AppResources.ViewIds.tabItemAnim;
      StartAnimView tabItemAnim = ViewBindings.findChildViewById(rootView, id);
      if (tabItemAnim == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tabItemBaseH;
      View tabItemBaseH = ViewBindings.findChildViewById(rootView, id);
      if (tabItemBaseH == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tabItemImg;
      RadioButton tabItemImg = ViewBindings.findChildViewById(rootView, id);
      if (tabItemImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tabItemRedDot;
      ImageView tabItemRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tabItemRedDot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tabItemText;
      RadioButton tabItemText = ViewBindings.findChildViewById(rootView, id);
      if (tabItemText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view tree whose root has another type
      // throws ClassCastException.
      return new TabItemBinding2((RelativeLayout) rootView, tabItemAnim, tabItemBaseH, tabItemImg,
          tabItemRedDot, tabItemText);
    }
    // Turns the numeric id into its full package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
