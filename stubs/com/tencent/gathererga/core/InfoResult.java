// Stand-in for the device-information SDK's answer: a status (0 when read) and the value.
package com.tencent.gathererga.core;

public interface InfoResult {
    long getStatus();

    Object getValue();
}
