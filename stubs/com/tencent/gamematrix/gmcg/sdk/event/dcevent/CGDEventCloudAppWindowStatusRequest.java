// Stand-in for the cloud-game SDK's request for the cloud app's window status; its callers only take its name for their log tag.
package com.tencent.gamematrix.gmcg.sdk.event.dcevent;

public class CGDEventCloudAppWindowStatusRequest {
}
