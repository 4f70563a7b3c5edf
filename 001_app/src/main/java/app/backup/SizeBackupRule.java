/*
 * Backup rule that matches files larger than a byte threshold and keeps keepCount copies, using
 * the inherited naming.
 */
package app.backup;

import java.io.File;

public class SizeBackupRule extends BackupNamer {

    public long thresholdBytes;
    public int  keepCount;

    public SizeBackupRule(long thresholdBytes, int keepCount) {
        this.thresholdBytes = thresholdBytes;
        this.keepCount      = keepCount;
    }

    @Override
    public int getKeepCount() {
        return keepCount;
    }

    @Override
    public boolean matches(File candidate) {
        // Strictly greater, so a file of exactly thresholdBytes does not match.
        return candidate.length() > thresholdBytes;
    }
}
