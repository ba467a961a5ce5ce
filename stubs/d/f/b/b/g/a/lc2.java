// Stand-in for the old ads SDK's client holder under its shrunk name (ads not served here): j is the one holder, b its ad client.
package d.f.b.b.g.a;

public final class lc2 {
    public static final lc2 j = new lc2();

    public final ac2 b = new ac2();
}
