/*
 * Defines thirteen stage numbers from 100 to 1000 and two fixed task lists: a full one of eleven
 * items and a lite one of two. Both lists start with a FetchConfigItem. The lists are built once
 * when the class is initialised, and the getters return those same list objects on every call
 * rather than new ones.
 */
package task;

import androidx.annotation.NonNull;
import util.CollectionUtils;

import java.util.List;

/**
 * 任务注册表
 *
 */
public final class TaskRegistry {

    /**
     * The stage values rise in step with their names; no code in this file uses them.
     */
    public static final int STAGE_100 = 100;
    public static final int STAGE_200 = 200;
    public static final int STAGE_300 = 300;
    public static final int STAGE_350 = 350;
    public static final int STAGE_400 = 400;
    public static final int STAGE_500 = 500;
    public static final int STAGE_530 = 530;
    public static final int STAGE_550 = 550;
    public static final int STAGE_600 = 600;
    public static final int STAGE_700 = 700;
    public static final int STAGE_800 = 800;
    public static final int STAGE_900 = 900;
    public static final int STAGE_1000 = 1000;

    /**
     * Each list creates its own item objects, so the two lists share no instance, not even their
     * FetchConfigItem.
     */
    @NonNull
    public static final List<StatItem> ALL_TASKS = CollectionUtils.listOf(
            new FetchConfigItem(),
            new ConfigAnalyzeItem(),
            new CopyDuplicateFileItem(),
            new PreDownloadItem(),
            new OrigFileDownloadItem(),
            new OrigFileUnzipItem(),
            new FullDownloadItem(),
            new DecryptItem(),
            new PostDecryptItem(),
            new LateStageItem(),
            new FinalStageItem()
    );

    /**
     * The lite list keeps only a config fetch followed by a single lite stage item.
     */
    @NonNull
    public static final List<StatItem> LITE_TASKS = CollectionUtils.listOf(
            new FetchConfigItem(),
            new LiteStageItem()
    );

    @NonNull
    public static final List<StatItem> getAllTasks() {
        return ALL_TASKS;
    }

    @NonNull
    public static final List<StatItem> getLiteTasks() {
        return LITE_TASKS;
    }
}
