/*
 * Static checks on an int bit set: each hasFlagN masks the single bit whose value is N and reports
 * whether it is set, and isZero reports that no bit is set.
 */
package com.qq.e.comm.plugin.util;

/**
 * 二进制flags的封装,方便调用
 */
public class BitFlags {

  public static final boolean hasFlag1(int flags) {
    return (flags & 0x1) != 0;
  }

  public static final boolean hasFlag4(int flags) {
    return (flags & 0x4) != 0;
  }

  public static final boolean hasFlag8(int flags) {
    return (flags & 0x8) != 0;
  }

  public static final boolean hasFlag16(int flags) {
    // 0x10 is 16, so hasFlag16(0x30) is true while hasFlag16(0x20) is false.
    return (flags & 0x10) != 0;
  }

  public static final boolean hasFlag32(int flags) {
    return (flags & 0x20) != 0;
  }

  public static final boolean hasFlag64(int flags) {
    return (flags & 0x40) != 0;
  }

  /**
   * value is 0
   */
  public static final boolean isZero(int flags) {
    return flags == 0;
  }
}
