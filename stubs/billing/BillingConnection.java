// Stand-in for Play billing's service connection (not served here): the link to a bound billing service and its setup listener.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientStateListener;

public class BillingConnection implements ServiceConnection {
    public final Object lock = new Object();
    public BillingClientStateListener listener;
    /** Set when the client ended the connection. */
    public boolean disconnected;

    // The stand-in binds no service, so neither callback is ever called.
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
