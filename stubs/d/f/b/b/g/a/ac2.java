// Stand-in for the old ads SDK's ad client under its shrunk name (ads not served here): only passed on to the loader builder.
package d.f.b.b.g.a;

public final class ac2 {
}
