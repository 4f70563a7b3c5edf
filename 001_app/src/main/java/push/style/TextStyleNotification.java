/*
 * Builds the expanded notification view for long text: an expandable-text layout with title, time
 * and large icon, and the style's expandable text shown when present.
 */
package push.style;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import resources.NotificationResources;

public class TextStyleNotification extends BaseStyleNotification {
    public TextStyleNotification(Context mContext, PushNotificationBuilder pushNotificationBuilder) {
        super(mContext, pushNotificationBuilder);
    }

    @Override
    public void buildBigContentView(Notification notification, MessageV3 messageV3, PendingIntent pendingIntent) {
        if (MinSdkChecker.isSupportNotificationBuild()) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), NotificationResources.getExpandableTextLayoutId(context));
            // Only the title is set; the message's regular content text is not placed in this
            // layout.
            remoteViews.setTextViewText(NotificationResources.getTitleId(context), messageV3.getTitle());
            remoteViews.setLong(NotificationResources.getTimeId(context), "setTime", System.currentTimeMillis());
            setLargeIcon(remoteViews, messageV3);
            // If the style is missing or its text is empty, visibility is not changed, so the text
            // view keeps whatever the layout declares.
            if (messageV3.getNotificationStyle() != null) {
                if (!TextUtils.isEmpty(messageV3.getNotificationStyle().getExpandableText())) {
                    remoteViews.setViewVisibility(NotificationResources.getExpandableTextId(context), View.VISIBLE);
                    remoteViews.setTextViewText(NotificationResources.getExpandableTextId(context), messageV3.getNotificationStyle().getExpandableText());
                }
            }
            // bigContentView is replaced even when no expandable text was set.
            notification.bigContentView = remoteViews;
        }
    }
}
