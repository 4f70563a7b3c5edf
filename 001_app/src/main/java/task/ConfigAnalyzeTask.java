/*
 * Holds the name of the config analysis task.
 */
package task;

/**
 * 配置文件分析任务
 *
 */
public final class ConfigAnalyzeTask {

    public static final String NAME = "ConfigAnalyze";
}
