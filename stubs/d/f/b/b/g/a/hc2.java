// Stand-in for the old ads SDK's loader builder factory under its shrunk name (ads not served here): a makes the loader builder for the ad unit.
package d.f.b.b.g.a;

import android.content.Context;

public final class hc2 {
    private final String adUnitId;

    public hc2(ac2 client, Context context, String adUnitId, s9 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public sc2 a(Context context, boolean flag) {
        return new sc2(adUnitId);
    }
}
