// Stand-in for the support library's activity under its shrunk name c.b.k.h_2 (not served here): AppCompatActivity with back dispatcher f and h().
package c.b.k;

import androidx.appcompat.app.AppCompatActivity;

import c.m.a.j_2;

public class h_2 extends AppCompatActivity {
    /**
     * Back dispatcher: a() runs the activity's default back handling (Activity.onBackPressed),
     * even when a subclass overrides onBackPressed to call it.
     */
    public final BackDispatcher f = new BackDispatcher();

    private j_2 fragmentManager;

    public j_2 h() {
        if (fragmentManager == null) {
            fragmentManager = new j_2(this);
        }
        return fragmentManager;
    }

    public final class BackDispatcher {
        public void a() {
            h_2.super.onBackPressed();
        }
    }
}
