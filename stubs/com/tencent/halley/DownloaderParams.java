// Stand-in for the downloader SDK's start parameters: the app's context and the user it downloads for.
package com.tencent.halley;

import android.content.Context;

public class DownloaderParams {
    final Context context;
    final int appId;
    final String uuid;
    final String channel;

    public DownloaderParams(Context context, int appId, String uuid, String channel) {
        this.context = context;
        this.appId = appId;
        this.uuid = uuid;
        this.channel = channel;
    }
}
