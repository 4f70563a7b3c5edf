package app.defaults;

import app.backup.BackupRule;
import app.backup.SizeBackupRule;
import app.format.LogFormatter;

import com.elvishew.xlog.flattener.DefaultFlattener;
import com.elvishew.xlog.printer.file.clean.CleanStrategy;
import com.elvishew.xlog.printer.file.clean.NeverCleanStrategy;
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

/**
 * What a file printer uses for what its builder was not given.
 */
public final class DefaultsFactory {

    private static final long DEFAULT_LOG_FILE_MAX_SIZE = 1024 * 1024;

    private DefaultsFactory() {
    }

    public static FileNameGenerator createFileNameGenerator() {
        return new ChangelessFileNameGenerator("log");
    }

    public static BackupRule createBackupRule() {
        return new SizeBackupRule(DEFAULT_LOG_FILE_MAX_SIZE, 1);
    }

    public static CleanStrategy createCleanStrategy() {
        return new NeverCleanStrategy();
    }

    public static LogFormatter createFormatter() {
        final DefaultFlattener flattener = new DefaultFlattener();
        return new LogFormatter() {
            @Override
            public CharSequence format(long timeMillis, int level, String tag, String message) {
                return flattener.flatten(timeMillis, level, tag, message);
            }
        };
    }
}
