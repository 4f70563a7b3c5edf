/*
 * Gives static access to Bugly's multi-process SharedPreferences, opened with the global context.
 * getEditor builds on getPreferences and returns null when no preferences object is returned.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.tencent.bugly.common.sp.SharedPreferencesProvider;
import com.tencent.bugly.common.utils.ContextUtil;

public final class SpEditorHelper {
   public static SharedPreferences.Editor getEditor() {
      SharedPreferences preferences = getPreferences();
      return preferences != null ? preferences.edit() : null;
   }

   public static SharedPreferences getPreferences() {
      SharedPreferences preferences = SharedPreferencesProvider.getInstance().getMultiProcessSP(ContextUtil.getGlobalContext());
      return preferences;
   }
}
