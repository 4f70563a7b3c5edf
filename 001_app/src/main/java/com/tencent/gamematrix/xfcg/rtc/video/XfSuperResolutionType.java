/*
 * Compile-time checked int constants for super-resolution modes; source retention drops the
 * annotation after compilation, and AI is deprecated but still accepted by the IntDef.
 */
package com.tencent.gamematrix.xfcg.rtc.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        XfSuperResolutionType.None,
        XfSuperResolutionType.AI,
        XfSuperResolutionType.FSR,
        XfSuperResolutionType.TEGAI,
})
@Retention(RetentionPolicy.SOURCE)
public @interface XfSuperResolutionType {
   int None = 0x00000000;
   @Deprecated
   int AI = 0x00000001;
   int FSR = 0x00000002;
   int TEGAI = 0x00000003;
}
