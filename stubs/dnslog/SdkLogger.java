// Stand-in for the HTTP DNS SDK's logger: writes to the system log.
package dnslog;

import android.util.Log;

public class SdkLogger {
    public static void log(String msg) {
        Log.d("HttpDns", msg);
    }
}
