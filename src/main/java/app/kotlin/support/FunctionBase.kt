/*
 * A function type that also exposes its number of parameters as arity.
 */
package app.kotlin.support

public interface FunctionBase<out R> : Function<R> {
    public val arity: Int
}
