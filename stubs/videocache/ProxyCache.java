// Stand-in for the video proxy-cache library (not served; no local proxy server is run): a video already kept in the cache directory is played from there; any other is played from its address while a background copy fills the cache, kept only if it fits in the cache's size.
package videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class ProxyCache {
    private final File cacheDirectory;
    private final long maxCacheSize;
    private final Set<String> filling = new HashSet<>();

    private ProxyCache(File cacheDirectory, long maxCacheSize) {
        this.cacheDirectory = cacheDirectory;
        this.maxCacheSize = maxCacheSize;
    }

    public String getProxyUrl(String url) {
        File cached = new File(cacheDirectory, Integer.toHexString(url.hashCode()));
        if (cached.exists()) return Uri.fromFile(cached).toString();
        fill(url, cached);
        return url;
    }

    private void fill(String url, File cached) {
        synchronized (filling) {
            if (!filling.add(url)) return;
        }
        new Thread(() -> {
            File part = new File(cached.getPath() + ".part");
            long size = 0;
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0 && size <= maxCacheSize; size += n) out.write(buffer, 0, n);
            } catch (Exception e) {
                size = Long.MAX_VALUE;
            }
            if (size <= maxCacheSize) part.renameTo(cached); else part.delete();
            synchronized (filling) {
                filling.remove(url);
            }
        }).start();
    }

    public static class Builder {
        private final Context context;
        private long maxCacheSize = 512L * 1024 * 1024;
        private File cacheDirectory;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Builder cacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public ProxyCache build() {
            return new ProxyCache(cacheDirectory != null ? cacheDirectory : new File(context.getCacheDir(), "video-cache"), maxCacheSize);
        }
    }
}
