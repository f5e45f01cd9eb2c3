/*
 * Keeps one shared registry of thread dispatchers keyed by name, guarded by a read-write lock so
 * that lookups can run concurrently while creation and shutdown run exclusively.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock

object DLocationThreadDispatcherManager {
    /**
     * Public because the inline getOrCreate expands into callers' code, which can only reach
     * public members.
     */
    val lock = ReentrantReadWriteLock()
    private val dispatchers = LinkedHashMap<String, IThreadDispatcher>()

    fun stopAll() {
        // Stops every dispatcher and then empties the map, so later lookups return null until a
        // dispatcher is created again.
        lock.writeLock().withLock {
            for (value in dispatchers.values) {
                value.stop()
            }

            dispatchers.clear()
        }
    }

    fun getDispatcher(name: String): IThreadDispatcher? {
        lock.read {
            return dispatchers[name]
        }
    }

    fun createDispatcher(name:String):IThreadDispatcher {
        lock.writeLock().withLock {
            val dispatcher = DLocationThreadDispatcher(name)
            dispatchers[name] = dispatcher
            return dispatcher
        }
    }

    // Returns the registered dispatcher if it has type T, otherwise registers a new one under the name.
    inline fun <reified T: IThreadDispatcher> getOrCreate(name: String): T {
        // The write lock is reentrant and lets its holder also take the read lock, so the nested
        // calls don't deadlock and the check and create happen as one step.
        lock.writeLock().withLock {
            return (getDispatcher(name) as? T) ?: createDispatcher(name) as T
        }
    }
}
