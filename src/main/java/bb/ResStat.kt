/*
 * Integer constants that mark a resource lookup as a miss (0) or a hit (1).
 */
package bb

const val RES_STAT_MISS = 0
const val RES_STAT_HIT = 1
