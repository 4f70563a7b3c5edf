/*
 * Formats byte counts as two-decimal strings, switching to megabytes only above 1 << 20 (1048576).
 * Exactly 1048576 therefore prints as 1024.00 K. Locale.ENGLISH keeps the decimal point a dot.
 */
package com.qq.e.comm.plugin.util;

import java.util.Locale;

public class SizeFormatter {
  public static String formatMegabytes(long size) {
    return String.format(Locale.ENGLISH, "%.2f M", size / (float) (1 << 20));
  }

  public static String formatKilobytes(long size) {
    return String.format(Locale.ENGLISH, "%.2f K", size / 1024f);
  }

  public static String formatSize(long size) {

    return size > 1 << 20 ? formatMegabytes(size) : formatKilobytes(size);
  }
}
