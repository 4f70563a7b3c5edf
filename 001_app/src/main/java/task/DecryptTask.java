/*
 * Holds the decrypt task name plus the AES cipher names and a 1024 buffer size.
 */
package task;

/**
 * 解密任务
 *
 */
public final class DecryptTask {

    public static final String NAME = "Decrypt";

    public static final String AES = "AES";
    public static final String AES_CBC_PKCS7_PADDING = "AES/CBC/PKCS7Padding";
    public static final int BUFFER_SIZE = 1024;
}
