package thread.log;

/**
 * Produces, for example, "Thread: main".
 */
public class ThreadFormatter implements Formatter {
    @Override
    public String format(Thread thread) {
        return "Thread: " + thread.getName();
    }
}
