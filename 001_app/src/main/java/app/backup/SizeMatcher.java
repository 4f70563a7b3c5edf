/*
 * Matches files whose length is strictly greater than a fixed byte threshold, the same test
 * SizeBackupRule applies.
 */
package app.backup;

import java.io.File;

@Deprecated
public class SizeMatcher implements FileMatcher {

    public long thresholdBytes;

    public SizeMatcher(long thresholdBytes) {
        this.thresholdBytes = thresholdBytes;
    }

    @Override
    public boolean matches(File candidate) {
        return candidate.length() > thresholdBytes;
    }
}
