/*
 * Three-parameter function type; it declares no invoke of its own.
 */
package functions

public interface Function3<in P1, in P2, in P3, out R> : Function<R>
