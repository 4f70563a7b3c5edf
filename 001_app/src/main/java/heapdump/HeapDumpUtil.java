package heapdump;

import common.util.RuntimeFlags;

import com.tencent.bugly.common.heapdump.ForkJvmHeapDumper;
import com.tencent.bugly.common.heapdump.IHeapDumper;
import com.tencent.bugly.common.heapdump.StandardHeapDumper;

public class HeapDumpUtil {

    /**
     * Order matters: the fork-based dumper is tried first, and isHeapDumpAvailable treats index 0
     * as the fork-based one.
     */
    public static final IHeapDumper[] dumpers = new IHeapDumper[] {
            new ForkJvmHeapDumper(),
            new StandardHeapDumper()
    };

    /**
     * Returns the first valid dumper, or a new standard dumper if none is valid.
     */
    public static IHeapDumper findValidDumper() {
        for (IHeapDumper dumper : dumpers) {
            if (dumper.isValid()) {
                return dumper;
            }
        }
        // Never returns null; the fallback standard dumper is returned without checking its
        // validity.
        return new StandardHeapDumper();
    }

    public static boolean isHeapDumpAvailable() {
        // With this flag set, only the fork-based dumper counts.
        if (RuntimeFlags.forkDumpOnly()) {
            return dumpers[0].isValid();
        }
        for (IHeapDumper dumper : dumpers) {
            if (dumper.isValid()) {
                return true;
            }
        }
        return false;
    }
}
