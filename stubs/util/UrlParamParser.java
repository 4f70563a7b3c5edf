// Stand-in for the QQ SDK's UrlParamParser: the key=value pairs of a URL part as a Bundle.
package util;

import android.net.Uri;
import android.os.Bundle;

public class UrlParamParser {
    public static Bundle parse(String query) {
        Bundle bundle = new Bundle();
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                bundle.putString(Uri.decode(pair.substring(0, equals)), Uri.decode(pair.substring(equals + 1)));
            }
        }
        return bundle;
    }
}
