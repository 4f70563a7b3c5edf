/*
 * Holds the name of the config fetch task.
 */
package task;

/**
 * 配置拉取任务
 *
 */
public final class FetchConfigTask {

    public static final String NAME = "FetchConfig";
}
