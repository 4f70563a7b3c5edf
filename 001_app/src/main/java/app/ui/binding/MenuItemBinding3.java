/*
 * Holds typed references to the views of the menu_item layout and builds them either from an
 * existing view or by inflating the layout. bind looks up each of seven required children by ID in
 * a fixed order and fails fast on the first one that is absent; inflate always inflates detached,
 * attaches to the parent itself when asked, and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;

public final class MenuItemBinding3 implements ViewBinding {

      @NonNull
      public final ConstraintLayout rootView;
      @NonNull
      public final Guideline guidelineLeft;
      @NonNull
      public final Guideline guidelineRight;
      @NonNull
      public final ImageView menuItemArrow;
      @NonNull
      public final ImageView menuItemBottomLine;
      @NonNull
      public final TextView menuItemDesc;
      @NonNull
      public final ImageView menuItemIc;
      @NonNull
      public final TextView menuItemName;

      /**
       * Only stores the given views; it does no lookups or checks, so callers other than bind must
       * supply the matching children themselves.
       */
      public MenuItemBinding3 (@NonNull ConstraintLayout rootView,
         @NonNull Guideline guidelineLeft,
       @NonNull Guideline guidelineRight,
       @NonNull ImageView menuItemArrow,
       @NonNull ImageView menuItemBottomLine,
       @NonNull TextView menuItemDesc,
       @NonNull ImageView menuItemIc,
       @NonNull TextView menuItemName) {
          this.rootView = rootView;
          this.guidelineLeft = guidelineLeft;
          this.guidelineRight = guidelineRight;
          this.menuItemArrow = menuItemArrow;
          this.menuItemBottomLine = menuItemBottomLine;
          this.menuItemDesc = menuItemDesc;
          this.menuItemIc = menuItemIc;
          this.menuItemName = menuItemName;
      }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
          // Returns the same ConstraintLayout that bind received as its root.
          return rootView;
      }

       @NonNull
       public static MenuItemBinding3 bind (@NonNull View rootView) {
         int id;
         // The labeled block lets each failed lookup jump straight to the error path below; at
         // that point id holds the ID of the lookup that failed.
         missingId: {
              id = AppResources.ViewIds.guideline_left;
             Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
             if (guidelineLeft == null) {
                  break missingId;
              }

              id = AppResources.ViewIds.guideline_right;
             Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
             if (guidelineRight == null) {
                  break missingId;
              }

              id = AppResources.ViewIds.menu_item_arrow;
             ImageView menuItemArrow = ViewBindings.findChildViewById(rootView, id);
             if (menuItemArrow == null) {
                  break missingId;
              }

              id = AppResources.ViewIds.menu_item_bottom_line;
             ImageView menuItemBottomLine = ViewBindings.findChildViewById(rootView, id);
             if (menuItemBottomLine == null) {
                  break missingId;
              }

              id = AppResources.ViewIds.menu_item_desc;
             TextView menuItemDesc = ViewBindings.findChildViewById(rootView, id);
             if (menuItemDesc == null) {
                  break missingId;
              }

              id = AppResources.ViewIds.menu_item_ic;
             ImageView menuItemIc = ViewBindings.findChildViewById(rootView, id);
             if (menuItemIc == null) {
                  break missingId;
              }

              id = AppResources.ViewIds.menu_item_name;
             TextView menuItemName = ViewBindings.findChildViewById(rootView, id);
             if (menuItemName == null) {
                  break missingId;
              }

             // Reached only when all seven lookups succeed; the cast throws ClassCastException if
             // the given root is not a ConstraintLayout.
             return new MenuItemBinding3((ConstraintLayout) rootView, guidelineLeft, guidelineRight,
                  menuItemArrow, menuItemBottomLine, menuItemDesc, menuItemIc, menuItemName);
         }
         // Turns the failing numeric ID into its resource name for the message, in the
         // package:type/entry form getResourceName returns, so the missing child is named in the
         // exception.
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }

       @NonNull
       public static MenuItemBinding3 inflate (@NonNull LayoutInflater inflater) {
         // Inflates without a parent, so the root gets no layout params from a container and is
         // never attached.
         return inflate(inflater, null, false);
     }

       @NonNull
       public static MenuItemBinding3 inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
         // Inflates with attachToRoot false even when attaching, so the returned root is the
         // inflated view itself; parent still lets its layout params be generated. If
         // attachToParent is true, parent must not be null, or addView throws
         // NullPointerException.
         View root = inflater.inflate(AppResources.LayoutIds.menu_item, parent, false);
         if (attachToParent) {
              parent.addView(root);
          }
         return bind(root);
     }
  
}
