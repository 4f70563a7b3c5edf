// Stand-in for the renamed WebRTC library: the renderer's global settings.
package org.pelvoria;

public class EglRenderer {
    private static int degree;
    private static boolean logToDebugOutput;

    public static void setDegree(int newDegree) {
        degree = newDegree;
    }

    public static int getDegree() {
        return degree;
    }

    public static void enableLogToDebugOutput(boolean enable) {
        logToDebugOutput = enable;
    }
}
