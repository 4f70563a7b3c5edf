// Stand-in for the device-information SDK's request of one item.
package com.tencent.gathererga.core;

public class InfoRequest {
}
