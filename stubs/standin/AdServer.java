// Stand-in for the ad service behind the ad SDK: serves the ads that the run's data gives a placement, and no ad otherwise.
package standin;

import android.content.Context;
import android.util.Pair;

import com.tencent.gathererga.core.InfoRequest;
import com.tencent.gathererga.core.internal.provider.device.BuildInfoProvider;
import com.tencent.gathererga.core.internal.provider.device.DeviceInfoProvider;
import com.tencent.gathererga.core.internal.provider.device.PackageInfoProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads of each placement id come from the "ads" table of the data a run gives
 * {@link CloudPlatform}: {"ads": {"&lt;placement id&gt;": [{"title", "imgUrl", "clickUrl",
 * "duration", "showType"}, ...]}}. The image is shown as a placeholder; the click address is
 * opened on a click; the duration (seconds) is how long a splash or reward ad plays. Each request
 * carries the device and package as the device-information providers report them. A reward ad
 * that has played reports its "reward" (seconds of play time) to the platform, which adds it to the
 * user's "playTime".
 */
public final class AdServer {
    private static JSONObject lastRequest;

    private AdServer() {
    }

    /** The last ad request: placement, device and package fields. */
    public static synchronized JSONObject lastRequest() {
        return lastRequest;
    }

    public static List<JSONObject> ads(Context context, String placementId) {
        synchronized (AdServer.class) {
            lastRequest = request(context, placementId);
        }
        List<JSONObject> ads = new ArrayList<>();
        JSONArray array = CloudPlatform.get().object("ads").optJSONArray(placementId);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject ad = array.optJSONObject(i);
            if (ad != null) {
                ads.add(ad);
            }
        }
        return ads;
    }

    /** The platform adds the played reward ad's "reward" seconds to the user's "playTime"; returns the reward's id. */
    public static String reward(JSONObject ad) {
        CloudPlatform platform = CloudPlatform.get();
        synchronized (platform) {
            JSONObject user = platform.object("user");
            try {
                user.put("playTime", user.optLong("playTime") + ad.optLong("reward"));
                platform.put("user", user);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return "reward-" + System.nanoTime();
    }

    private static JSONObject request(Context context, String placementId) {
        InfoRequest info = new InfoRequest();
        BuildInfoProvider build = new BuildInfoProvider();
        build.setContext(context);
        DeviceInfoProvider device = new DeviceInfoProvider();
        device.setContext(context);
        PackageInfoProvider app = new PackageInfoProvider();
        app.setContext(context);
        Pair<?, ?> screen = (Pair<?, ?>) device.getScreenSize(info).getValue();
        try {
            return new JSONObject()
                    .put("placement", placementId)
                    .put("manufacturer", device.getManufacturer(info).getValue())
                    .put("brand", device.getBrand(info).getValue())
                    .put("model", device.getModel(info).getValue())
                    .put("android_id", device.getAndroidId(info).getValue())
                    .put("screen_height", screen.first)
                    .put("screen_width", screen.second)
                    .put("os_version", build.getRelease(info).getValue())
                    .put("build_id", build.getBuildId(info).getValue())
                    .put("package", app.getPackageName(info).getValue())
                    .put("app_version", app.getVersionName(info).getValue());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
