/*
 * Holds the name and the log tag of the original-file unzip task.
 */
package task;

/**
 * 原始文件解压任务
 *
 */
public final class OrigFileUnzipTask {

    public static final String NAME = "CompOrigFileUnzip";

    public static final String unzipTag = "compUnzip";
}
