/*
 * Maps actor type 1 to 1 and every other value to 0.
 */
package com.qq.e.comm.plugin.base.ad.clickcomponent.downloadpage;

public class FlagConverter {
    public static int toFlag(int actorType) {
        int actorDownload = 0;
        switch (actorType) {
            case 1:
                actorDownload = 1;
                break;
        }
        return actorDownload;
    }
}
