// Stand-in for the old ads SDK's ad request under its shrunk name (ads not served here): a is its builder, a() builds.
package d.f.b.b.a;

public final class d_2 {

    public static final class a {
        public d_2 a() {
            return new d_2();
        }
    }
}
