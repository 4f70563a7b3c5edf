// Stand-in for the ad SDK's request parameters: the values passed through with an ad request.
package com.qq.e.comm.constants;

import java.util.HashMap;
import java.util.Map;

public class LoadAdParams {
    private Map<String, String> passThroughInfo = new HashMap<>();

    public void setPassThroughInfo(Map<String, String> info) {
        passThroughInfo = info == null ? new HashMap<>() : info;
    }

    public Map<String, String> getPassThroughInfo() {
        return passThroughInfo;
    }
}
