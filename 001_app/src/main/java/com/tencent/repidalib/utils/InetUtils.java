/*
 * Formats packed IPv4 integers as dotted text and checks strings as IPv4 or IPv6 literals; the
 * IPv6 check reuses the IPv4 check for a trailing embedded dotted quad. All methods are static and
 * keep no state.
 */
package com.tencent.repidalib.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InetUtils {

    public static final int BASE_16 = 16;

    public static final int IPV6_MAX_HEX_DIGITS_PER_GROUP = 4;

    public static final int IPV6_MAX_HEX_GROUPS = 8;

    public static final int MAX_UNSIGNED_SHORT = 65535;

    /**
     * The lowest byte becomes the first octet, so 0x0100A8C0 becomes 192.168.0.1.
     */
    public static String intToInetAddress(int ipAddress) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (ipAddress & 0xff);
        bytes[1] = (byte) (ipAddress >> 8 & 0xff);
        bytes[2] = (byte) (ipAddress >> 16 & 0xff);
        bytes[3] = (byte) (ipAddress >> 24 & 0xff);

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Adding 256 turns a negative signed byte into the range 0 to 255, e.g. -64 prints as
            // 192.
            buffer.append(bytes[i] < 0 ? bytes[i] + 256 : bytes[i]);
            if (i < bytes.length - 1) {
                buffer.append(".");
            }
        }
        return buffer.toString();
    }

    /**
     * Text with a colon is checked as IPv6, after one pair of surrounding square brackets is
     * stripped; anything else is checked as IPv4.
     */
    public static boolean isIPValid(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        if (ip.contains(":")) {
            if (ip.charAt(0) == '[' && ip.charAt(ip.length() - 1) == ']') {
                ip = ip.substring(1, ip.length() - 1);
            }
            return isValidInet6Address(ip);
        } else {
            return isValidInet4Address(ip);
        }
    }

    /**
     * Passes only when the group before the first colon parses as hex and its top three of sixteen
     * bits are 001, i.e. 0x2000 to 0x3FFF: "2408" gives 0x2408 >> 13 = 1 and passes, while "fe80"
     * gives 7 and fails. A null ip throws.
     */
    public static boolean isUnicastAddress(String ip) {
        if (ip.startsWith(":")) {
            return false;
        }

        if (!ip.contains(":")) {
            return false;
        }

        String[] tmpStrs = ip.split(":");
        try {
            int addr = Integer.parseInt(tmpStrs[0], 16);
            return (addr >= 0 && addr <= 0xffff) && ((addr >> 13 ^ 1) == 0);
        } catch (NumberFormatException ignore) {
            return false;
        }
    }

    /**
     * Brackets are not stripped here, so "[::1]" fails here but passes isIPValid.
     */
    public static boolean isValid(String ip) {
        return isValidInet4Address(ip) || isValidInet6Address(ip);
    }

    /**
     * 验证 IPv4 地址是否合法
     *
     * @param ip ipv4 地址
     * @return 合法返回 true ，反之 false
     */
    public static boolean isValidInet4Address(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }

        // The -1 limit keeps trailing empty groups, so "1.2.3." gives four groups and then fails
        // on the empty one.
        String[] groups = ip.split("\\.", -1);
        if (groups.length != 4) {
            return false;
        }

        try {
            for (String group : groups) {
                int val = Integer.parseInt(group);
                if (val < 0) {
                    return false;
                }
                if (val > 255) {
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * 验证 IPv6 地址是否合法
     *
     * @param ip ipv6 地址
     * @return 合法返回 true ，反之 false
     */
    public static boolean isValidInet6Address(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }

        // Only one "::" is allowed; a second one, or an overlapping run such as ":::", makes
        // indexOf and lastIndexOf differ.
        boolean omitted = ip.contains("::");
        if (omitted) {
            int first = ip.indexOf("::");
            int last = ip.lastIndexOf("::");
            if (first != last) {
                return false;
            }
        }

        if ((ip.startsWith(":") && !ip.startsWith("::")) || (ip.endsWith(":") && !ip.endsWith("::"))) {
            return false;
        }

        // split keeps leading but drops trailing empty strings, so the list is patched to hold
        // exactly one empty part for the omitted run: "::1" splits to ["", "", "1"] and becomes
        // ["", "1"], and "1::" gets "" appended.
        String[] parts = ip.split(":");
        if (omitted) {
            List<String> c = new ArrayList<>(Arrays.asList(parts));
            if (ip.endsWith("::")) {
                c.add("");
            } else if (ip.startsWith("::") && !c.isEmpty()) {
                c.remove(0);
            }
            parts = c.toArray(new String[c.size()]);
        }
        if (parts.length > IPV6_MAX_HEX_GROUPS) {
            return false;
        }

        int numberOfHexGroups = 0;
        int skipNumber = 0;

        for (int index = 0; index < parts.length; index++) {
            String part = parts[index];

            // 连续有两个或两个以上 ::
            if (part.length() == 0) {
                skipNumber++;
                if (skipNumber > 1) {
                    return false;
                }
            } else {
                skipNumber = 0;

                if (index == parts.length - 1 && part.contains(".")) {
                    if (!isValidInet4Address(part)) {
                        return false;
                    }
                    numberOfHexGroups += 2;
                    continue;
                }

                if (part.length() > IPV6_MAX_HEX_DIGITS_PER_GROUP) {
                    return false;
                }

                try {
                    int value = Integer.parseInt(part, BASE_16);
                    if (value < 0 || value > MAX_UNSIGNED_SHORT) {
                        return false;
                    }
                } catch (NumberFormatException ignore) {
                    return false;
                }
            }

            numberOfHexGroups++;
        }

        if (numberOfHexGroups > IPV6_MAX_HEX_GROUPS) {
            return false;
        }

        // Without "::" exactly eight groups are needed; with it, fewer are fine because the empty
        // part stands for the omitted zeros.
        if (numberOfHexGroups < IPV6_MAX_HEX_GROUPS && !omitted) {
            return false;
        }

        return true;
    }
}
