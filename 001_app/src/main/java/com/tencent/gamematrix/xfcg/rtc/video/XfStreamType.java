/*
 * Compile-time checked int constants for the stream type, which the decoder factory builder passes
 * unchanged to whichever real factory it creates.
 */
package com.tencent.gamematrix.xfcg.rtc.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        XfStreamType.XF,
        XfStreamType.YJP,
})
@Retention(RetentionPolicy.SOURCE)
public @interface XfStreamType {
   int XF = 0x00000000;
   int YJP = 0x00000001;

}
