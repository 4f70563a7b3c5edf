package com.tencent.aisee.proguard;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.aisee.global.GlobalConfig;

import java.util.List;

/** Sizes and the feedback service's page addresses. */
public class DisplayUtils {

    /** The page address with the app's id on it; the service's home page when none is given. */
    public static String buildUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            url = ApiClient.getInstance().getHost() + "/index";
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("appId", GlobalConfig.getInstance().getAppId()).build().toString();
    }

    public static String buildWapUrl(Context context, String url) {
        return buildUrl(context, url);
    }

    public static String getFaqUrl(Context context, String id) {
        return buildUrl(context, ApiClient.getInstance().getHost() + "/faqs/" + id);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Makes a list inside a scrolling form as tall as all its rows. */
    public static void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
