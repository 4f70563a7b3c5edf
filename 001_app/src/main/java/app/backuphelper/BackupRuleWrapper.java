package app.backuphelper;

import app.backup.BackupNamer;
import app.backup.FileMatcher;

import java.io.File;

/**
 * A plain FileMatcher used as a backup rule: one backup, named as BackupNamer names it.
 */
public class BackupRuleWrapper extends BackupNamer {

    private final FileMatcher matcher;

    public BackupRuleWrapper(FileMatcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public int getKeepCount() {
        return 1;
    }

    @Override
    public boolean matches(File candidate) {
        return matcher.matches(candidate);
    }
}
