/*
 * Builds backup names by appending ".bak." and the sequence, so "a.log" with 2 gives
 * "a.log.bak.2".
 */
package app.backup;

public abstract class BackupNamer implements BackupRule {

    @Override
    public String buildBackupName(String filePath, int seq) {
        return filePath + ".bak." + seq;
    }
}
