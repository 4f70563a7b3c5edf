/*
 * Fetches a URL over HttpURLConnection, reads the whole body into memory, and writes it to a file
 * under the request's directory. File names whose canonical path leaves that directory are
 * refused. In every case a log line with the URL is written, and a DownloadState holding 0 for
 * success or 1 for failure goes to the SDK manager's download handler.
 */
package download;

import com.tencent.qmsp.sdk.core.SdkManager;
import util.HexUtils;
import util.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

    // Encoded string table, read through getString.
    public static byte[][] encodedStrings = {};

    /**
     * Decodes the table entry at index through HexUtils; download reads entries 0 to 2.
     */
    public static String getString(int index) {
        return HexUtils.decode(encodedStrings[index]);
    }

    public static void download(DownloadRequest downloadRequest) {
        String url = downloadRequest.url;
        String fileName = downloadRequest.fileName;
        String dir = downloadRequest.dir;
        DownloadState downloadState = new DownloadState(downloadRequest);
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            if (!(httpURLConnection instanceof HttpURLConnection)) {
                return;
            }
            httpURLConnection.setConnectTimeout(3000);
            httpURLConnection.setRequestProperty(getString(0), getString(1));
            // The whole body is buffered before the directory is touched, so a network failure
            // leaves no partial file.
            InputStream inputStream = httpURLConnection.getInputStream();
            byte[] content = readAll(inputStream);
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdir();
            }
            File target = new File(file + File.separator + fileName);
            // The file name comes from the request, so a name such as ../x would resolve outside
            // dir. This check turns that into an IOException, which the catch reports as status 1.
            if (!isInside(file, target)) {
                if (inputStream != null) {
                    inputStream.close();
                }
                throw new IOException("target outside directory");
            }
            FileOutputStream fileOutputStream = new FileOutputStream(target);
            fileOutputStream.write(content);
            fileOutputStream.close();
            if (inputStream != null) {
                inputStream.close();
            }
            downloadState.status = 0;
            Logger2.log(getString(2), 0, "" + url + "");
        } catch (Exception e) {
            downloadState.status = 1;
            Logger2.log(getString(2), 0, "" + url + "  fail");
        }
        // Runs after both success and failure, because the catch block does not return.
        SdkManager.getInstance().getDownloadHandler().onDownloadComplete(downloadState);
    }

    private static boolean isInside(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        // The trailing separator keeps a sibling such as /data/app2 from counting as inside
        // /data/app.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return target.getCanonicalPath().startsWith(base);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; the caller still owns and closes the
     * stream.
     */
    public static byte[] readAll(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
            } else {
                byteArrayOutputStream.close();
                return byteArrayOutputStream.toByteArray();
            }
        }
    }
}
