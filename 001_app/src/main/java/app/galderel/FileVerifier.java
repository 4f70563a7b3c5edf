/*
 * Declares checksum matching for implementers and supplies a default check that a file starts with
 * a fixed six-byte archive header. isValidFile opens the path, reads six bytes and compares them
 * one by one. A missing file or a read error is printed and reported as false rather than thrown.
 */
package app.galderel;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileVerifier {
    boolean matchChecksum(String path, String checksum);

    default boolean isValidFile(String path) {
        try {
            FileInputStream fis = new FileInputStream(path);
            try {
                FileInputStream input = fis;
                byte[] headerBytes = new byte[6];
                // An empty file returns -1 here and a three-byte file returns 3, so either one is
                // rejected.
                if (input.read(headerBytes) != 6) {
                    input.close();
                    return false;
                }
                // 7z archive signature
                byte[] expectedHeader = new byte[]{'7', 'z', -68, -81, '\'', 28};
                // The first differing byte rejects the file; only the header is read, and the rest
                // of the file is never checked.
                for (int i = 0; i < 6; i++) {
                    if (headerBytes[i] != expectedHeader[i]) {
                        input.close();
                        return false;
                    }
                }
                input.close();
                return true;
            } catch (Throwable th) {
                try {
                    fis.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        }
    }
}
