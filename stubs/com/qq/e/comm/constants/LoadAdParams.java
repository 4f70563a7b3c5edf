// Stand-in for the ad SDK's request parameters: the values passed through with an ad request (the ad service stand-in takes none).
package com.qq.e.comm.constants;

import java.util.Map;

public class LoadAdParams {
    public void setPassThroughInfo(Map<String, String> info) {
    }
}
