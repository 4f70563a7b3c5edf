/*
 * One shared retry limit: maxRetries, equal to three.
 */
package app.hostapi;

/**
 * 重试相关配置常量
 */
public final class RetryConfig {

    public static final int maxRetries = 3;

    @org.jetbrains.annotations.NotNull
    public static final RetryConfig INSTANCE = new RetryConfig();
}
