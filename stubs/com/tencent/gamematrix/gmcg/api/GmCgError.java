// Stand-in for the cloud-game SDK's error value: a code, a sub code and the messages its callers read.
package com.tencent.gamematrix.gmcg.api;

public class GmCgError {
    public static final GmCgError OK = new GmCgError(0, "ok");
    public static final GmCgError ErrorNoValidParamsToLauncherGame = new GmCgError(1001, "no valid params to launch game");
    public static final GmCgError ErrorNonAgeCheckFailure = new GmCgError(1002, "age check failed");
    public static final GmCgError ErrorBigScreenGameLauncherNetError = new GmCgError(1101, "big screen launcher network error");
    public static final GmCgError ErrorBigScreenGameLauncherLoginTypeError = new GmCgError(1102, "big screen launcher login type error");
    public static final GmCgError ErrorBigScreenGameLauncherLoginTypeErrorNotQQ = new GmCgError(1103, "big screen launcher login type is not QQ");
    public static final GmCgError ErrorBigScreenGameLauncherLoginTypeErrorAccessToken = new GmCgError(1104, "big screen launcher access token error");
    public static final GmCgError ErrorBigScreenGameLauncherLoginTypeErrorQualification = new GmCgError(1105, "big screen launcher qualification error");

    private final int errorCode;
    private final int subErrorCode;
    private final String errorMsg;
    private final String detailErrorMsg;

    public GmCgError(int errorCode, String errorMsg) {
        this(errorCode, 0, errorMsg, null);
    }

    public GmCgError(int errorCode, int subErrorCode, String errorMsg, String detailErrorMsg) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.errorMsg = errorMsg;
        this.detailErrorMsg = detailErrorMsg;
    }

    public static boolean isOK(GmCgError error) {
        return error != null && error.errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getDetailErrorMsg() {
        return detailErrorMsg;
    }

    @Override
    public String toString() {
        return "GmCgError{" + errorCode + "/" + subErrorCode + ", " + errorMsg + ", " + detailErrorMsg + "}";
    }
}
