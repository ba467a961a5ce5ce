/*
 * RandomBase subclass whose impl is fetched from this instance's ImplStorage on every access.
 */
package source

import java.util.Random

class ThreadLocalRandom : RandomBase() {
    val implStorage = ImplStorage();
	override val impl: Random
		get() = implStorage.get()
}
