/*
 * Carries a signalling failure either as a wrapped cause or as a message with a response code and
 * an error code.
 */
package com.tencent.gamematrix.xfcg.api.yjp;

public class YjpSignallingException extends Exception {

    private final int mResponseCode;
    private final int mErrorCode;

    /**
     * Wrapping a cause leaves both codes at 0, so the getters alone cannot tell this case from a
     * failure reported with codes of 0.
     */
    public YjpSignallingException(Throwable cause) {
        super(cause);
        mResponseCode = 0;
        mErrorCode = 0;
    }

    public YjpSignallingException(int responseCode, int errorCode, String message) {
        super(message);
        mResponseCode = responseCode;
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
