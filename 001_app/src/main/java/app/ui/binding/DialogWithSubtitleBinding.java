/*
 * Gives typed access to a dialog layout with a title, a message, a sub-message and two buttons.
 * The inflate overloads inflate start_pc_dialog_with_subtitle and hand the root to bind. bind
 * resolves the five children by id and casts the root to ConstraintLayout. A missing child aborts
 * with a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.R;

public final class DialogWithSubtitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subMessageText;

  @NonNull
  public final TextView titleText;

  public DialogWithSubtitleBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFirst,
      @NonNull Button btnSecond, @NonNull TextView dlgMessage, @NonNull TextView dlgSubMessage,
      @NonNull TextView dlgTitle) {
    this.root = rootView;
    this.firstButton = btnFirst;
    this.secondButton = btnSecond;
    this.messageText = dlgMessage;
    this.subMessageText = dlgSubMessage;
    this.titleText = dlgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWithSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root stands alone until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attaching happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.start_pc_dialog_with_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithSubtitleBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception below reports exactly the view that broke the
    // chain. If dlg_message and dlg_title were both absent, only dlg_message is named, because
    // lookup stops there.
    int id;
    missingId: {
      id = R.id.btn_first;
      Button btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_second;
      Button btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.dlg_message;
      TextView dlgMessage = ViewBindings.findChildViewById(rootView, id);
      if (dlgMessage == null) {
        break missingId;
      }

      id = R.id.dlg_sub_message;
      TextView dlgSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (dlgSubMessage == null) {
        break missingId;
      }

      id = R.id.dlg_title;
      TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout,
      // even when all five children were found.
      return new DialogWithSubtitleBinding((ConstraintLayout) rootView, btnFirst, btnSecond,
          dlgMessage, dlgSubMessage, dlgTitle);
    }
    // The numeric id is turned into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
