/*
 * Static front end that sets up the crash SDK and uploads externally built reports. init runs its
 * body only once: it configures the shared ai_2 instance with the app id and version, creates the
 * shared s_2 in t_2.b, then sets enabled from the "crash_portal_ratio" check. Every other method
 * tests enabled, so init must come first. Setters called earlier silently do nothing, and uploads
 * return false.
 */
package crash;

import com.tencent.bugly.common.utils.ContextUtil;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.proguard.ai_2;
import com.tencent.bugly.proguard.ak_2;
import com.tencent.bugly.proguard.aq_2;
import com.tencent.bugly.proguard.av_2;
import com.tencent.bugly.proguard.bg_2;
import com.tencent.bugly.proguard.bz;
import com.tencent.bugly.proguard.s_2;
import com.tencent.bugly.proguard.t_2;
import com.tencent.bugly.proguard.z_2;

import java.util.ArrayList;
import java.util.List;

public class CrashReportManager {
    public static boolean enabled;
    public static boolean initStarted;

    public static void init(String appId, String appVersion, boolean isDebug) {
        try {
            // initStarted is set before any setup work, so an init that throws or ends disabled is
            // never retried, and later calls return even though enabled stays false.
            if (initStarted) {
                return;
            }
            initStarted = true;

            //debug模式
            if (isDebug) {
                // Only a true isDebug changes the flag, so passing false never clears a debug mode
                // that is already on.
                av_2.c = true;
            }

            aq_2.a(ContextUtil.getGlobalContext());
            ai_2.a(ContextUtil.getGlobalContext());

            //app_id标识
            ai_2.c().a(appId);
            ai_2.c().b(appVersion);

            ai_2.c().T = true;
            ai_2.c().ad = true;

            ak_2.a(ContextUtil.getGlobalContext(), null);

            t_2.b = new s_2(ContextUtil.getGlobalContext(), true);


            // When the check fails, enabled stays false and the rest of the API becomes a no-op.
            if (!z_2.a("crash_portal_ratio")) {
                av_2.d("crash report is disabled, please modify your project's setting");
                CrashReportManager.enabled = false;
                return;
            }
            CrashReportManager.enabled = true;


        } catch (Throwable throwable) {
            // Any Throwable during setup, including errors, leaves reporting disabled instead of
            // propagating to the caller.
            CrashReportManager.enabled = false;
            av_2.b(throwable);
        }
    }

    public static void setUserId(String userId) {
        if (CrashReportManager.enabled) {

            //自定义用户id
            ai_2.c().o = userId;
            return;
        }
    }

    public static void setDebugMode(boolean flag) {
        if (CrashReportManager.enabled) {

            ai_2.c().x = flag;
            return;
        }

    }

    public static void setTag(String tag) {
        if (CrashReportManager.enabled) {

            //tag标识
            ai_2.c().A = tag;
            return;
        }

    }

    public static void setUserData(String data) {
        if (CrashReportManager.enabled) {

            //自定义标识
            ai_2.c().f(data);
            return;
        }

    }

    /**
     * Converts the AppMetas in list order and hands them over as one batch. A null list throws
     * from the for-each loop. The true result only means the batch was passed on.
     */
    public static boolean uploadExceptionData(List<AppMeta> appMetaList) {
        if (!CrashReportManager.enabled) {
            av_2.a("uploadExceptionData failed, please call init first");
            return false;
        }
        ArrayList<CrashDetailBean> crashList = new ArrayList<>();
        for (AppMeta appMeta : appMetaList) {
            CrashDetailBean crashDetailBean = bz.a(appMeta);
            crashList.add(crashDetailBean);
        }

        if (CrashReportManager.enabled) {
            //或外部异常数据上传上报
            bg_2.a(ContextUtil.getGlobalContext(), aq_2.a(), crashList, 0L, true);
        }
        return true;
    }

    public static boolean uploadUserInfoData(List<UserRecord> userList) {
        if (!CrashReportManager.enabled) {
            av_2.a("uploadUserInfoData failed, please call init first");
            return false;
        }
        // Each record is sent in its own one-element list because t_2.b.c is a single shared
        // field: it is set to 1 for an upgraded user and 2 otherwise, right before that user's
        // call. An empty list sends nothing and returns true.
        for (UserRecord userRecord : userList) {
            ArrayList<UserInfoBean> mList = new ArrayList<>();
            UserInfoBean user = bz.a(userRecord);
            mList.add(user);
            if (userRecord.isUpgraded()) {
                t_2.b.c = 1;
            } else {
                t_2.b.c = 2;
            }
            t_2.b.a(mList, true);
        }
        return true;
    }
}
