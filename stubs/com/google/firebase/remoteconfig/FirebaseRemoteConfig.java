// Stand-in for Firebase Remote Config (not served here): reads res/xml defaults, a fetch completes at once with them.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class FirebaseRemoteConfig {
    private static final Pattern TRUE_VALUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    /** Runs the config jobs; here on the calling thread, so their tasks finish at once. */
    public final Executor c = Runnable::run;
    /** Reads values: active ones first, then defaults. */
    public final ConfigGetParameterHandler h = new ConfigGetParameterHandler();

    FirebaseRemoteConfigSettings settings;
    private final Context context;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseRemoteConfig(context);
        }
        return instance;
    }

    public static FirebaseRemoteConfig c() {
        return getInstance();
    }

    /** setDefaults: reads a defaultsMap xml of entry/key/value into the default values. */
    public void e(int xmlRes) {
        Map<String, String> defaults = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key.trim(), value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read remote config defaults", e);
        } finally {
            parser.close();
        }
        h.d.setAll(defaults);
    }

    /**
     * fetchAndActivate: no config server is served, so a fetch answers with the default values;
     * they become the active values.
     */
    public Task<Boolean> a() {
        return Tasks.c(c, () -> {
            h.c.setAll(h.d.getAll());
            return true;
        });
    }

    /** getBoolean: 1, true, t, yes, y, on (any case) are true; a missing key is false. */
    public boolean b(String key) {
        String value = value(key);
        return value != null && TRUE_VALUE.matcher(value.trim()).matches();
    }

    /** getString: a missing key is "". */
    public String d(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    private String value(String key) {
        String active = h.c.get(key);
        return active != null ? active : h.d.get(key);
    }
}
