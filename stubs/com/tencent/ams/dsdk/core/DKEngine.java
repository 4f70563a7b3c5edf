// Stand-in for the dynamic-page engine (not rebuilt): the engine that hands calls to the method handlers.
package com.tencent.ams.dsdk.core;

public class DKEngine {
}
