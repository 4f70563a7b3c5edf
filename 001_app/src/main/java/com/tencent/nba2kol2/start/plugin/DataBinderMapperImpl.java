/*
 * Maps layout resource ids and view tags to the generated data-binding classes for ten control and
 * layer layouts. A static table turns each R.layout id into a local index from 1 to 10.
 * getDataBinder switches on that index, checks the root view's tag against the expected string and
 * constructs the matching binding class. getLayoutId goes the other way, from a tag string to an
 * R.layout id, and convertBrIdToString turns a variable id into its name. collectDependencies
 * returns the androidx base adapters mapper as this mapper's only dependency.
 */
package com.tencent.nba2kol2.start.plugin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.databinding.ControlButtonBindingImpl;
import com.tencent.nba2kol2.start.plugin.databinding.ControlCoronaBindingImpl;
import com.tencent.nba2kol2.start.plugin.databinding.ControlCoronaButtonBindingImpl;
import com.tencent.nba2kol2.start.plugin.databinding.ControlCoronaToggleBindingImpl;
import com.tencent.nba2kol2.start.plugin.databinding.ControlJoystickBindingImpl;
import com.tencent.nba2kol2.start.plugin.databinding.ControlScalableJoystickBindingImpl;
import com.tencent.nba2kol2.start.plugin.databinding.ControlToggleBindingImpl;
import com.tencent.nba2kol2.start.plugin.databinding.ControlUnfixedJoystickBindingImpl;
import com.tencent.nba2kol2.start.plugin.databinding.LayoutControlLayerBindingImpl;
import com.tencent.nba2kol2.start.plugin.databinding.LayoutVirtualLayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * These are local indexes used as switch cases. The switch below uses the literal numbers 1 to
    * 10, which must stay equal to these constants and to the values stored in
    * INTERNAL_LAYOUT_ID_LOOKUP.
    */
   private static final int LAYOUT_CONTROLBUTTON = 1;

   private static final int LAYOUT_CONTROLCORONA = 2;

   private static final int LAYOUT_CONTROLCORONABUTTON = 3;

   private static final int LAYOUT_CONTROLCORONATOGGLE = 4;

   private static final int LAYOUT_CONTROLJOYSTICK = 5;

   private static final int LAYOUT_CONTROLSCALABLEJOYSTICK = 6;

   private static final int LAYOUT_CONTROLTOGGLE = 7;

   private static final int LAYOUT_CONTROLUNFIXEDJOYSTICK = 8;

   private static final int LAYOUT_LAYOUTCONTROLLAYER = 9;

   private static final int LAYOUT_LAYOUTVIRTUALLAYER = 10;

   /**
    * The table is keyed by R.layout id, with the local index as its value. SparseIntArray.get
    * returns 0 for a missing key, so 0 is never used as an index and means the layout is not one
    * of these ten.
    */
   private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

   static {
      // The table is filled once when the class loads, before any getDataBinder call can read it.
      // Each of the ten layouts gets a distinct index, for example control_button maps to 1 and
      // layout_virtual_layer to 10.
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_button, 1);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_corona, 2);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_corona_button, 3);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_corona_toggle, 4);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_joystick, 5);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_scalable_joystick, 6);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_toggle, 7);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_unfixed_joystick, 8);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_control_layer, 9);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_virtual_layer, 10);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // Translates the global resource id into the local switch index. An unknown layout gives 0,
      // skips the switch and reaches the null return at the end.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
         // The tag on a layout's root view is the marker data binding uses to confirm which layout
         // variant was inflated. An untagged root is therefore treated as a hard error rather than
         // returning null.
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         switch(localizedLayoutId) {
         case 1:
            // Each case compares the tag with equals. A tag that is not a String, or a string with
            // a different suffix such as _1, is rejected with an IllegalArgumentException naming
            // the layout and the tag received.
            if("layout/control_button_0".equals(tag)) {
               return new ControlButtonBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for control_button is invalid. Received: " + tag);
         case 2:
            if("layout/control_corona_0".equals(tag)) {
               return new ControlCoronaBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for control_corona is invalid. Received: " + tag);
         case 3:
            if("layout/control_corona_button_0".equals(tag)) {
               return new ControlCoronaButtonBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for control_corona_button is invalid. Received: " + tag);
         case 4:
            if("layout/control_corona_toggle_0".equals(tag)) {
               return new ControlCoronaToggleBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for control_corona_toggle is invalid. Received: " + tag);
         case 5:
            if("layout/control_joystick_0".equals(tag)) {
               return new ControlJoystickBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for control_joystick is invalid. Received: " + tag);
         case 6:
            if("layout/control_scalable_joystick_0".equals(tag)) {
               return new ControlScalableJoystickBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for control_scalable_joystick is invalid. Received: " + tag);
         case 7:
            if("layout/control_toggle_0".equals(tag)) {
               return new ControlToggleBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for control_toggle is invalid. Received: " + tag);
         case 8:
            if("layout/control_unfixed_joystick_0".equals(tag)) {
               return new ControlUnfixedJoystickBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for control_unfixed_joystick is invalid. Received: " + tag);
         case 9:
            if("layout/layout_control_layer_0".equals(tag)) {
               return new LayoutControlLayerBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for layout_control_layer is invalid. Received: " + tag);
         case 10:
            if("layout/layout_virtual_layer_0".equals(tag)) {
               return new LayoutVirtualLayerBindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for layout_virtual_layer is invalid. Received: " + tag);
         }
      }

      // This is reached only for layout ids missing from the lookup table, because every index
      // from 1 to 10 either returns a binding or throws. Null here therefore signals an unknown
      // layout, not a bad tag.
      return null;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
      // In the multi-root variant, a null or empty array returns null at once. view[0] is read
      // only after this check, so it cannot index out of bounds.
      if(view != null && view.length != 0) {
         int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
         if(localizedLayoutId > 0) {
            // Only the first root view's tag is examined. A missing tag still throws, but a
            // present tag returns null, because none of the ten layouts gets a multi-root binding
            // here.
            Object tag = view[0].getTag();
            if(tag == null) {
               throw new RuntimeException("view must have a tag");
            } else {
               return null;
            }
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // A new single-element list is built on every call, and its only entry is the androidx base
      // adapters mapper.
      ArrayList result = new ArrayList(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }

   @Override
   public String convertBrIdToString(int id) {
      // SparseArray.get returns null for any id not registered in InnerBrLookup, so an unknown or
      // out-of-range id yields null rather than an exception.
      return InnerBrLookup.sKeys.get(id);
   }

   @Override
   public int getLayoutId(String tag) {
      // A null tag returns 0, the same value as an unknown tag, so a caller cannot tell the two
      // cases apart.
      if(tag == null) {
         return 0;
      } else {
         // For example, "layout/control_toggle_0" returns R.layout.control_toggle. Any tag outside
         // the ten keys gives a null Integer, which is turned into 0 instead of being unboxed.
         Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
         return tmpVal != null ? tmpVal.intValue() : 0;
      }
   }

   /**
    * Id-to-name table used by convertBrIdToString, filled once at class load with thirty entries
    * numbered 0 to 29 in alphabetical order of name.
    */
   public static class InnerBrLookup {
      static final SparseArray<String> sKeys = new SparseArray(30);

      private InnerBrLookup() {
      }

      static {
         sKeys.put(0, "_all");
         sKeys.put(1, "buttonHeight");
         sKeys.put(2, "buttonPosition");
         sKeys.put(3, "buttonViewState");
         sKeys.put(4, "buttonVisibility");
         sKeys.put(5, "buttonWidth");
         sKeys.put(6, "controlId");
         sKeys.put(7, "controlType");
         sKeys.put(8, "coronaVisibility");
         sKeys.put(9, "currentSignal");
         sKeys.put(10, "customizedTouchDelegate");
         sKeys.put(11, "height");
         sKeys.put(12, "mainImage");
         sKeys.put(13, "mainText");
         sKeys.put(14, "position");
         sKeys.put(15, "stickHeight");
         sKeys.put(16, "stickPosition");
         sKeys.put(17, "stickWidth");
         sKeys.put(18, "tipPosition");
         sKeys.put(19, "toggleHeight");
         sKeys.put(20, "togglePosition");
         sKeys.put(21, "toggleViewState");
         sKeys.put(22, "toggleVisibility");
         sKeys.put(23, "toggleWidth");
         sKeys.put(24, "touchListener");
         sKeys.put(25, "viewLifeCycle");
         sKeys.put(26, "viewModel");
         sKeys.put(27, "viewState");
         sKeys.put(28, "width");
         sKeys.put(29, "z");
      }
   }

   /**
    * Tag-to-layout table used by getLayoutId. It holds the same ten tag strings that getDataBinder
    * checks, each paired with the layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to the matching
    * index.
    */
   public static class InnerLayoutIdLookup {
      static final HashMap<String, Integer> sKeys = new HashMap(10);

      private InnerLayoutIdLookup() {
      }

      static {
         sKeys.put("layout/control_button_0", Integer.valueOf(R.layout.control_button));
         sKeys.put("layout/control_corona_0", Integer.valueOf(R.layout.control_corona));
         sKeys.put("layout/control_corona_button_0", Integer.valueOf(R.layout.control_corona_button));
         sKeys.put("layout/control_corona_toggle_0", Integer.valueOf(R.layout.control_corona_toggle));
         sKeys.put("layout/control_joystick_0", Integer.valueOf(R.layout.control_joystick));
         sKeys.put("layout/control_scalable_joystick_0", Integer.valueOf(R.layout.control_scalable_joystick));
         sKeys.put("layout/control_toggle_0", Integer.valueOf(R.layout.control_toggle));
         sKeys.put("layout/control_unfixed_joystick_0", Integer.valueOf(R.layout.control_unfixed_joystick));
         sKeys.put("layout/layout_control_layer_0", Integer.valueOf(R.layout.layout_control_layer));
         sKeys.put("layout/layout_virtual_layer_0", Integer.valueOf(R.layout.layout_virtual_layer));
      }
   }
}
