@file:JvmName("d_2")

package d.c.b

/** Shared empty array returned for empty collections. */
@JvmField
val a = arrayOfNulls<Any>(0)

/** Copies the elements of [collection] into a new array. */
fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // Every empty result is this same shared instance.
    if (size == 0) return a

    val iterator = collection.iterator()
    // Some collections may change their size on iteration
    if (!iterator.hasNext()) return a
    var array = arrayOfNulls<Any>(size)

    var i = 0
    while (true) {
        array[i++] = iterator.next()
        if (i >= array.size) {
            // The collection got bigger
            if (!iterator.hasNext()) return array
            val currentSize = i
            // Grows by about half: 10 becomes (31 ushr 1) = 15.
            val newSize = (currentSize * 3 + 1).ushr(1)
            // When currentSize * 3 + 1 overflows Int, the capacity is capped at Int.MAX_VALUE - 2
            // instead.
            if (newSize <= currentSize) {
                // overflow
                if (currentSize >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                array = array.copyOf(Int.MAX_VALUE - 2)
            } else {
                array = array.copyOf(newSize)
            }
        } else {
            // The collection got smaller
            if (!iterator.hasNext()) return array.copyOf(i)
        }
    }
}

/**
 * Copies the elements of [collection] into [array] if it is large enough, else into a new array
 * with the component type of [array]. The element following the copied ones, if any, is set to `null`.
 */
fun a(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.size > 0) array[0] = null // null-terminate if possible
        return array
    }

    val iterator = collection.iterator()
    // Some collections may change their size on iteration
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null // null-terminate if possible
        return array
    }

    // A new array keeps the runtime component type of the given one.
    var array1 = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

    var i = 0
    while (true) {
        array1[i++] = iterator.next()
        if (i >= array1.size) {
            // The collection got bigger
            if (!iterator.hasNext()) return array1
            val currentSize = i
            val newSize = (currentSize * 3 + 1).ushr(1)
            if (newSize <= currentSize) {
                // overflow
                if (currentSize >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                array1 = array1.copyOf(Int.MAX_VALUE - 2)
            } else {
                array1 = array1.copyOf(newSize)
            }
        } else {
            // The collection got smaller
            if (!iterator.hasNext()) {
                // The caller's array is returned in place, with a null after the last copied
                // element.
                if (array1 === array) {
                    array[i] = null // null-terminate if possible
                    return array
                }
                return array1.copyOf(i)
            }
        }
    }
}
