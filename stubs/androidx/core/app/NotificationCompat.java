// Stand-in for the support library's NotificationCompat (not served here): its Builder builds a framework Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

public class NotificationCompat {

    public static class Builder {
        /** The notification whose icon, when, vibrate, flags, defaults, sound and lights are used. */
        private final Notification notification = new Notification();
        private final Context context;
        private PendingIntent contentIntent;
        private String channelId;
        private int priority;
        private String category;
        private CharSequence title;
        private CharSequence text;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            notification.when = System.currentTimeMillis();
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            this.contentIntent = intent;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            notification.icon = icon;
            return this;
        }

        public Builder setWhen(long when) {
            notification.when = when;
            return this;
        }

        public Builder setVibrate(long[] pattern) {
            notification.vibrate = pattern;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            return setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
        }

        public Builder setAutoCancel(boolean autoCancel) {
            return setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
        }

        private Builder setFlag(int flag, boolean on) {
            if (on) {
                notification.flags |= flag;
            } else {
                notification.flags &= ~flag;
            }
            return this;
        }

        public Builder setDefaults(int defaults) {
            notification.defaults = defaults;
            if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            }
            return this;
        }

        public Builder setSound(Uri sound) {
            // Only the sound and stream type are set here; the library's setSound also fills
            // audioAttributes with a notification usage.
            notification.sound = sound;
            notification.audioStreamType = AudioManager.STREAM_NOTIFICATION;
            return this;
        }

        public Builder setLights(int argb, int onMs, int offMs) {
            notification.ledARGB = argb;
            notification.ledOnMS = onMs;
            notification.ledOffMS = offMs;
            if (onMs != 0 && offMs != 0) {
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            } else {
                notification.flags &= ~Notification.FLAG_SHOW_LIGHTS;
            }
            return this;
        }

        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(contentIntent)
                    .setCategory(category)
                    .setPriority(priority)
                    .setWhen(notification.when)
                    .setShowWhen(true);
            if (notification.icon != 0) {
                builder.setSmallIcon(notification.icon);
            }
            Notification built = builder.build();
            built.flags |= notification.flags;
            built.defaults = notification.defaults;
            built.sound = notification.sound;
            built.audioStreamType = notification.audioStreamType;
            built.vibrate = notification.vibrate;
            built.ledARGB = notification.ledARGB;
            built.ledOnMS = notification.ledOnMS;
            built.ledOffMS = notification.ledOffMS;
            return built;
        }
    }
}
