// Stand-in for the push SDK's operation callback: the answer to a registration or an account/attribute update.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
