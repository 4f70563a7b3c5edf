package app.backuphelper;

import app.backup.BackupRule;

import java.io.File;

/**
 * Moves a full log file to its backup names: backup 1 is the newest, the oldest kept one is
 * dropped.
 */
public final class BackupUtil {

    private BackupUtil() {
    }

    public static void backup(File file, BackupRule rule) {
        String path = file.getAbsolutePath();
        int keepCount = rule.getKeepCount();
        if (keepCount == BackupRule.NONE) {
            file.delete();
            return;
        }
        new File(rule.buildBackupName(path, keepCount)).delete();
        for (int seq = keepCount - 1; seq >= 1; seq--) {
            File older = new File(rule.buildBackupName(path, seq));
            if (older.exists()) {
                older.renameTo(new File(rule.buildBackupName(path, seq + 1)));
            }
        }
        file.renameTo(new File(rule.buildBackupName(path, 1)));
    }

    /**
     * A rule must keep a count of zero or more.
     */
    public static void verifyRule(BackupRule rule) {
        int keepCount = rule.getKeepCount();
        if (keepCount < 0) {
            throw new IllegalArgumentException("Backup count should not be negative: " + keepCount);
        }
    }
}
