/*
 * Declares the typed view fields for the score dialog layout and the static entry points that
 * create a binding for it. Every inflate overload goes to ViewDataBinding.inflateInternal with
 * R.layout.score_dialog, and every bind overload goes to the library bind with the same layout.
 * The object returned is whatever binding the data binding library maps to that layout. Overloads
 * without a component fill it in with DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.start.R;

public abstract class ScoreDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeText;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final RecyclerView scoreList;

  @NonNull
  public final TextView commitTipsText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView notShowAgainText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View backgroundView;

  /**
   * Each view is stored under a field name that differs from its parameter name, such as btnClose
   * becoming closeText. Callers must pass views in exactly this position order, since the five
   * TextView parameters would accept one another silently.
   */
  public ScoreDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose, Button btnCommit, RecyclerView rvScore,
      TextView tvCommitTips, TextView tvContent, TextView tvNotShowAgain,
      TextView tvTitle, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeText = btnClose;
    this.commitButton = btnCommit;
    this.scoreList = rvScore;
    this.commitTipsText = tvCommitTips;
    this.contentText = tvContent;
    this.notShowAgainText = tvNotShowAgain;
    this.titleText = tvTitle;
    this.backgroundView = viewBackground;
  }

  @NonNull
  public static ScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This one-argument form inflates without a parent, so the result is not attached and receives
    // no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScoreDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, root is the parent the inflated layout is added to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScoreDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScoreDialogBinding>inflateInternal(inflater, R.layout.score_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ScoreDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ScoreDialogBinding>inflateInternal(inflater, R.layout.score_dialog, null, false, component);
  }

  public static ScoreDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScoreDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a score_dialog layout, because the library looks up the binder by
    // that layout ID before the cast.
    return (ScoreDialogBinding)bind(component, view, R.layout.score_dialog);
  }
}
