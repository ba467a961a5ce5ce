package source

import implementations.PlatformHolder
import java.io.Serializable

public abstract class RandomSource {
    /**
     * Generates random bits as an [Int].
     */
    public abstract fun nextBits(): Int

    /**
     * Default implementation that delegates to the platform source.
     */
    public class Default : RandomSource(), Serializable {
        /**
         * Every Default instance forwards to the one shared impl.
         */
        override fun nextBits(): Int = impl.nextBits()
    }
    companion object {
        /**
         * The default singleton implementation of [RandomSource].
         */
        public val Default = Default()
        /**
         * Read once from PlatformHolder when the companion is initialized.
         */
        public val impl = PlatformHolder.implementation.randomSource
    }
}
