/*
 * Holds the parts of one notification until build() maps them onto Notification.Builder. The flag
 * bits collected through setFlag are copied onto the built result at the end. Setters and direct
 * field writes can come in any order, but they take effect only when build() is called.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * Collects the parts of one notification. Icon, time, defaults and flags go straight into the
 * notification field; build() adds title, text, sound, priority and tap intent on the framework
 * builder, and from O first creates the channel if it does not exist yet.
 */
public class NotificationBuilder {
    public final Context context;
    public String channelId;
    /**
     * Used only as a holder: build() reads its icon, when, defaults and flags, which callers set
     * directly on this object.
     */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public Uri sound;
    /**
     * Applies below O; from O the channel's importance sets the behavior instead.
     */
    public int priority = Notification.PRIORITY_DEFAULT;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setFlag(int flag, boolean on) {
        if (on) {
            // With flags 0b0101, setFlag(0b0100, false) leaves 0b0001, and setFlag(0b0010, true)
            // would give 0b0111.
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    public void setContentTitle(CharSequence title) {
        contentTitle = title;
    }

    public void setContentText(CharSequence text) {
        contentText = text;
    }

    public void setSound(Uri sound) {
        this.sound = sound;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Created only when missing, with the id as its visible name. An existing channel
            // keeps the settings it already has.
            if (manager != null && manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setDefaults(notification.defaults)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setPriority(priority);
        // A null sound leaves the builder's own default sound handling in place.
        if (sound != null) {
            builder.setSound(sound);
        }
        Notification built = builder.build();
        // An OR keeps both the bits the builder set and the collected ones, so no collected flag
        // is lost.
        built.flags |= notification.flags;
        return built;
    }
}
