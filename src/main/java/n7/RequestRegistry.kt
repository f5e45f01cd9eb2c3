/*
 * Backed by a copy-on-write set. Iterating builders walks a snapshot, so registering or
 * unregistering during iteration does not throw, and an equal builder added twice is kept once.
 */
package n7

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The GlideBuilders registered for their requests; each is held until it unregisters.
 */
object RequestRegistry {
    private val registered = CopyOnWriteArraySet<GlideBuilder>()

    val builders: Set<GlideBuilder> get() = registered

    fun register(builder: GlideBuilder) {
        registered.add(builder)
    }

    fun unregister(builder: GlideBuilder) {
        registered.remove(builder)
    }
}
