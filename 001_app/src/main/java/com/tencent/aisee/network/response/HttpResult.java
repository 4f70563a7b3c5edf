package com.tencent.aisee.network.response;

/** The feedback service's answer: code 0 is success, with its data. */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResult{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
