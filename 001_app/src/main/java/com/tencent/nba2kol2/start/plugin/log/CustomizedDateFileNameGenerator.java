package com.tencent.nba2kol2.start.plugin.log;

import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One plug-in log file a day, named by its date.
 */
public class CustomizedDateFileNameGenerator implements FileNameGenerator {

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    public boolean isFileNameChangeable() {
        return true;
    }

    @Override
    public String generateFileName(int logLevel, long timestamp) {
        synchronized (dateFormat) {
            return "nba2kol2_" + dateFormat.format(new Date(timestamp)) + ".log";
        }
    }
}
