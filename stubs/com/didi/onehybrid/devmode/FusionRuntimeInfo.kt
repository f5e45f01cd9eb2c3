/*
 * Stand-in for the hybrid engine's runtime statistics (com.didi.onehybrid; no registry serves it):
 * keeps the urls the offline package answered and those it missed.
 */
package com.didi.onehybrid.devmode

class FusionRuntimeInfo {
    val hits: MutableList<String> = mutableListOf()
    val misses: MutableList<String> = mutableListOf()

    fun recordHit(url: String) { hits += url }

    fun recordMiss(url: String) { misses += url }
}
