/*
 * Stand-in for the maker's SPI loader (no registry serves it). Providers of a service type are
 * listed in META-INF/services/<service type> files, as java.util.ServiceLoader reads them; each
 * provider class is made once and shared, so every load of a type yields the same instances.
 */
package spi

import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap

class SpiLoader<S> private constructor(private val providers: List<S>) : Iterable<S> {

    override fun iterator(): Iterator<S> = providers.iterator()

    /** The first provider, or null when none is registered. */
    fun get(): S? = providers.firstOrNull()

    /** The provider whose @ServiceProvider alias is [alias]. */
    fun get(alias: String): S? = providers.firstOrNull {
        it!!::class.java.getAnnotation(ServiceProvider::class.java)?.alias == alias
    }

    companion object {
        private val instances = ConcurrentHashMap<Class<*>, Any>()

        @JvmStatic
        fun <S> load(service: Class<S>): SpiLoader<S> {
            val loader = service.classLoader ?: SpiLoader::class.java.classLoader
            val providers = ServiceLoader.load(service, loader).stream().map { provider ->
                service.cast(instances.computeIfAbsent(provider.type()) { provider.get() as Any })
            }.toList()
            return SpiLoader(providers)
        }
    }
}
