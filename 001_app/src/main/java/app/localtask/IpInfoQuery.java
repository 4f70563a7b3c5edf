/*
 * Resolves a host to an address, submits a queryIpOperatorAndAttribution command for it through
 * LocalTaskDispatcher, and relays the answer to the caller's callback as JSON. The inner callback
 * unwraps a nested envelope and reshapes the result before passing it on. Resolution and
 * submission failures are sent to the same callback with a message and a code.
 */
package app.localtask;

import java.net.InetAddress;

import org.json.JSONException;
import org.json.JSONObject;

import download.ResultCallback;
import app.qos.CommandMessage;
import app.util2.IdGenerator;
import app.util2.Logger2;

/**
 * 查询 IP 的运营商与归属地信息
 * 回调返回的数据中 message 为 success 时 code 置为 0，并去掉 ip 字段
 */
public class IpInfoQuery {
	
	public void queryIpOperatorAndAttribution(String host, ResultCallback callback){
		try {
			String cip = "";
			if (!host.equals("")) {
				try {
					// Any lookup failure ends the call with code -1 before a task is created; an
					// empty host skips the lookup and sends an empty cip.
					cip = InetAddress.getByName(host).getHostAddress();
				} catch (Exception e) {
					Logger2.info("ENQSDK", String.format("[IpInfoQuery.queryIpOperatorAndAttribution] parse ip error:%s", e.toString()));
					JSONObject exJson = new JSONObject();
					exJson.put("message", "parse ip error");
					exJson.put("code", -1);
					callback.onResult(exJson.toString());
					return;
				}
			}

			String taskUuid = IdGenerator.generate();

			LocalTaskDispatcher dispatcher = new LocalTaskDispatcher();

			JSONObject jsonData = new JSONObject();
			JSONObject jsonParam = new JSONObject();
			jsonParam.put("cmdId", "0x01");
			jsonParam.put("cip", cip);

			jsonData.put("type", "queryIpOperatorAndAttribution");
			jsonData.put("cmd", "queryIpOperatorAndAttribution");
			jsonData.put("name", "queryIpOperatorAndAttribution");
			jsonData.put("param", jsonParam);

			CommandMessage request = new CommandMessage();

			// A rejected command JSON returns without calling the callback.
			if (!request.parseJson(jsonData)) {
				return;
			}
			
			// The returned code only says whether the task was accepted; the query's answer
			// reaches the caller through onResult below.
			int errorCode = dispatcher.submit(request, taskUuid, new ResultCallback() {
				@Override
				public int onResult(String result) {
					try {
						JSONObject resultJsonObject = new JSONObject(result);
						// data and its result field are themselves JSON text, so each level has to
						// be parsed again.
						String dataResult = resultJsonObject.getJSONObject("localTaskApi").getString("data");
						String innerResult = new JSONObject(dataResult).getString("result");

						JSONObject innerJsonObject = new JSONObject(innerResult);
						String msg = innerJsonObject.getString("message");
						
						// Only a success message sets code 0; any other code already in the result
						// passes through unchanged.
						if(msg.equals("success")){
							innerJsonObject.put("code", 0);
						}
						if(innerJsonObject.has("ip")){
							innerJsonObject.remove("ip");
						}
						
						callback.onResult(innerJsonObject.toString());
					} catch (JSONException e) {
						// When the result cannot be parsed, the caller's callback is answered
						// with code -1.
						Logger2.error("ENQSDK", String.format("[IpInfoQuery.queryIpOperatorAndAttribution] callback error:%s", e.toString()));
						callback.onResult("{\"message\":\"parse result error\",\"code\":-1}");
					}
					return 0;
				}
			});
			
			Logger2.info("ENQSDK", String.format("[IpInfoQuery.queryIpOperatorAndAttribution] ip:%s, errorCode:%s, params:%s", cip, errorCode, jsonData.toString()));
			if (errorCode != 0) {
				JSONObject exJson = new JSONObject();
				exJson.put("message", "submit task error");
				exJson.put("code", errorCode);
				callback.onResult(exJson.toString());
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Logger2.error("ENQSDK", String.format("[IpInfoQuery.queryIpOperatorAndAttribution] ip:%s, error:%s", host, e.toString()));
		}
	}
}
