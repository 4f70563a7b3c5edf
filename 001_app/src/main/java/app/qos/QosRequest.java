/*
 * Assembles the JSON body of a network quality request from device and session values held by
 * singletons, plus caller-supplied target IPs, per-IP RTT sample strings and extra strings. The
 * constructor snapshots most fields once. toJson re-reads cell info, local IP, the QoS result and
 * the configured duration and frequency at serialization time, then computes each IP's average RTT
 * and loss. Any JSONException yields null instead of a partial body.
 */
package app.qos;

import android.os.Build;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.TransceiverManager;
import app.localtask.QosManager;
import app.util2.CellInfoProvider;
import app.util2.DeviceState;
import app.util2.Logger2;
import app.util2.NetworkUtils2;
import report.ReportManager;

public class QosRequest {

    public String version;
    public JSONObject qosParam;
    public String openId;
    public String xid;
    public String appId;
    public String netProtType;
    public String netAccessType;
    public String model;
    public String brand;
    public String osVersion;
    public String osType;
    public String mobileType;
    public String rootFlag;
    public String qosType;


    /**
     * ipList and rttSamples are matched by index: rttSamples.get(i) holds the semicolon-separated
     * samples for ipList.get(i).
     */
    public ArrayList<String> ipList;
    public ArrayList<String> rttSamples;
    public ArrayList<String> extraData;

    public QosRequest(ArrayList<String> ips, ArrayList<String> rttsamples, ArrayList<String> extra) {
        this.qosParam = new JSONObject();
        this.openId = TransceiverManager.getInstance().openId;
        this.xid = TransceiverManager.getInstance().userId;
        this.version = TransceiverManager.getInstance().version;
        this.appId = TransceiverManager.getInstance().packageName;
        this.netProtType = TransceiverManager.getInstance().deviceId;
        this.netAccessType = TransceiverManager.getInstance().networkType;
        this.model = ReportManager.getInstance().getModel();
        this.brand = Build.BRAND;
        this.osVersion = Build.VERSION.RELEASE;
        this.mobileType = String.valueOf(DeviceState.getMobileType());
        this.rootFlag = String.valueOf(DeviceState.getRootFlag());
        this.osType = "android";
        this.ipList = ips;
        this.rttSamples = rttsamples;
        this.extraData = extra;

        this.qosType = TransceiverManager.getInstance().getControlConfig().getQosConfig().getQosType();
        // Overwrites the version read from TransceiverManager a few lines above, so the serialized
        // version is always this constant.
        this.version = "1.3.0";
        // A failure while adding the timestamp or nonce is only printed; construction still
        // completes with whatever qosParam already holds.
        try {
            this.qosParam.put("mdatetime", QosManager.getInstance().getRequestTime());
            this.qosParam.put("nonce", QosManager.getInstance().getCorrelationId());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public String toJson() {
        JSONObject json = new JSONObject();

        try {

            json.put("version", this.version);
            json.put("openid", this.openId);
            json.put("xid", this.xid);
            json.put("appid", this.appId);
            json.put("netprottype", this.netProtType);
            json.put("netaccesstype", this.netAccessType);

            json.put("model", this.model);
            json.put("brand", this.brand);
            json.put("mobiletype", this.mobileType);
            json.put("isroot", this.rootFlag);
            json.put("osversion", this.osVersion);
            json.put("ostype", this.osType);

            json.put("dbm", CellInfoProvider.getInstance().getCellInfo().get("dbm"));
            json.put("cid", CellInfoProvider.getInstance().getCellInfo().get("cid"));

            json.put("srcIp", NetworkUtils2.getLocalIp());
            json.put("srcPublicIp", TransceiverManager.getInstance().imsi);
            json.put("srcIpv6","");
            json.put("deviceId", "");
            json.put("phoneNum", "");

            json.put("ctccToken", QosManager.getInstance().getResult());
            json.put("qosType", this.qosType);
            json.put("qosParam", this.qosParam);

            JSONArray ipAry = new JSONArray();
            // Every IP is listed here even when rttSamples is null or shorter; netData below
            // covers only the first min(rttSamples.size(), ipList.size()) entries.
            for (String ip : ipList) {
                ipAry.put(ip);
            }
            json.put("ip", ipAry);

            if (rttSamples != null) {
                JSONArray netData = new JSONArray();

                for (int i = 0; i < rttSamples.size() && i < ipList.size(); i++) {
                    float sum = 0;
                    int cnt = 0;
                    JSONObject elem = new JSONObject();
                    JSONArray rawData = new JSONArray();
                    String rtts = rttSamples.get(i);

                    for (String rtt : rtts.split(";")) {
                        // Empty tokens, as produced by a trailing or doubled semicolon, are
                        // skipped: for "10;20;;30" cnt is 3, sum is 60 and rtt becomes "20.0". A
                        // non-numeric token throws NumberFormatException, which is not a
                        // JSONException and so is not caught by toJson.
                        if (rtt.length() < 1) continue;
                        float r = Float.parseFloat(rtt);
                        sum += r;
                        cnt++;
                        rawData.put(Float.parseFloat(rtt));
                    }
                    // expected number of samples: duration divided by sampling frequency
                    int loss = TransceiverManager.getInstance().getControlConfig().getQosConfig().getDuration() / TransceiverManager.getInstance().getControlConfig().getQosConfig().getFrequency();
                    // Guards the division. With duration 10 and frequency 2 the expected count is
                    // 5, and 4 received samples give a loss of 1 - 4/5, about 0.2. If the integer
                    // division yields 0, loss is omitted.
                    if (loss > 0) {
                        elem.put("loss", String.valueOf(1 - (float) cnt / loss));
                    }
                    // With no samples the rtt key is left out rather than dividing by zero, while
                    // rawData is still written as an empty array.
                    if (cnt > 0) {
                        elem.put("rtt", String.valueOf(sum / cnt));
                    }
                    elem.put("rawData", rawData);
                    elem.put("duration", String.valueOf(TransceiverManager.getInstance().getControlConfig().getQosConfig().getDuration()));
                    elem.put("freq", String.valueOf(TransceiverManager.getInstance().getControlConfig().getQosConfig().getFrequency()));
                    elem.put("ip", ipList.get(i));

                    netData.put(elem);
                }
                json.put("netData", netData);
            }

            if (extraData != null) {
                // Written under the key exterData, one array element per extra string, in list
                // order.
                JSONArray exterData = new JSONArray();

                for (String ed : extraData) {
                    exterData.put(ed);
                }
                json.put("exterData", exterData);
            }

        } catch (JSONException e) {
            Logger2.error("ENQSDK",e.toString());
            return null;
        }
        return json.toString();

    }
}
