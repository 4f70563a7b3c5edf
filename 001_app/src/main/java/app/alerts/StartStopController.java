/*
 * A two-call contract, start and stop; each implementer decides what the calls do.
 */
package app.alerts;

public interface StartStopController {
    void start();

    void stop();
}
