// Stand-in for the QQ SDK's UiListenerManager: the listener of each request code, and the delivery of a response to a listener.
package listener;

import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UiListenerManager {
    private static final UiListenerManager INSTANCE = new UiListenerManager();

    private final Map<Integer, IUiListener> listeners = new HashMap<>();

    public static UiListenerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setListenerWithRequestcode(int requestCode, IUiListener listener) {
        listeners.put(requestCode, listener);
    }

    public synchronized IUiListener getListener(int requestCode) {
        return listeners.get(requestCode);
    }

    /**
     * Gives the listener the JSON response that the result carries under "key_response".
     */
    public void deliverResult(Intent data, IUiListener listener) {
        String response = data.getStringExtra("key_response");
        try {
            listener.onComplete(new JSONObject(response == null ? "" : response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "response is not JSON", response));
        }
    }
}
