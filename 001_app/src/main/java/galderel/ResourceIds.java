/*
 * Holds one int resource id in each of two nested classes. Both fields are static but not final.
 */
package galderel;

public final class ResourceIds {

    public static final class StringRes2 {

        public static int RES_ID = 2131820614;
    }

    public static final class LayoutRes2 {

        public static int RES_ID = 2131886381;
    }
}
