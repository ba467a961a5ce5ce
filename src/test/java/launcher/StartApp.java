/*
 * Launches one activity chosen by system properties and follows each finish-and-start step as a
 * device would. It then prints every visible non-empty text of the last screen and writes that
 * screen to a PNG under target. start resolves the class, builds an Intent of string extras and
 * loops through launch while the current screen finishes and names the next one. launch runs the
 * lifecycle and advances the main looper clock. printTexts walks the view tree depth first.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of a start: runs one screen in Robolectric, prints its texts and writes a PNG.
 * -Dactivity=ClassName (default SplashActivity, relative to the app package), -Dextras=key=value,...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Short names are tried under this package first.
     */
    static final String APP = "com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile";

    @Test
    public void start() throws Exception {
        // A leading dot is dropped, so ".MainActivity" and "MainActivity" both become APP +
        // ".MainActivity".
        String name = System.getProperty("activity", "SplashActivity").replaceFirst("^\\.", "");
        Class<?> cls;
        try {
            cls = Class.forName(APP + "." + name);
        } catch (ClassNotFoundException e) {
            // The name is then taken as fully qualified; if that fails too, ClassNotFoundException
            // fails the run.
            cls = Class.forName(name);
        }
        Intent intent = new Intent();
        String extras = System.getProperty("extras", "");
        // Pairs split on commas, so no value can contain one. The empty default yields one empty
        // piece, which the check below skips.
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) {
                // Only the first '=' splits, so "a=b=c" gives key "a" and value "b=c"; every extra
                // is a String.
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Activity activity = launch(cls, intent);
        // As the system does: a screen that opens another and finishes gives way to that screen.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        // The chain ends at a screen that stays, that started nothing, or whose intent names no
        // component.
        while (activity.isFinishing() && next != null && next.getComponent() != null) {
            System.out.println("== " + activity.getClass().getName() + " (finishing), next screen: " + next.getComponent());
            cls = Class.forName(next.getComponent().getClassName());
            // The started intent itself is passed on, so its extras reach the next screen.
            activity = launch(cls, next);
            next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(root);
        if (next != null) {
            System.out.println("== next screen: " + next.getComponent());
        }
        // A decor view that was never laid out, such as that of a screen destroyed in onCreate,
        // has size 0, so 480 by 800 is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the name uses the last launched
        // class, such as target/screen-MainActivity.png; a missing target directory makes the
        // stream throw.
        File out = new File("target/screen-" + cls.getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== picture: " + out.getAbsolutePath());
    }

    static Activity launch(Class<?> cls, Intent intent) {
        // asSubclass throws ClassCastException for a class that is not an Activity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).create();
        Activity activity = controller.get();
        // As on a device, a screen that finishes in onCreate is destroyed without being shown.
        if (activity.isFinishing()) {
            controller.destroy();
        } else {
            controller.start().postCreate(null).resume().visible();
        }
        // The "seconds" property, 1 by default, becomes milliseconds; for example -Dseconds=5
        // advances 5000 ms, so delayed tasks up to then run.
        ShadowLooper.idleMainLooper(Long.getLong("seconds", 1L) * 1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        return activity;
    }

    static void printTexts(View view) {
        // A hidden or gone view is skipped with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields extend TextView, so their text prints too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
