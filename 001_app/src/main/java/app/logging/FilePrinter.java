/*
 * Writes log lines to files in one directory through a background thread. println records the
 * current time, starts the LogWriter thread if it is not running, and queues a LogItem. That
 * thread takes the items in order and hands each one to appendLog. appendLog asks the
 * FileNameGenerator for a name and reopens the LogFile when the name changes or the file is gone,
 * running the CleanStrategy over the directory before each reopen; it backs up and reopens the
 * file when the BackupRule matches, then formats and writes one line. Builder collects the parts
 * and fills any missing one from DefaultsFactory.
 */
package app.logging;

import app.backup.BackupRule;
import app.backup.FileMatcher;
import app.backuphelper.BackupRuleWrapper;
import app.backuphelper.BackupUtil;
import com.elvishew.xlog.printer.file.clean.CleanStrategy;
import app.defaults.DefaultsFactory;
import app.format.LegacyFormatter;
import app.format.LogFormatter;
import printer.Printer;

import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * println does no file I/O itself; it only queues the line for the LogWriter thread.
 */
public class FilePrinter implements Printer {
    public static final boolean DEBUG = true;

    public final String logDir;
    public final FileNameGenerator fileNameGenerator;
    public final BackupRule backupStrategy;
    public final CleanStrategy cleanStrategy;
    public LogFormatter formatter;

    /**
     * Created once in the constructor; its thread is started lazily by the first println.
     */
    public volatile LogWriter writer;
    /**
     * The current output file; a null name in it means nothing is open yet.
     */
    public LogFile logFile;


    /**
     * Takes the builder's parts as they are and replaces none left null, so build() is the way to
     * get defaults. Creates the log directory up front but starts no thread.
     */
    public FilePrinter(Builder builder) {
        logDir = builder.logDir;
        fileNameGenerator = builder.fileNameGenerator;
        backupStrategy = builder.backupStrategy;
        cleanStrategy = builder.cleanStrategy;
        formatter = builder.formatter;

        logFile = new LogFile();
        writer = new LogWriter();

        ensureDir();
    }

    public final void ensureDir() {
        File dir = new File(this.logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Offers every entry in logDir to the clean strategy and deletes the ones it accepts.
     * listFiles gives null when the directory is missing or unreadable, and then nothing is
     * removed.
     */
    public final void cleanOldFiles() {
        File dir = new File(logDir);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (cleanStrategy.shouldClean(file)) {
                file.delete();
            }
        }
    }

    public final void appendLog(long timestamp, int level, String tag, String msg) {

        // Null when no file is open, because LogFile.close clears the name.
        String fileName = logFile.getFileName();

        boolean fileNotReady = !logFile.isOpen();
        // A name is requested when nothing is open or the open file has vanished. If the generator
        // says its names can change, a name is requested on every line; otherwise it is requested
        // once per open.
        boolean shouldCreateFile = fileName == null
                || fileNotReady
                || fileNameGenerator.isFileNameChangeable();

        // Create a new log file if needed.
        if (shouldCreateFile) {
            // Uses the current clock rather than the item's timestamp, so the file chosen depends
            // on when the line is written, not when println was called.
            String newFileName = fileNameGenerator.generateFileName(level, System.currentTimeMillis());

            // Check the new file name.
            if (newFileName == null || newFileName.trim().length() == 0) {
                // Blank names are rejected before the old file is closed, so the file in use stays
                // open.
                throw new IllegalArgumentException("File name should not be empty.");
            }

            boolean fileNameChanged = !newFileName.equals(fileName);
            // When a changeable generator returns the same name, nothing is reopened. A switch
            // happens only for a different name or a missing file: the old file is closed, the
            // clean strategy runs (so the file just closed may itself be deleted), and then the
            // new name is opened.
            if (fileNameChanged || fileNotReady) {

                // Close the old log file.
                logFile.close();

                // Clean old files if needed.
                cleanOldFiles();

                // Open the new log file.
                if (!logFile.open(newFileName)) {
                    // A failed open has already cleared the LogFile, so this line is dropped and
                    // the next call starts over with a null name.
                    return;
                }
                // Kept so the backup branch below reopens under the new name.
                fileName = newFileName;
            }
        }

        // The backup rule is checked before every write. On a match the file is closed first so
        // the writer lets go of it, BackupUtil handles it, and the same name is opened again in
        // append mode.
        File file = logFile.getFile();

        // Back up the current file if the backup rule asks for it.
        if (backupStrategy.matches(file)) {

            // Close the old log file.
            logFile.close();

            // Backup old log file.
            BackupUtil.backup(file, backupStrategy);

            // Open a new log file.
            if (!logFile.open(fileName)) {
                // If reopening fails the line is lost; the cleared LogFile makes the next call
                // pick a name again.
                return;
            }
        }

        // The timestamp was taken in println, so it records when the line was logged, not when it
        // reached the file.
        CharSequence cs = formatter.format(timestamp, level, tag, msg);
        logFile.writeLine(cs.toString());
    }

    @Override
    public void println(int level, String tag, String msg) {
        long timestamp = System.currentTimeMillis();
        // A quick check first; start repeats it under the same lock, so two callers racing here
        // still create only one thread.
        if (!writer.isRunning()) {
            writer.start();
        }
        // Items are written in queue order, one at a time, by the single writer thread.
        writer.enqueue(new LogItem(timestamp, level, tag, msg));
    }


    /**
     * Holds one println call's arguments while they wait in the queue.
     */
    public static class LogItem {
        public long timestamp;
        public int level;
        public String tag;
        public String message;

        public LogItem(long timestamp, int level, String tag, String message) {
            this.timestamp = timestamp;
            this.level = level;
            this.tag = tag;
            this.message = message;
        }
    }

    // Writes queued log items to the file on a background thread.
    public class LogWriter implements Runnable {

        /**
         * An unbounded LinkedBlockingQueue, so put does not wait for space, and lines pile up in
         * memory if writing falls behind.
         */
        public BlockingQueue<LogItem> queue = new LinkedBlockingQueue<>();
        public volatile boolean running;

        /**
         * If the calling thread is interrupted while putting, the item is dropped after the stack
         * trace is printed.
         */
        public void enqueue(LogItem logItem) {
            try {
                queue.put(logItem);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public boolean isRunning() {
            synchronized (this) {
                return running;
            }
        }

        /**
         * running is set after the thread starts but inside the lock, so isRunning reports true
         * only once a thread exists.
         */
        public void start() {
            synchronized (this) {
                if (!running) {
                    Thread writer2 = new Thread(this);
                    writer2.start();
                    running = true;
                }
            }
        }

        @Override
        public void run() {
            try {
                // take blocks until an item arrives. An interrupt leaves the loop and sets running
                // to false, so a later println starts a fresh thread.
                while (true) {
                    LogItem item = queue.take();
                    if (item == null) {
                        break;
                    }
                    appendLog(item.timestamp, item.level, item.tag, item.message);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();

                synchronized (this) {
                    running = false;
                }
            }
        }
    }

    /**
     * Tracks the one open file; close resets all three fields, so the name, file and writer become
     * null together.
     */
    public class LogFile {
        public File file;
        public String fileName;
        public BufferedWriter writer;

        /**
         * The name and file are set before anything can fail, so each failure path calls close to
         * clear them again. The name is resolved under logDir and may contain subfolders, whose
         * parents are created here. An existing file is appended to, not truncated.
         */
        public boolean open(String newFileName) {
            fileName = newFileName;
            file = new File(logDir, newFileName);

            if (!file.exists()) {
                try {
                    File parent = file.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    close();
                    return false;
                }
            }

            try {
                writer = new BufferedWriter(new FileWriter(file, true));
            } catch (Exception e) {
                e.printStackTrace();
                close();
                return false;
            }
            return true;
        }

        /**
         * A file deleted from outside reads as not open, which makes appendLog reopen it. writer
         * is checked first, so file is not read while it is null.
         */
        public boolean isOpen() {
            return writer != null && file.exists();
        }

        /**
         * Also works when nothing is open, and returns true in every case; close errors are only
         * printed.
         */
        public boolean close() {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            writer = null;
            fileName = null;
            file = null;
            return true;
        }

        /**
         * Flushes after each line, so everything written is on disk before the next appendLog
         * inspects the file.
         */
        public void writeLine(String line) {
            try {
                writer.write(line);
                writer.newLine();
                writer.flush();
            } catch (IOException e) {
            }
        }

        public File getFile() {
            return file;
        }

        public String getFileName() {
            return fileName;
        }
    }

    public static class Builder {
        public String logDir;
        public FileNameGenerator fileNameGenerator;
        public BackupRule backupStrategy;
        public CleanStrategy cleanStrategy;
        public LogFormatter formatter;

        public Builder(String logDir) {
            this.logDir = logDir;
        }

        public Builder setCleanStrategy(CleanStrategy cleanStrategy) {
            this.cleanStrategy = cleanStrategy;
            return this;
        }

        public Builder setFileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        /**
         * Accepts any FileMatcher; one that is not already a BackupRule is wrapped in
         * BackupRuleWrapper. The rule is verified here when it is set, not at build time.
         */
        public Builder setBackupStrategy(FileMatcher matcher) {
            if (!(matcher instanceof BackupRule)) {
                backupStrategy = new BackupRuleWrapper(matcher);
            } else {
                backupStrategy = (BackupRule) matcher;
            }
            BackupUtil.verifyRule(backupStrategy);
            return this;
        }

        public Builder setFormatter(LogFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        /**
         * Adapts a formatter that has no time parameter; the timestamp is discarded.
         */
        @Deprecated
        public Builder setLegacyFormatter(LegacyFormatter formatter) {
            final LegacyFormatter legacy = formatter;
            return setFormatter(new LogFormatter() {
                @Override
                public CharSequence format(long timeMillis, int level, String tag, String message) {
                    return legacy.format(level, tag, message);
                }
            });
        }

        /**
         * Only parts still null get defaults, so anything set on the builder wins.
         */
        public final void applyDefaults() {
            if (fileNameGenerator == null) {
                fileNameGenerator = DefaultsFactory.createFileNameGenerator();
            }
            if (backupStrategy == null) {
                backupStrategy = DefaultsFactory.createBackupRule();
            }
            if (cleanStrategy == null) {
                cleanStrategy = DefaultsFactory.createCleanStrategy();
            }
            if (formatter == null) {
                formatter = DefaultsFactory.createFormatter();
            }
        }

        public FilePrinter build() {
            applyDefaults();
            return new FilePrinter(this);
        }
    }
}
