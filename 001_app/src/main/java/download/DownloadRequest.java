/*
 * Describes one download: the source url, the target directory and file name, a tag, and an
 * attached object read and written through synchronized accessors.
 */
package download;

import java.util.HashMap;

public class DownloadRequest {
    public String dir;
    public String fileName;
    public String url;
    public String tag;
    public Object data;

    public DownloadRequest() {
        new HashMap<>();
    }

    public synchronized Object getData() {
        return this.data;
    }

    public synchronized void setData(Object data) {
        this.data = data;
    }
}
