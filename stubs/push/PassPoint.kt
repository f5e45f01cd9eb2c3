/*
 * Stand-in for the maker's push service entry (obfuscated name, not served by any registry),
 * which the tree only looks up with getInstance(); one shared instance.
 */
package push

object PassPoint { @JvmStatic fun getInstance(): PassPoint = this }
