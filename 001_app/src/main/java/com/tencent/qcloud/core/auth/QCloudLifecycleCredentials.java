package com.tencent.qcloud.core.auth;

/** 临时密钥认证类，输出签名信息、密钥信息等 */
public interface QCloudLifecycleCredentials extends QCloudCredentials {

	/**
	 * 返回临时密钥的 SecretId
	 */
	String getSecretId();

	/**
	 * 返回临时密钥的 SecretKey
	 */
	String getSecretKey();

	/**
	 * 判断签名密钥是否过期
	 * @return 是否过期
	 */
	boolean isExpired();

}
