// Stand-in for the old ads SDK's mediation adapter creator under its shrunk name (ads not served here): there are no adapters.
package d.f.b.b.g.a;

public final class s9 {
}
