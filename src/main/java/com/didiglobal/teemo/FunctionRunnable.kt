/*
 * Wraps a lambda as a Runnable that invokes it when run.
 */
package com.didiglobal.teemo

internal class FunctionRunnable(private val block: () -> Unit) : Runnable {
    override fun run() {
        block.invoke()
    }
}
