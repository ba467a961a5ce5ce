// Stand-in for the support library's NotificationCompat.Builder under its shrunk name c.i.e.i_2 (not served here): builds a framework Notification.
package c.i.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

public class i_2 {
    /** The notification whose icon, when, vibrate, flags, defaults, sound and lights are used. */
    public final Notification O = new Notification();
    /** Content intent. */
    public PendingIntent f;
    /** Channel id. */
    public String I;
    /** Priority. */
    public int l_2;
    /** Category. */
    public String A;

    private final Context context;
    private CharSequence title;
    private CharSequence text;

    public i_2(Context context, String channelId) {
        this.context = context;
        this.I = channelId;
        O.when = System.currentTimeMillis();
    }

    public i_2 b(CharSequence title) {
        this.title = title;
        return this;
    }

    public i_2 a(CharSequence text) {
        this.text = text;
        return this;
    }

    public i_2 a(int flag, boolean on) {
        if (on) {
            O.flags |= flag;
        } else {
            O.flags &= ~flag;
        }
        return this;
    }

    public i_2 a(int defaults) {
        O.defaults = defaults;
        if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
            O.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        return this;
    }

    public i_2 a(Uri sound) {
        O.sound = sound;
        O.audioStreamType = AudioManager.STREAM_NOTIFICATION;
        return this;
    }

    public i_2 a(int argb, int onMs, int offMs) {
        O.ledARGB = argb;
        O.ledOnMS = onMs;
        O.ledOffMS = offMs;
        if (onMs != 0 && offMs != 0) {
            O.flags |= Notification.FLAG_SHOW_LIGHTS;
        } else {
            O.flags &= ~Notification.FLAG_SHOW_LIGHTS;
        }
        return this;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, I)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(f)
                .setCategory(A)
                .setPriority(l_2)
                .setWhen(O.when)
                .setShowWhen(true);
        if (O.icon != 0) {
            builder.setSmallIcon(O.icon);
        }
        Notification notification = builder.build();
        notification.flags |= O.flags;
        notification.defaults = O.defaults;
        notification.sound = O.sound;
        notification.audioStreamType = O.audioStreamType;
        notification.vibrate = O.vibrate;
        notification.ledARGB = O.ledARGB;
        notification.ledOnMS = O.ledOnMS;
        notification.ledOffMS = O.ledOffMS;
        return notification;
    }
}
