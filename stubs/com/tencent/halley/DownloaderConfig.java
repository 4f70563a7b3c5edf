// Stand-in for the downloader SDK's configuration builder: keeps the settings it is given.
package com.tencent.halley;

public class DownloaderConfig {
    boolean resumable = true;
    boolean multiThread;
    long maxFileSize;
    int threadCount = 1;
    boolean autoStart = true;

    public static class Builder {
        private final DownloaderConfig config = new DownloaderConfig();

        public Builder setLogs(boolean console, boolean file) {
            return this;
        }

        public Builder setResumable(boolean resumable) {
            config.resumable = resumable;
            return this;
        }

        public Builder setMultiThread(boolean multiThread) {
            config.multiThread = multiThread;
            return this;
        }

        public Builder setMaxFileSize(long maxFileSize) {
            config.maxFileSize = maxFileSize;
            return this;
        }

        public Builder setThreadCount(int threadCount) {
            config.threadCount = threadCount;
            return this;
        }

        public Builder setAutoStart(boolean autoStart) {
            config.autoStart = autoStart;
            return this;
        }

        public Builder setNotify(boolean notify) {
            return this;
        }

        public DownloaderConfig build() {
            return config;
        }
    }
}
