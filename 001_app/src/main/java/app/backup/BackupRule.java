package app.backup;

/**
 * A rule both selects files through matches and names their backups.
 */
public interface BackupRule extends FileMatcher {

    int NONE     = 0;

    /**
     * @return 获取保留份数
     */
    int getKeepCount();

    /**
     * 计算出备份文件路径
     * @param filePath 要生成备份的源文件路径
     * @param seq 序列号
     * @return 备份文件路径
     */
    String buildBackupName(String filePath, int seq);
}
