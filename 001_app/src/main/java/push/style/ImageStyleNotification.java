/*
 * Builds the expanded notification view with an optional picture. It uses the same standard layout
 * as the collapsed view, filled with title, content, time and large icon, plus a bitmap loaded
 * from the style's expandable image URL. The picture's view is shown only after a bitmap actually
 * loads.
 */
package push.style;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import resources.NotificationResources;

public class ImageStyleNotification extends BaseStyleNotification {
    public ImageStyleNotification(Context mContext, PushNotificationBuilder pushNotificationBuilder) {
        super(mContext, pushNotificationBuilder);
    }

    @Override
    public void buildBigContentView(Notification notification, MessageV3 messageV3, PendingIntent pendingIntent) {
        // Without notification-build support, this method leaves bigContentView as it was.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), NotificationResources.getStandardLayoutId(context));
            remoteViews.setTextViewText(NotificationResources.getTitleId(context), messageV3.getTitle());
            remoteViews.setTextViewText(NotificationResources.getContentId(context), messageV3.getContent());
            remoteViews.setLong(NotificationResources.getTimeId(context), "setTime", System.currentTimeMillis());
            setLargeIcon(remoteViews, messageV3);
            // Unlike buildContentView, this method does not set the expandable text view's
            // visibility, so that view keeps the layout's default.
            setExpandableImage(remoteViews, messageV3);
            notification.bigContentView = remoteViews;
        }
    }

    public final void setExpandableImage(RemoteViews remoteViews, MessageV3 messageV3) {
        // With no notification style, or with image loading blocked, the method returns without
        // touching visibility, leaving the layout default.
        if (messageV3.getNotificationStyle() != null && !isImageLoadBlocked()) {
            if (!TextUtils.isEmpty(messageV3.getNotificationStyle().getExpandableImageUrl())) {
                Bitmap bitmap = loadBitmap(messageV3.getNotificationStyle().getExpandableImageUrl());
                if (bitmap != null) {
                    remoteViews.setViewVisibility(NotificationResources.getExpandableImageId(context), View.VISIBLE);
                    remoteViews.setImageViewBitmap(NotificationResources.getExpandableImageId(context), bitmap);
                    return;
                }
            }
            // Reached when the URL is empty or loadBitmap returned null, so a failed load hides
            // the image area rather than showing it empty.
            remoteViews.setViewVisibility(NotificationResources.getExpandableImageId(context), View.GONE);
        }
    }
}
