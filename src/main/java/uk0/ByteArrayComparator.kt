/*
 * Declares a comparison of two entries of entrySize bytes, each given by an array and an index.
 */
package uk0

internal interface ByteArrayComparator {
    fun compare(entrySize: Int, o1Array: ByteArray, o1Index: Int, o2Array: ByteArray, o2Index: Int): Int
}
