/*
 * Serializable lambda base that fixes arity at construction and delegates toString to
 * ReflectionFactoryHolder's factory.
 */
package app.kotlin.support

import java.io.Serializable

public abstract class Lambda<out R>(public override val arity: Int) : FunctionBase<R>, Serializable {
    override fun toString(): String = ReflectionFactoryHolder.factory.renderLambdaToString(this)
}
