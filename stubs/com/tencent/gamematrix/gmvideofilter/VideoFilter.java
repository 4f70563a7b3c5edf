// Stand-in for the cloud-game SDK's video filter (super resolution); the stream carries no video to filter.
package com.tencent.gamematrix.gmvideofilter;

public class VideoFilter {
    public interface Callback {
        void OnVideoFilterCallbak(int solution, int module, int code, int status, String message);
    }
}
