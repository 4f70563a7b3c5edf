/*
 * Parses dotted version strings of one to four numeric segments into fields and orders versions
 * segment by segment, major first. Segments missing from the input stay -1. So "1.2" sorts below
 * "1.2.0" and prints back as "1.2". A string that fails the pattern leaves every field at -1 and
 * prints as an empty string.
 */
package com.tencent.start.luban.common;

/**
 * 版本号
 */
public final class Version implements Comparable {

    public static final String VERSION_PATTERN = "\\d+(\\.\\d+){0,3}";

    public int major = -1;
    public int minor = -1;
    public int patch = -1;
    public int revision = -1;

    /**
     * 构造一个版本信息
     *
     * @param version 版本字符串, 支持1到4段, 比如1, 1.2, 1.2.3, 1.2.3.4
     */
    public Version(final String version) {
        // matches() needs the whole string to fit, and a mismatch parses nothing and throws
        // nothing; a null argument throws NullPointerException here.
        if (version.matches(VERSION_PATTERN)) {
            String[] numbers = version.split("\\.");
            int size = numbers.length;
            if (size > 0) {
                major = Integer.parseInt(numbers[0]);
            }
            if (size > 1) {
                minor = Integer.parseInt(numbers[1]);
            }
            if (size > 2) {
                patch = Integer.parseInt(numbers[2]);
            }
            if (size > 3) {
                revision = Integer.parseInt(numbers[3]);
            }
        }
    }

    /**
     * 与其它版本比较
     *
     * @param version 版本
     * @return 大于目标版本返回大于0, 小于目标版本返回小于0, 相等版本返回0
     */
    public int compareVersion(final Version version) {
        // Works with differences rather than plain comparisons. For example, 1.5 against 1.3 gives
        // 0, then 5 - 3 = 2, which is positive. 1.2 against 1.2.0 gives -1 - 0 = -1 at the patch
        // step.
        int result = major - version.major;
        if (result == 0) {
            result = minor - version.minor;
            if (result == 0) {
                result = patch - version.patch;
                if (result == 0) {
                    result = revision - version.revision;
                }
            }
        }
        return result;
    }

    @Override
    public int compareTo(Object another) {
        return compareVersion((Version) another);
    }

    @Override
    public boolean equals(Object rh) {
        if (rh == null) {
            return false;
        }
        if (rh == this) {
            return true;
        }
        if (!(rh instanceof Version)) {
            return false;
        }
        // Equality is defined through compareVersion, so equals agrees with compareTo.
        return compareVersion((Version) rh) == 0;
    }

    @Override
    public int hashCode() {
        // Equal versions sum to equal hashes, but different ones may collide, e.g. 1.2 and 2.1
        // both give 1 + 2 - 1 - 1 = 1.
        return major + minor + patch + revision;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (major != -1) {
            builder.append(major);
        }
        if (minor != -1) {
            builder.append('.');
            builder.append(minor);
        }
        if (patch != -1) {
            builder.append('.');
            builder.append(patch);
        }
        if (revision != -1) {
            builder.append('.');
            builder.append(revision);
        }
        return builder.toString();
    }
}
