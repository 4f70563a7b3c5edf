/*
 * Sets up application logging once. init builds an AppLogger configuration with ERROR as the
 * report level, a timestamped pattern formatter, a console printer and a file printer that writes
 * to a cache directory. It then registers one shared NLog instance as a listener on
 * ControlsDataContainer. The volatile flag makes later init calls return at once.
 */
package com.tencent.nba2kol2.start.plugin.log;

import android.content.Context;
import android.util.Log;

import java.io.File;

import com.tencent.nba2kol2.start.plugin.base.gamedata.GameData;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.ControlsDataContainer;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.ControlsDataListener;
import com.tencent.nba2kol2.start.plugin.controls.gamedata.UserInfoData;

import logging.AppLogger;
import logger.LogConfig;

import formatter.PatternFormatter;

import app.logging.FilePrinter;

import printer.ConsolePrinter;

public class NLog implements ControlsDataListener {
    private volatile static boolean init = false;

    /**
     * One listener object is created when the class loads, so each registration passes this same
     * instance.
     */
    private static final ControlsDataListener LOG_LISTENER = new NLog();

    public static void init(Context context) {
        if (init) return;

        LogConfig logConfig = new LogConfig.Builder()
                .setReportLevel(Log.ERROR)
                .build();

        // Each line holds the month/day date and time to the millisecond, then the level, tag and
        // message.
        PatternFormatter formatterStrategy = new PatternFormatter("{d MM/dd HH:mm:ss.SSS} {l} /{t}: {m}");

        // Log files are written under the app's external cache directory, or the internal cache
        // directory when external storage is unavailable, and named by CustomizedDateFileNameGenerator.
        File logDir = context.getExternalCacheDir();
        if (logDir == null) logDir = context.getCacheDir();
        FilePrinter filePrinter = new FilePrinter.Builder(logDir.getPath())
                .setFormatter(formatterStrategy)
                .setFileNameGenerator(new CustomizedDateFileNameGenerator())
                .build();

        AppLogger.init(logConfig, new ConsolePrinter(true), filePrinter);

        // The flag is set only after AppLogger.init returns, so an exception in the setup above
        // leaves it false and a later call tries again.
        init = true;

        // The listener is registered only after the logger is ready. The 3 is passed to
        // addListener as it stands.
        ControlsDataContainer.getInstance().addListener(3, LOG_LISTENER);
    }

    @Override
    public void notifyGameDataChange(GameData gameData) {
        if (gameData instanceof UserInfoData) {

        }
    }
}
