/*
 * Rewrites an SDP text so that the audio and video tracks are tied to two separate stream ids
 * instead of one shared "stream_id". The WMS semantic line is extended to announce both new stream
 * names. Each line is edited independently, and the lines are then rejoined with CRLF.
 */
package com.tencent.gamematrix.xfcg.rtc.utils;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.CGStringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdpHelper
{
    /**
     * 替换 SDP 中的 track Id
     * @param description SDP String
     * @return 修改后的 SDP
     */
    public static String disableSyncVideoAudio(String description)
    {
        // A null or empty description returns an empty string rather than an empty SDP.
        if (CGStringUtil.isEmpty(description))
        {
            return "";
        }
        CGLog.i("disableSyncVideoAudio: " + description);
        // Java's split drops trailing empty strings, and the loop re-adds CRLF after every line,
        // so the result always ends with exactly one CRLF.
        String[] lines = description.split("\r\n");
        Pattern wmsPattern = Pattern.compile("a=msid-semantic: WMS .*", Pattern.MULTILINE);
        Pattern streamPattern = Pattern.compile("a=msid:stream_id audio_label", Pattern.CASE_INSENSITIVE);
        Pattern trackPattern = Pattern.compile("a=msid:stream_id video_label", Pattern.CASE_INSENSITIVE);
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < lines.length; i++)
        {
            String line = lines[i];
            Matcher wmsMatcher = wmsPattern.matcher(line);
            if (wmsMatcher.find())
            {
                // For example, "a=msid-semantic: WMS stream_id" becomes "a=msid-semantic: WMS
                // stream_id video_stream audio_stream".
                lines[i] += " video_stream audio_stream";
                CGLog.i("WMS matched: " + line + " to " + lines[i]);
            }

            Matcher streamMatcher = streamPattern.matcher(line);
            if (streamMatcher.find())
            {
                // For example, "a=msid:stream_id audio_label" becomes "a=msid:audio_stream
                // audio_label". The video branch below does the same with video_stream.
                lines[i] = line.replace("stream_id", "audio_stream");
                CGLog.i("Audio matched: " + line + " to " + lines[i]);
            }

            Matcher trackMather = trackPattern.matcher(line);
            if (trackMather.find())
            {
                lines[i] = line.replace("stream_id", "video_stream");
                CGLog.i("Video matched: " + line + " to " + lines[i]);
            }
            stringBuilder.append(lines[i]);
            stringBuilder.append("\r\n");
        }
        return stringBuilder.toString();
    }
}
