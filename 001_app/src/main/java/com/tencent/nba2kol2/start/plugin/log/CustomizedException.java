/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package com.tencent.nba2kol2.start.plugin.log;

public class CustomizedException extends Exception {
    public CustomizedException(String message) {
        super(message);
    }
}
