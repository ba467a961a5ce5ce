// Stand-in for the support library's AppCompatActivity (not served here): a plain framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
