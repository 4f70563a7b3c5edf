package app.backup;

import java.io.File;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface FileMatcher {

    /**
     * 检查该文件是否能被该规则匹配
     * @param candidate 候选文件
     * @return true - 表示能够匹配
     */
    boolean matches(File candidate);
}
