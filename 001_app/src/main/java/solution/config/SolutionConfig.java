/*
 * Holds constant names, a preference store name, two key prefixes and three full keys, plus one
 * shared INSTANCE; the class has no behaviour of its own.
 */
package solution.config;

import org.jetbrains.annotations.NotNull;

public final class SolutionConfig {
    @NotNull
    public static final SolutionConfig INSTANCE = new SolutionConfig();

    @NotNull
    public static final String PREF_NAME = "TiTanSolution";
    @NotNull
    public static final String SOLUTION_CONFIG_KEY_PREFIX = "solution_config_v";
    @NotNull
    public static final String SOLUTION_MAPPING_KEY_PREFIX = "solution_mapping_v";
    @NotNull
    public static final String FIRST_USE_PC_TAG_KEY = "first_use_pc_tag";
    @NotNull
    public static final String NEW_SOLUTION_TAG_KEY = "new_solution_tag";
    @NotNull
    public static final String RECENT_HIT_SOLUTION_INFOS_KEY = "recent_hit_solution_infos";
}
