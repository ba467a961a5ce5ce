// Stand-in for the old ads SDK's ad loader under its shrunk name (ads not served here): a(request) starts the placeholder load.
package d.f.b.b.a;

import android.content.Context;

import d.f.b.b.g.a.sc2;

public final class c_2 {
    private final sc2 loader;

    public c_2(Context context, sc2 loader) {
        this.loader = loader;
    }

    public void a(d_2 adRequest) {
        loader.load();
    }
}
