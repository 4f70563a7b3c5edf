/*
 * Source-retained int codes for a data-channel message result: none, success, invalid length or
 * exception.
 */
package com.tencent.gamematrix.xfcg.rtc.messagechannel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DataChannelMessageStatusCode {
    int None = 0;
    int Success = 1;
    int InvalidLength = 2;
    int Exception = 3;
}
