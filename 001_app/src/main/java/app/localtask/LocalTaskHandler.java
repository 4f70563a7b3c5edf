/*
 * Contract for local task handlers: validate request parameters, then submit a command with a
 * callback, each returning an error code.
 */
package app.localtask;

import java.util.HashMap;

import download.ResultCallback;
import app.qos.CommandMessage;

public interface LocalTaskHandler {
    public int validateParams(HashMap<String, String> params);
    public int submit(CommandMessage request, String taskUuid, ResultCallback callback);
}
