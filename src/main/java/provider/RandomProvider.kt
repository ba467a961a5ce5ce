/*
 * AbstractRandom subclass whose randomSource getter builds a new PlatformRandomSource on every
 * access.
 */
package provider

import platform.AbstractRandom
import platformrandom.PlatformRandomSource
import source.RandomSource

open class RandomProvider : AbstractRandom() {

    override val randomSource: RandomSource
        get() {
            return PlatformRandomSource()
        }

}
