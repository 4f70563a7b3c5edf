/*
 * Video decoder factory for the RTC stack that hands decoder creation to a real factory chosen
 * once at construction, but answers codec support itself. Callers configure a Builder and call
 * build, and the constructor picks the MediaLab factory or XfDefaultVideoDecoderFactory from
 * decoderType. createDecoder forwards to that delegate. getSupportedCodecs instead rescans the
 * device MediaCodec list on every call through findCodecForType and isSupportedCodec, using
 * XfCodecHelper for MIME, color format and high-profile checks.
 */
package com.tencent.gamematrix.xfcg.rtc.video;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.tencent.gamematrix.xfcg.rtc.XfExtraInfo;
import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.EglBase;
import org.webrtc.MediaLabVideoDecoderFactory;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoDecoder;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.XfDefaultVideoDecoderFactory;

public class XfVideoDecoderFactory implements VideoDecoderFactory {

   private final VideoDecoderFactory mRealDecoderFactory;

   /**
    * Any decoderType other than MediaLab, including unknown values, takes the default branch.
    * Context, extra info, frame rate, the native-API flag and strategy info reach only the
    * MediaLab factory. On the default branch a non-null render surface wins, and the shared EGL
    * context is then ignored.
    */
   private XfVideoDecoderFactory(Builder builder) {
      int type = builder.decoderType;
      if (type == XfDecoderType.MediaLab) {
         mRealDecoderFactory = new MediaLabVideoDecoderFactory.Builder(
                 builder.context,
                 builder.xfExtraInfo,
                 builder.streamType
         )
                 .setSurface(builder.renderSurface)
                 .setDecodeCallback(builder.decodeCallback)
                 .setSharedContext(builder.sharedContext)
                 .setEnableNativeApi(builder.enableMediaLabNativeApi)
                 .setFrameRate(builder.frameRate)
                 .setStrategyInfo(builder.strategyInfo)
                 .build();
      } else {
         if (builder.renderSurface != null) {
            mRealDecoderFactory = new XfDefaultVideoDecoderFactory(builder.streamType, builder.renderSurface, builder.decodeCallback);
         } else {
            mRealDecoderFactory = new XfDefaultVideoDecoderFactory(builder.streamType, builder.sharedContext, builder.decodeCallback);
         }
      }
   }

   /**
    * Returns the first decoder in MediaCodecList order that passes isSupportedCodec, or null if
    * none does; the full list is queried again on each call, so getSupportedCodecs pays one scan
    * per codec type.
    */
   private MediaCodecInfo findCodecForType(XfVideoCodecType type) {
      MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
      MediaCodecInfo[] codeinfos = mediaCodecList.getCodecInfos();
      for (MediaCodecInfo info : codeinfos) {
         if (info == null || info.isEncoder()) {
            continue;
         }
         if (isSupportedCodec(info, type)) {
            return info;
         }
      }
      return null; // No decoder for this type.
   }

   /**
    * A codec qualifies only if it lists the type's MIME string and its capabilities for that type
    * can be read. getCapabilitiesForType throws IllegalArgumentException for a type the codec
    * lacks, and that exception is caught and treated as no support.
    */
   private boolean isSupportedCodec(MediaCodecInfo info, XfVideoCodecType type) {
      if (!XfCodecHelper.codecSupportsType(info, type)) {
         XfCgRtcLog.i("!MediaCodecUtils.codecSupportsType return false");
         return false;
      }
      // Check for a supported color format.
      try {
         if (XfCodecHelper.selectColorFormat(XfCodecHelper.DECODER_COLOR_FORMATS, info.getCapabilitiesForType(type.mimeType())) == null) {
            XfCgRtcLog.i("MediaCodecUtils.selectColorFormat return false");
            return false;
         }
      } catch (IllegalArgumentException e) {
         XfCgRtcLog.e("Cannot retrieve decoder capabilities:" + e);
         return false;
      }
      return true;
   }

   /**
    * Static and process-wide: forwards to DefaultVideoDecoderFactory's static setter rather than
    * using the callback a Builder stores for one instance.
    */
   public static void setDecodeCallback(@Nullable VideoDecoder.DecodeCallback callback) {
      DefaultVideoDecoderFactory.setCallback(callback);
   }

   /**
    * Only H264 and H265 are probed, in that order, and the array is empty when neither has a
    * matching decoder. For H264, a high-profile entry is added before the plain one when the
    * decoder's name passes the high-profile check. For example, a device whose first AVC decoder
    * starts with "OMX.qcom." and which has an HEVC decoder yields three entries: H264 high, H264,
    * H265.
    */
   private VideoCodecInfo[] supportedCodecs() {
      List<VideoCodecInfo> codecs = new ArrayList<VideoCodecInfo>();
      final XfVideoCodecType[] supportedCodecTypes = new XfVideoCodecType[]{XfVideoCodecType.H264, XfVideoCodecType.H265};

      for (XfVideoCodecType type : supportedCodecTypes) {
         MediaCodecInfo codecInfo = findCodecForType(type);
         if (codecInfo != null) {
            String codecName = type.name();
            if (type == XfVideoCodecType.H264 && XfCodecHelper.isH264HighProfileSupported(codecInfo)) {
               codecs.add(new VideoCodecInfo(codecName, XfCodecHelper.getCodecProperties(type, /* highProfile= */ true)));
            }
            XfCgRtcLog.i("Add supported codec " + type);
            codecs.add(new VideoCodecInfo(codecName, XfCodecHelper.getCodecProperties(type, /* highProfile= */ false)));
         }
      }
      return codecs.toArray(new VideoCodecInfo[codecs.size()]);
   }

   @Nullable
   @Override
   public VideoDecoder createDecoder(VideoCodecInfo codecInfo) {
      return mRealDecoderFactory.createDecoder(codecInfo);
   }

   @Override
   public VideoCodecInfo[] getSupportedCodecs() {
      return supportedCodecs();
   }

   /**
    * Collects settings for one factory. Context, extra info, stream type and decoder type are
    * required, and each setter returns this for chaining. The constructor reads the fields once
    * during build, so setter calls made after build do not change that factory.
    */
   public static class Builder {

      private final Context context;
      private final XfExtraInfo xfExtraInfo;
      private final int streamType;
      private VideoDecoder.DecodeCallback decodeCallback;
      private Surface renderSurface;
      private boolean enableMediaLabNativeApi;
      /**
       * Defaults to 60 and is passed only to the MediaLab factory.
       */
      private int frameRate = 60;
      private final int decoderType;
      private EglBase.Context sharedContext;
      private String strategyInfo;

      public Builder(Context context, XfExtraInfo xfExtraInfo, @XfStreamType int streamType, @XfDecoderType int decoderType) {
         this.context = context;
         this.xfExtraInfo = xfExtraInfo;
         this.streamType = streamType;
         this.decoderType = decoderType;
      }

      public XfVideoDecoderFactory build() {
         return new XfVideoDecoderFactory(this);
      }

      public Builder setDecodeCallback(@Nullable VideoDecoder.DecodeCallback decodeCallback) {
         this.decodeCallback = decodeCallback;
         return this;
      }

      public Builder setEnableMediaLabNativeApi(boolean enable) {
         this.enableMediaLabNativeApi = enable;
         return this;
      }

      public Builder setFrameRate(int fps) {
         this.frameRate = fps;
         return this;
      }

      /**
       * On the default backend a non-null surface is used in place of the shared EGL context.
       */
      public Builder setRenderSurface(Surface surface) {
         this.renderSurface = surface;
         return this;
      }

      public Builder setSharedContext(EglBase.Context sharedContext) {
         this.sharedContext = sharedContext;
         return this;
      }

      public Builder setStrategyInfo(String strategyInfo) {
         this.strategyInfo = strategyInfo;
         return this;
      }
   }
}
