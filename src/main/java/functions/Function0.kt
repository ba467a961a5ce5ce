/*
 * Zero-parameter function type; it declares no invoke of its own.
 */
package functions

public interface Function0<out R> : Function<R>
