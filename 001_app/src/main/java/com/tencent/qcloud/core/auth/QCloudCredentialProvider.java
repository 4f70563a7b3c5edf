package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

/** 签名密钥获取接口 */
public interface QCloudCredentialProvider {

	/**
	 * 刷新签名密钥
	 * @throws QCloudClientException 客户端异常
	 */
	public void refresh() throws QCloudClientException;

	/**
	 * 获取签名密钥
	 * 
	 * @return Credentials 密钥凭证
	 * @throws QCloudClientException 客户端异常
	 */
	public QCloudCredentials getCredentials() throws QCloudClientException;
}
