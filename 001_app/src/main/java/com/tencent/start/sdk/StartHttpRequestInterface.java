package com.tencent.start.sdk;

import android.util.Pair;

/**
 * sdk发送HTTP请求
 */
public interface StartHttpRequestInterface {
    /**
     * 发送GET请求
     * @param url 请求地址
     * @param headers 请求的headers
     * @param connectTimeOut 连接的超时时间
     * @param readTimeOut 读取的超时时间
     * @return 请求的结果
     */
    Pair<String, Integer> get(String url, String headers, int connectTimeOut, int readTimeOut);

    /**
     * 发送POST请求
     * @param url 请求地址
     * @param headers 请求的headers
     * @param params 请求的具体参数，以String的形式表示
     * @param contentType 请求的type
     * @param connectTimeOut 连接的超时时间
     * @param readTimeOut 读取的超时时间
     * @return 请求的结果
     */
    Pair<String, Integer> post(String url, String headers, String params, String contentType, int connectTimeOut, int readTimeOut);
}
