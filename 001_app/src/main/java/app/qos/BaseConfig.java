/*
 * Holds service endpoint settings and a domain whitelist with built-in defaults, which parseJson
 * overwrites key by key from a JSON string.
 */
package app.qos;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger2;

public class BaseConfig {

    public String tdmPackage = "com.tdatamaster.tdm.TDataMaster";
    /**
     * An empty list means every non-null domain is allowed.
     */
    public ArrayList<String> whitelist = new ArrayList<>();
    public String host = "cloud.sdk.example";
	public String v6Host = "v6.sdk.example";
	public String qcloudAppid= "YOUR_QCLOUD_APPID";
	public String ldnsDomain = "ldns.sdk.example";
	public String cosDefaultDomain = ".myqcloud.com";
	public boolean ldns = true;

	/**
	 * Entries starting with "*." match by suffix: "*.b.c" becomes ".b.c", which matches "a.b.c"
	 * but not "b.c" itself, and that suffix test is case-sensitive. Other entries must equal the
	 * domain ignoring case. Null entries are skipped.
	 */
	public boolean isWhitelisted(String domain) {
		if (domain == null) {
			return false;
		}
		if (whitelist.size() == 0) {
			return true;
		}
		for (String s : whitelist) {
			if (s == null) {
				continue;
			}
			if (s.startsWith("*.")) {
				if (domain.endsWith(s.replace("*", ""))) {
					return true;
				}
			} else if (s.compareToIgnoreCase(domain) == 0) {
				return true;
			}
		}
		return false;
	}

	public String getCosDefaultDomain() {
		return this.cosDefaultDomain;
	}

	public String getHost() {
		return this.host;
	}

	public String getLdnsDomain() {
		return this.ldnsDomain;
	}

	public boolean isLdns() {
		return this.ldns;
	}

	public String getQcloudAppid() {
		return this.qcloudAppid;
	}

	public String getTdmPackage() {
		return this.tdmPackage;
	}

	public String getV6Host() {
		return this.v6Host;
	}

	public void parseJson(String paramString) {

		try {
			JSONObject jsonObject = new JSONObject(paramString);
			JSONArray localJSONArray;
			if (jsonObject.has("host")) {
				// The http and https schemes are removed wherever they appear, so only the rest of
				// the value is stored.
				this.host = jsonObject.getString("host").replace("https://", "").replace("http://", "");
			}
			if (jsonObject.has("ldns")) {
				this.ldns = jsonObject.getBoolean("ldns");
			}
			if (jsonObject.has("v6Host")) {
				this.v6Host = jsonObject.getString("v6Host").replace("https://", "").replace("http://", "");
			}
			if (jsonObject.has("tdmPackage")) {
				this.tdmPackage = jsonObject.getString("tdmPackage");
			}
			if (jsonObject.has("qcloudAppid")) {
				this.qcloudAppid = jsonObject.getString("qcloudAppid");
			}
			if (jsonObject.has("cosDefaultDomain")) {
				this.cosDefaultDomain = jsonObject.getString("cosDefaultDomain");
			}
			if (jsonObject.has("ldnsDomain")) {
				this.ldnsDomain = jsonObject.getString("ldnsDomain");
			}
			if (jsonObject.has("whitelist")) {
				// A present whitelist key replaces the whole list. An empty array therefore leaves
				// the list empty, which then allows all domains.
				whitelist.clear();
				localJSONArray = jsonObject.getJSONArray("whitelist");
				for (int i = 0; i < localJSONArray.length(); i++) {
					whitelist.add(localJSONArray.getString(i));
				}
			}
		} catch (JSONException e) {
			// A bad value stops parsing at that key; keys handled before it keep their new values.
			Log.e("ENQSDK", "[BaseConfig.parseJson]\n" + e.toString());
			Logger2.error("ENQSDK", "[BaseConfig.parseJson]\n" + e.toString());
		}
	}
}
