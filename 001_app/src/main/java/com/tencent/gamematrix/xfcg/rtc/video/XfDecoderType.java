/*
 * Compile-time checked int constants naming the decoder backend; XfVideoDecoderFactory builds its
 * MediaLab delegate for MediaLab and the default delegate for every other value.
 */
package com.tencent.gamematrix.xfcg.rtc.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        XfDecoderType.MediaCodec,
        XfDecoderType.MediaLab,
})

@Retention(RetentionPolicy.SOURCE)
public @interface XfDecoderType {
   int MediaCodec = 0x00000000;
   int MediaLab = 0x00000001;
}
