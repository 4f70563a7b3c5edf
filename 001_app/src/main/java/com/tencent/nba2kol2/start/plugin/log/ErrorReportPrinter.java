/*
 * Printer that holds a log-level threshold, which is Log.ERROR unless another level is passed to
 * the constructor.
 */
package com.tencent.nba2kol2.start.plugin.log;

import android.util.Log;

import printer.Printer;

public class ErrorReportPrinter implements Printer {

    private int reportLevel = Log.ERROR;

    public ErrorReportPrinter() {

    }

    public ErrorReportPrinter(int reportLevel) {
        this.reportLevel = reportLevel;
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
    }
}
