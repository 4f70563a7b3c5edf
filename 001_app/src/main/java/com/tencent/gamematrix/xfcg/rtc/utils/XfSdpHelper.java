/*
 * Edits and queries SDP text line by line after splitting on CRLF. Callers can read a candidate's
 * ICE ufrag, move a codec's payload types to the front of a media line, or add bitrate limits to a
 * codec's fmtp line. The two editing methods return the original sdp unchanged whenever a required
 * line is not found. Otherwise they rebuild the text with CRLF after every line.
 */
package com.tencent.gamematrix.xfcg.rtc.utils;

import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XfSdpHelper
{
    /**
     * These are the m-line prefixes that callers pass as the mediaDescription argument of
     * preferCodec.
     */
    public static final String MEDIA_TYPE_AUDIO = "m=audio";
    public static final String MEDIA_TYPE_VIDEO = "m=video";
    public static final String MEDIA_TYPE_APP   = "m=application";

    /**
     * Returns the a=ice-ufrag value of the media section holding the given candidate line. When
     * the candidate or a ufrag after it cannot be found, defaultUfrag is returned.
     */
    public static String findIceUfrag(String candidate, String sdp, String defaultUfrag)
    {
        // The array is empty only when sdp consists solely of CRLF sequences, because split drops
        // trailing empty strings.
        String[] descriptionLines = sdp.split("\r\n");
        if (descriptionLines.length == 0)
        {
            return defaultUfrag;
        }

        // 查找候选者对应的 SDP line
        int candidateLine = -1;
        // The loop does not stop at a hit, so when several lines start with candidate, the last
        // one is used.
        for (int i = 0; i < descriptionLines.length; i++)
        {
            String line = descriptionLines[i];
            if (line.startsWith(candidate))
            {
                candidateLine = i;
            }
        }
        if (candidateLine == -1)
        {
            return defaultUfrag;
        }

        // 查找 ICE 用户名，从候选者对应的 SDP line 向下寻找
        Pattern mediaPattern = Pattern.compile("^a=ice-ufrag:(\\S+)");
        // The scan stops at the next "m=" line, so a ufrag belonging to a later section is never
        // taken. For example, "a=ice-ufrag:abcd" below the candidate yields "abcd".
        for (int i = candidateLine + 1; i < descriptionLines.length; i++)
        {
            String line = descriptionLines[i];
            if (line.startsWith("m="))
            {
                break;
            }
            Matcher mediaMatcher = mediaPattern.matcher(line);
            if (mediaMatcher.matches())
            {
                return mediaMatcher.group(1);
            }
        }
        return defaultUfrag;
    }

    /**
     * Returns the index of the first line beginning with name plus a space, or -1 if there is
     * none.
     */
    private static int findMediaDescriptionLine(String name, String[] sdpLines)
    {
        // The trailing space stops "m=video" from matching a line such as "m=videox".
        String prefix = name + " ";
        for (int i = 0; i < sdpLines.length; i++)
        {
            if (sdpLines[i].startsWith(prefix))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Joins the items with delimiter and can append one more delimiter at the end. An empty
     * iterable gives "" even when delimiterAtEnd is true.
     */
    private static String joinString(Iterable<? extends CharSequence> s, String delimiter, boolean delimiterAtEnd)
    {
        Iterator<? extends CharSequence> iter = s.iterator();
        if (!iter.hasNext())
        {
            return "";
        }
        StringBuilder buffer = new StringBuilder(iter.next());
        while (iter.hasNext())
        {
            buffer.append(delimiter);
            buffer.append(iter.next());
        }
        if (delimiterAtEnd)
        {
            buffer.append(delimiter);
        }
        return buffer.toString();
    }

    /**
     * Puts preferredPayloadTypes right after the first three m-line fields and keeps the remaining
     * payload types in their original order. For example, "m=video 9 UDP/TLS/RTP/SAVPF 96 97 98"
     * with [98] becomes "m=video 9 UDP/TLS/RTP/SAVPF 98 96 97".
     */
    private static String movePayloadTypesToFront(List<String> preferredPayloadTypes, String mLine)
    {
        // The format of the media description line should be: m=<media> <port> <proto> <fmt> ...
        List<String> origLineParts = Arrays.asList(mLine.split(" "));
        // With three or fewer fields there is no payload-type field to reorder, so null signals
        // the caller to keep the line.
        if (origLineParts.size() <= 3)
        {
            XfCgRtcLog.e("Wrong SDP media description format: " + mLine);
            return null;
        }
        List<String> header = origLineParts.subList(0, 3);
        List<String> unpreferredPayloadTypes =
                new ArrayList<>(origLineParts.subList(3, origLineParts.size()));
        // removeAll drops every duplicate of a preferred type. Preferred types that were not on
        // the line are still inserted in front.
        unpreferredPayloadTypes.removeAll(preferredPayloadTypes);
        // Reconstruct the line with |preferredPayloadTypes| moved to the beginning of the payload types.
        List<String> newMLineParts = new ArrayList<>();
        newMLineParts.addAll(header);
        newMLineParts.addAll(preferredPayloadTypes);
        newMLineParts.addAll(unpreferredPayloadTypes);
        return joinString(newMLineParts, " ", false /* delimiterAtEnd */);
    }

    /**
     * Makes codec the first choice on the first m-line whose prefix matches mediaDescription. On
     * success, the returned text ends with CRLF.
     */
    public static String preferCodec(String codec, String sdp, String mediaDescription)
    {
        String[] lines = sdp.split("\r\n");
        int mLineIndex = findMediaDescriptionLine(mediaDescription, lines);
        if (mLineIndex == -1)
        {
            XfCgRtcLog.w("No mediaDescription line, so can't prefer " + codec);
            return sdp;
        }
        // A list with all the payload types with name |codec|, stored as strings.
        List<String> codecPayloadTypes = new ArrayList<>();
        // a=rtpmap:<payload type> <encoding name>/<clock rate>
        // [/<encoding parameters>]
        String pattern = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern r = Pattern.compile(pattern);
        // Every rtpmap line across the whole SDP is searched, not only those in the chosen media
        // section. codec is placed into the regex unescaped and matched case-sensitively.
        for (String line : lines)
        {
            Matcher m = r.matcher(line);
            if (m.matches())
            {
                codecPayloadTypes.add(m.group(1));
            }
        }
        if (codecPayloadTypes.isEmpty())
        {
            XfCgRtcLog.w("No payload types with name " + codec);
            return sdp;
        }

        String newMLine = movePayloadTypesToFront(codecPayloadTypes, lines[mLineIndex]);
        if (newMLine == null)
        {
            return sdp;
        }
        XfCgRtcLog.d("Change media description from: " + lines[mLineIndex] + " to " + newMLine);
        lines[mLineIndex] = newMLine;
        // The original sdp is returned unchanged on each of the early exits above. Here the lines
        // are rejoined with a trailing CRLF.
        return joinString(Arrays.asList(lines), "\r\n", true);
    }

    /**
     * Adds the x-google min, start and max bitrate parameters, in kbps, for the first payload type
     * whose rtpmap names codec. It extends an existing fmtp line or inserts a new one.
     */
    public static String setBitrate(String codec, String sdp, int startBitrateKbps, int minBitrateKbps, int maxBitrateKbps)
    {
        String[] lines = sdp.split("\r\n");
        String rtpmapLinePattern = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(rtpmapLinePattern);
        String payloadType = null;
        int codecLineIdx = -1;
        // Only the first matching rtpmap is used. Its index becomes the insertion point when no
        // fmtp line exists.
        for (int i = 0; i < lines.length; i++)
        {
            String line = lines[i];

            Matcher rtpmapMatcher = codecPattern.matcher(line);
            if (rtpmapMatcher.matches())
            {
                payloadType = rtpmapMatcher.group(1);
                codecLineIdx = i;
                break;
            }
        }

        if (payloadType == null)
        {
            XfCgRtcLog.w("No rtpmap for " + codec + " codec");
            return sdp;
        }
        XfCgRtcLog.d("Found " + codec + " rtpmap " + payloadType + " at " + lines[codecLineIdx]);

        // The pattern requires at least one key=digits parameter, so an fmtp line whose first
        // value is non-numeric is treated as absent.
        String fmtpLinePattern = "^a=fmtp:" + payloadType + " \\w+=\\d+.*[\r]?$";
        Pattern fmtpPattern = Pattern.compile(fmtpLinePattern);
        boolean newBitrateSet = false;
        for (int i = 0; i < lines.length; i++)
        {
            String line = lines[i];

            Matcher fmtpMatcher = fmtpPattern.matcher(line);

            if (fmtpMatcher.matches())
            {
                XfCgRtcLog.d("Found " + codec + " " + lines[i]);
                newBitrateSet = true;
                // For example, with 1000, 300 and 2000 kbps, "a=fmtp:96 level-asymmetry-allowed=1"
                // gains ";
                // x-google-min-bitrate=300;x-google-start-bitrate=1000;x-google-max-bitrate=2000;".
                lines[i] += "; x-google-min-bitrate=" + minBitrateKbps + ";x-google-start-bitrate=" + startBitrateKbps + ";x-google-max-bitrate=" + maxBitrateKbps + ";";
                XfCgRtcLog.d("Update remote SDP line: " + lines[i]);
                break;
            }
        }

        StringBuilder newSdpDescription = new StringBuilder();

        // The new fmtp line goes directly after the rtpmap line, inside the same media section.
        // Every line, including the last, is followed by CRLF.
        for (int i = 0; i < lines.length; i++)
        {
            newSdpDescription.append(lines[i]).append("\r\n");
            if (!newBitrateSet && i == codecLineIdx)
            {
                String bitrateLine = "a=fmtp:" + payloadType +
								" x-google-min-bitrate=" + minBitrateKbps +
								";x-google-start-bitrate=" + startBitrateKbps +
								";x-google-max-bitrate=" + maxBitrateKbps + ";";
                XfCgRtcLog.d("Add remote SDP line: " + bitrateLine);

                newSdpDescription.append(bitrateLine).append("\r\n");
            }
        }
        return newSdpDescription.toString();
    }
}
