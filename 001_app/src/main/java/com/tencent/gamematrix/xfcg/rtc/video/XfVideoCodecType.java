/*
 * Maps the two codecs handled here, H264 and H265, to the MIME strings used to match MediaCodec
 * decoders.
 */
package com.tencent.gamematrix.xfcg.rtc.video;

enum XfVideoCodecType {
   H264("video/avc"),
   H265("video/hevc");

   private final String mimeType;

   XfVideoCodecType(String mimeType) {
      this.mimeType = mimeType;
   }

   public String mimeType() {
      return mimeType;
   }
}
