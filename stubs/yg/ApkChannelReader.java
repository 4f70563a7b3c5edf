// Stand-in for the APK channel library's reader (obfuscated name as the code imports it): reads the
// channel JSON that a packer writes into the APK signing block under id 0x71777777.
package yg;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ApkChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long BLOCK_MAGIC_HI = 0x3234206b636f6c42L;

    private ApkChannelReader() {
    }

    /**
     * Null when the APK has no signing block or no channel in it.
     */
    public static ApkChannelInfo readInfo(File apk) {
        Map<String, String> map = readMap(apk);
        if (map == null) return null;
        String channel = map.remove("channel");
        return new ApkChannelInfo(channel, map);
    }

    public static Map<String, String> readMap(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            String json = readChannelJson(file);
            if (json == null) return null;
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelJson(RandomAccessFile file) throws Exception {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) return null;
        // The end of central directory record ends the file, followed by a comment of up to 64 KiB.
        int tail = (int) Math.min(length, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer buffer = read(file, length - tail, tail);
        int eocd = -1;
        for (int i = tail - EOCD_MIN_SIZE; i >= 0; i--) {
            if (buffer.getInt(i) == 0x06054b50 && (buffer.getShort(i + 20) & 0xffff) == tail - EOCD_MIN_SIZE - i) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) return null;
        long centralDirectory = buffer.getInt(eocd + 16) & 0xffffffffL;
        if (centralDirectory < 32) return null;
        // The signing block ends with its size (8 bytes) and the 16-byte magic.
        ByteBuffer footer = read(file, centralDirectory - 24, 24);
        if (footer.getLong(8) != BLOCK_MAGIC_LO || footer.getLong(16) != BLOCK_MAGIC_HI) return null;
        long blockSize = footer.getLong(0);
        if (blockSize < 24 || blockSize > centralDirectory - 8) return null;
        ByteBuffer block = read(file, centralDirectory - blockSize - 8, (int) (blockSize - 16));
        block.position(8);
        while (block.remaining() >= 12) {
            long pairLength = block.getLong();
            int id = block.getInt();
            if (pairLength < 4 || pairLength - 4 > block.remaining()) return null;
            byte[] value = new byte[(int) pairLength - 4];
            block.get(value);
            if (id == CHANNEL_BLOCK_ID) return new String(value, StandardCharsets.UTF_8);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
