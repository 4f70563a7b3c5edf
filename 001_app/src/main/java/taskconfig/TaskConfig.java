/*
 * Holds settings for one task: type, priority, state, timeout in milliseconds and a tag.
 */
package taskconfig;

public class TaskConfig {

    /**
     * Intended values for state; the constructors store state as given and do not check it.
     */
    public static final int UNSET = -1;
    public static final int DISABLED = 0;
    public static final int ENABLED = 1;

    public int type;
    public int priority;
    public int state;
    public long timeoutMillis;
    public String tag;

    /**
     * The shorter constructors fill a timeout of 0 and an empty tag.
     */
    public TaskConfig(int type, int priority, int state) {
        this(type, priority, state, 0L);
    }

    public TaskConfig(int type, int priority, int state, long timeoutMillis) {
        this(type, priority, state, timeoutMillis, "");
    }

    public TaskConfig(int type, int priority, int state, long timeoutMillis, String tag) {
        this.type = type;
        this.priority = priority;
        this.state = state;
        this.timeoutMillis = timeoutMillis;
        this.tag = tag;
    }
}
