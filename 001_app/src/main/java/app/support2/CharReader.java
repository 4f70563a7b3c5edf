package app.support2;

import nullness.NonNull2;

/**
 * 字符读取流
 */

@HardDeprecated
public interface CharReader {

    /**
     * 读取数据。将读取到的数据，填入 {@code buffer} 中
     *
     * @param buffer    读取到的数据，将存放于该数组（引用）中。
     * @param offset    数据在 buffer 中的偏移量（即：读取到的数据填入 buffer 的起始下标）
     * @param maxToRead 一次最多读取的数据个数
     * @return 实际读取到的数据个数
     */
    int read(@NonNull2 char[] buffer, int offset, int maxToRead);
}
