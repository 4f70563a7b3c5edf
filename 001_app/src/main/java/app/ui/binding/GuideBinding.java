/*
 * View binding for the guide layout. inflate loads the layout and hands its root to bind, which
 * looks up the three buttons and the ViewPager below that root and builds the binding from them.
 * The first view that cannot be found stops bind with a NullPointerException naming that view's
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.start.AppResources;

public final class GuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ViewPager viewPager;

  public GuideBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull Button btnSkip, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSkip = btnSkip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false, so the returned View is the layout's own root. When
    // attachToParent is true the root is added to parent afterwards, so parent must not be null in
    // that case.
    View root = inflater.inflate(AppResources.LayoutIds.guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view.
    // For example, if btn_previous is absent, id is btn_previous and btn_skip is never searched.
    missingId: {
      id = AppResources.ViewIds.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_previous;
      Button btnPrevious = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_skip;
      Button btnSkip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new GuideBinding((RelativeLayout) rootView, btnNext, btnPrevious, btnSkip, viewPager);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
