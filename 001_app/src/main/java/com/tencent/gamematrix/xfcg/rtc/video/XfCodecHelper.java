/*
 * Static helpers that query the device's MediaCodec list and describe codec capabilities for the
 * RTC video path. Decoder discovery calls codecSupportsType and selectColorFormat to test each
 * codec. It uses isH264HighProfileSupported and getCodecProperties to build the codec entries it
 * advertises. isHardH264Support and isHardH265Support report whether any hardware decoder exists
 * for a MIME type. They cache the first result in static fields and reuse it afterwards.
 */
package com.tencent.gamematrix.xfcg.rtc.video;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class XfCodecHelper {

   static final String QCOM_PREFIX = "OMX.qcom.";
   static final String INTEL_PREFIX = "OMX.Intel.";
   static final String EXYNOS_PREFIX = "OMX.Exynos.";
   static final String NVIDIA_PREFIX = "OMX.Nvidia.";
   static final String[] SOFTWARE_IMPLEMENTATION_PREFIXES = {"OMX.google.", "OMX.SEC."};

   /**
    * Vendor color format values that have no MediaCodecInfo constant; in the shown code they
    * appear only in the format preference arrays below.
    */
   static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka = 0x7FA30C02;
   static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m = 0x7FA30C04;
   static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka = 0x7FA30C01;
   static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka = 0x7FA30C03;

   // Color formats supported by hardware decoder and encoder
   public static final int[] DECODER_COLOR_FORMATS =
           new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
                   MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
                   MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar,
                   COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka,
                   COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka,
                   COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka,
                   COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m};
   /**
    * Array order is preference order, because selectColorFormat returns the first entry that the
    * codec also lists; the encoder list keeps four of the seven decoder formats.
    */
   static final int[] ENCODER_COLOR_FORMATS = {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
           MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
           MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar,
           COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m};
   /**
    * One-element array holding COLOR_FormatSurface, built once when the class initialises.
    */
   static final int[] TEXTURE_COLOR_FORMATS = getTextureColorFormats();
   /**
    * Null until the first isHardH264Support call; after that it holds that probe's result and is
    * never cleared. isH265HardSupport behaves the same for H265.
    */
   private static Boolean isH264HardSupport;
   private static Boolean isH265HardSupport;

   /**
    * Exact, case-sensitive match of the enum's MIME string against each type the codec lists; for
    * example, H265 matches "video/hevc" but not "VIDEO/HEVC".
    */
   public static boolean codecSupportsType(MediaCodecInfo info, XfVideoCodecType type) {
      for (String mimeType : info.getSupportedTypes()) {
         if (type.mimeType().equals(mimeType)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Returns a fresh mutable map on each call. For H264, highProfile changes only the
    * profile-level-id value. H265 gets an empty map, and any type without a case throws
    * IllegalArgumentException.
    */
   public static Map<String, String> getCodecProperties(XfVideoCodecType type, boolean highProfile) {
      switch (type) {
         case H264: {
            Map<String, String> params = new HashMap<>();
            params.put("level-asymmetry-allowed", "1");
            params.put("packetization-mode", "1");
            params.put("profile-level-id", highProfile ? "640c1f" : "42e01f");
            return params;
         }
         case H265:
            return new HashMap<>();
         default:
            throw new IllegalArgumentException("Unsupported codec: " + type);
      }
   }

   // Returns the color formats used for surface (texture) output.
   private static int[] getTextureColorFormats() {
      return new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface};
   }

   /**
    * Decides high-profile support from the codec name prefix alone, compared case-sensitively; for
    * example, "OMX.qcom.video.decoder.avc" passes and "OMX.google.h264.decoder" does not.
    */
   public static boolean isH264HighProfileSupported(MediaCodecInfo info) {
      final String name = info.getName();
      return name.startsWith(QCOM_PREFIX) || name.startsWith(EXYNOS_PREFIX);
   }

   /**
    * Scans every decoder, skipping encoders, and returns true if at least one lists MIME_TYPE
    * (compared ignoring case) and passes isHardwareDecoder. The loop does not stop at the first
    * hit, so every decoder type is still logged.
    */
   private static boolean isHardDecodeSupport(String MIME_TYPE) {
      boolean bhardwaredecoderSupport = false;
      MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
      MediaCodecInfo[] mediaCodecInfoArray = mediaCodecList.getCodecInfos();
      for (MediaCodecInfo mediaCodecInfo : mediaCodecInfoArray) {
         if (mediaCodecInfo.isEncoder()) {
            continue;
         }

         String[] strTypes = mediaCodecInfo.getSupportedTypes();
         if (strTypes == null) {
            XfCgRtcLog.w( "supportedTypes is null");
            continue;
         }
         for (String strType : strTypes) {
            try {
               XfCgRtcLog.i("codecInfo: " + mediaCodecInfo.getName() + " type: " + strType);
            } catch (Exception e) {
               XfCgRtcLog.e( "isHardDecodeSupport failed: " + e);
            }

            if (!MIME_TYPE.equalsIgnoreCase(strType)) {
               continue;
            }

            boolean bHardwareAccelerated;
            if (!isHardwareDecoder(mediaCodecInfo)) {
               continue;
            }
            XfCgRtcLog.i(mediaCodecInfo.getName() + " support hard decode " + MIME_TYPE);
            bHardwareAccelerated = true;
            bhardwaredecoderSupport = bHardwareAccelerated;
         }
      }

      return bhardwaredecoderSupport;
   }

   /**
    * Probes on the first call and caches the answer; later calls return the cached value without
    * querying the codec list again.
    */
   public static boolean isHardH264Support() {
      if (isH264HardSupport != null) {
         return isH264HardSupport;
      }
      isH264HardSupport = isHardDecodeSupport(MediaFormat.MIMETYPE_VIDEO_AVC);
      return isH264HardSupport;
   }

   public static boolean isHardH265Support() {
      if (isH265HardSupport != null) {
         return isH265HardSupport;
      }
      isH265HardSupport = isHardDecodeSupport(MediaFormat.MIMETYPE_VIDEO_HEVC);
      return isH265HardSupport;
   }

   /**
    * On Android Q and later, the platform's isHardwareAccelerated flag alone decides, and the
    * other flags are only logged. Earlier releases fall back to a name rule:
    * "OMX.qcom.video.decoder.avc" counts as hardware, while "OMX.google.h264.decoder" does not.
    * Neither does any name without the "OMX." prefix, such as "c2.android.avc.decoder".
    */
   private static boolean isHardwareDecoder(final MediaCodecInfo mediaCodecInfo) {
      final String name = mediaCodecInfo.getName();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
         String canonicalName = mediaCodecInfo.getCanonicalName();
         boolean isHardware = mediaCodecInfo.isHardwareAccelerated();
         XfCgRtcLog.i("name: " + name + ", canonicalName: " + canonicalName + ", isHardwareAccelerated: " + mediaCodecInfo.isHardwareAccelerated() + ", isSoftwareOnly: " + mediaCodecInfo.isSoftwareOnly() + ", isVendor: " + mediaCodecInfo.isVendor() + ", isAlias: " + mediaCodecInfo.isAlias());
         return isHardware;
      } else {
         // A null or empty name counts as software.
         if (TextUtils.isEmpty(name)) {
            return false;
         }
         // 以 omx 开头，并且不是 omx.google. 开头的硬解
         return name.startsWith("OMX.") && !name.startsWith("OMX.google.");
      }
   }

   // Returns the first format of |supportedColorFormats| that the codec also supports,
   // or COLOR_FormatYUV420SemiPlanar if there is none.
   public static Integer selectColorFormat(int[] supportedColorFormats, MediaCodecInfo.CodecCapabilities capabilities) {
      XfCgRtcLog.i("selectColorFormat supportedColorFormats=" + Arrays.toString(supportedColorFormats) + ",capabilities=" + Arrays.toString(capabilities.colorFormats));
      // The outer loop walks the caller's list, so the caller's order sets priority. For example,
      // with {Planar, SemiPlanar} against a codec that offers {SemiPlanar, Planar}, Planar is
      // returned.
      for (int supportedColorFormat : supportedColorFormats) {
         for (int codecColorFormat : capabilities.colorFormats) {
            XfCgRtcLog.i("webrtcSupportedColorFormat=" + supportedColorFormat + ",AndroidCodecColorFormat=" + codecColorFormat);
            if (codecColorFormat == supportedColorFormat) {
               return codecColorFormat;
            }
         }
      }
      // Reached when nothing matches, including when the capabilities list no color formats at
      // all.
      return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
   }
}
