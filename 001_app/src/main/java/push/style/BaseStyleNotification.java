/*
 * Builds the collapsed notification view for push messages from a standard RemoteViews layout with
 * title, content, current time and a large icon. The large icon is fetched from the message's URL
 * when allowed; otherwise the app's own icon is used. Subclasses reuse setLargeIcon when building
 * their expanded views.
 */
package push.style;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import notification.BaseNotification;
import resources.NotificationResources;

public class BaseStyleNotification extends BaseNotification {
    public BaseStyleNotification(Context mContext, PushNotificationBuilder pushNotificationBuilder) {
        super(mContext, pushNotificationBuilder);
    }

    @Override
    public void buildContentView(Notification notification, MessageV3 messageV3) {
        // When MinSdkChecker reports no support, contentView is left as it was.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), NotificationResources.getStandardLayoutId(context));
            remoteViews.setTextViewText(NotificationResources.getTitleId(context), messageV3.getTitle());
            remoteViews.setTextViewText(NotificationResources.getContentId(context), messageV3.getContent());
            remoteViews.setLong(NotificationResources.getTimeId(context), "setTime", System.currentTimeMillis());
            setLargeIcon(remoteViews, messageV3);
            // The collapsed view hides the layout's expandable image and text areas, which only
            // the expanded views fill.
            remoteViews.setViewVisibility(NotificationResources.getExpandableImageId(context), View.GONE);
            remoteViews.setViewVisibility(NotificationResources.getExpandableTextId(context), View.GONE);
            notification.contentView = remoteViews;
        }
    }

    public void setLargeIcon(RemoteViews remoteViews, MessageV3 messageV3) {
        // A remote icon is tried only when an icon setting exists, image loading is not blocked
        // and the setting does not ask for the default icon. A null bitmap from loadBitmap also
        // falls through to the app icon below.
        if (messageV3.getAppIconSetting() != null && !isImageLoadBlocked() && !messageV3.getAppIconSetting().isDefaultLargeIcon()) {
            Bitmap bitmap = loadBitmap(messageV3.getAppIconSetting().getLargeIconUrl());
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(NotificationResources.getLargeIconId(context), bitmap);
                return;
            }
        }
        // fall back to the application's own icon
        remoteViews.setImageViewBitmap(NotificationResources.getLargeIconId(context), getAppIcon(context, messageV3.getUploadDataPackageName()));
    }
}
