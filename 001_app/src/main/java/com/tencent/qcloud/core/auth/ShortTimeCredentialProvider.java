/*
 * Builds short-lived credentials by signing a "start;end" key-time string with the secret key,
 * then packing the id, the key, the encoded signature and the key time into ShortTimeCredentials.
 */
package com.tencent.qcloud.core.auth;

import app.shared.time.common.util.TimeUtils;

/** 临时签名获取类 */
public class ShortTimeCredentialProvider extends BasicLifecycleCredentialProvider {

	public String secretId;
	public String secretKey;
	public long duration;

	@Deprecated
	public ShortTimeCredentialProvider(String secretId, String secretKey, long durationSeconds) {
		this.secretId = secretId;
		this.secretKey = secretKey;
		this.duration = durationSeconds;
	}

	@Override
	public QCloudLifecycleCredentials buildCredentials() {
		long nowTime = TimeUtils.getCurrentTime();
		String keyTimeStart = String.valueOf(nowTime);
		// The end is the start plus duration, so a current time of 1000 and a duration of 600 give
		// the key time "1000;1600".
		String keyTimeEnd = String.valueOf(nowTime + duration);
		String keyTime = keyTimeStart + ";" + keyTimeEnd;
		byte[] sign = CryptoUtils.sign(keyTime, secretKey);

		String signStr = null;
		// When signing returns null, the credentials are still built, carrying a null signature
		// string.
		if (sign != null) {
			byte[] base64SignBuild = CryptoUtils.encode(sign);
			signStr = new String(base64SignBuild);
		}
		return new ShortTimeCredentials(secretId, secretKey, signStr, keyTime);
	}

}
