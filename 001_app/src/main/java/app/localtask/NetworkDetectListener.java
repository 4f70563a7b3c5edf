/*
 * Declares four int-returning hooks: delay and rate for an IP string, a pick over candidate
 * NetworkInfo2 entries, and an evaluation.
 */
package app.localtask;

import java.util.ArrayList;

public interface NetworkDetectListener {
    int measureDelay(String ip);
    int measureRate(String ip);
    int pickBest(ArrayList<NetworkInfo2> candidateRates);
    int evaluate(NetworkInfo2 bestRate);
}
