// Stand-in for the device-information SDK's options of a request.
package com.tencent.gathererga.core;

public class InfoOptions {
}
