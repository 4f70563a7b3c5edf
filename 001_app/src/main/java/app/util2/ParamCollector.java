/*
 * Builds a map from each requested group name to one collected value, using the wifi strength,
 * cell dbm and cid, or the location list text. Unknown names are skipped, and a repeated name
 * overwrites its earlier value. The wifi value comes from WifiInfoCollector.getWifiInfo, which
 * currently always returns an empty strength.
 */
package app.util2;

import java.util.HashMap;

import app.device.TransceiverManager;

public class ParamCollector {
    public static HashMap<String, String> collectParams(String[] groupIndex) {
        HashMap<String, String> param = new HashMap<>();
        for (String group : groupIndex) {
            switch (group) {
                case "wifi":
                    param.put(group, WifiInfoCollector.getWifiInfo(TransceiverManager.getInstance().getContext()).get("strength"));
                    break;
                case "dbm":
                    param.put(group, CellInfoProvider.getInstance().getCellInfo().get("dbm"));
                    break;
                case "location":
                    // Stores the string form of the location list, not the list itself, so the map
                    // holds only strings.
                    param.put(group, LocationHelper.listLocations(TransceiverManager.getInstance().getContext()).toString());
                    break;
                case "stationInfo":
                    param.put(group, CellInfoProvider.getInstance().getCellInfo().get("cid"));
                default:
                    break;
            }
        }
        return param;
    }
}
