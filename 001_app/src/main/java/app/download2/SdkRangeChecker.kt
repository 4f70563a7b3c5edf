/*
 * Decides whether the running SDK level falls inside a range given as text.
 */
package app.download2

import android.os.Build
import app.util2.Logger2

object SdkRangeChecker {
    // The range is written as "min-max" (min inclusive, max exclusive); empty or "?" matches every SDK.
    fun matchesSdkRange(str: String?): Boolean {
        if (!(str == null || str.length == 0 || str == "?")) {
            try {
                val parts = str.split("-")
                // Anything other than exactly two parts, such as "21", returns false, and
                // non-numeric parts are logged and also give false. For example, "21-30" matches
                // SDK 29 but not 30.
                if (parts.size == 2) {
                    val minSdk = parts[0].toInt()
                    val maxSdk = parts[1].toInt()
                    if (minSdk <= Build.VERSION.SDK_INT && maxSdk > Build.VERSION.SDK_INT) {
                        return true
                    }
                }
            } catch (e: Exception) {
                Logger2.log("checkStrategy " + e.message)
                return false
            }
            return false
        }
        return true
    }
}
