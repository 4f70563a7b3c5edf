package app.support2;

import nullness.NonNull2;

/**
 * 字符串（文本）接收者
 */
@HardDeprecated
public interface TextSink {

    /**
     * 写入单个字符
     *
     * @param c 单个字符数据
     */
    void writeChar(char c);

    /**
     * 写入字符串
     *
     * @param s 字符串数据
     */
    void writeString(@NonNull2 String s);

    /**
     * 写入一行
     *
     * @param line 单行数据
     */
    void writeLine(@NonNull2 String line);

    /**
     * 释放/关闭当前的写入流
     */
    void release();

    /**
     * 写入整数
     *
     * @param value 待写入的整数数值
     */
    void writeLong(long value);
}
