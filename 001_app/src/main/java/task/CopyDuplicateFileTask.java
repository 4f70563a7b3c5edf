/*
 * Holds the name of the duplicate-file copy task.
 */
package task;

/**
 * 复制重复文件任务
 */
public final class CopyDuplicateFileTask {

    public static final String NAME = "CopyDuplicateFile";
}
