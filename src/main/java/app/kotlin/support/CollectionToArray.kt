/*
 * Copies a collection into an object array, following what iteration yields rather than trusting
 * size. Both overloads size the array from size, grow it by about half when more elements appear,
 * and trim or null-terminate it when fewer do.
 */
package app.kotlin.support

import java.util.Arrays

@JvmField
val EMPTY: Array<Any?> = arrayOfNulls(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY
    val it = iterator()
    if (!it.hasNext()) return EMPTY
    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        result[index++] = it.next()
        if (index >= result.size) {
            if (!it.hasNext()) return result
            // Growth is by half: index 10 gives 31 ushr 1 = 15. If the product wraps so newSize is
            // not larger, the length jumps to Int.MAX_VALUE - 2, or OutOfMemoryError is thrown
            // once that is reached.
            val newSize = (index * 3 + 1).ushr(1)
            result = Arrays.copyOf(result, if (newSize > index) newSize else if (index < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError())
        } else {
            if (!it.hasNext()) return Arrays.copyOf(result, index)
        }
    }
}

fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val size = size
    if (size == 0) {
        if (array.size > 0) array[0] = null
        return array
    }
    val it = iterator()
    if (!it.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }
    // The caller's array is reused when it is big enough; otherwise a new one with the same
    // component type is created reflectively.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var index = 0
    while (true) {
        result[index++] = it.next()
        if (index >= result.size) {
            if (!it.hasNext()) return result
            val newSize = (index * 3 + 1).ushr(1)
            result = Arrays.copyOf(result, if (newSize > index) newSize else if (index < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError())
        } else {
            if (!it.hasNext()) {
                // When the caller's array had spare room, the slot after the last element is set
                // to null.
                return if (result === array) {
                    array[index] = null
                    array
                } else {
                    Arrays.copyOf(result, index)
                }
            }
        }
    }
}
