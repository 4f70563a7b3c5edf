// Stand-in for the QQ SDK's Constants: the request codes of its activities.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
}
