/*
 * Option codes for skipping an archive during upload: 0 unsupported, 1 to 3 choices, with Max
 * equal to the last.
 */
package com.tencent.start.sdk.commondef;

public class ArchiveAction {
    public static int SkipArchiveIfUploadingActionNotSpecified = 1;
    public static int SkipArchiveIfUploadingActionSkip = 2;
    public static int SkipArchiveIfUploadingActionNotSkip = 3;
    public static int SkipArchiveIfUploadingActionMax = 3;
    public static int SkipArchiveIfUploadingActionNotSupport = 0;
}
