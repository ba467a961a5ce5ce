// Stand-in for Play billing's service connection (not served here): the link to a bound billing service and its setup listener.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientStateListener;

import p2.k_2;

public class BillingConnection implements ServiceConnection {
    public final Object lock = new Object();
    public BillingClientStateListener listener;
    /** Set when the client ended the connection; no setup result is passed on after that. */
    public boolean disconnected;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (lock) {
            if (!disconnected && listener != null) {
                listener.onBillingSetupFinished(k_2.l);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The stand-in binds no service, so this is never called.
    }
}
