/*
 * File matcher whose matches method returns false for every candidate file.
 */
package app.backup;

import java.io.File;

public class NeverMatcher implements FileMatcher {

    @Override
    public boolean matches(File candidate) {
        return false; // 始终不匹配
    }
}
