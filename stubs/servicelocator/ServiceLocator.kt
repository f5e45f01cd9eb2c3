/*
 * Stand-in for the maker's service registry (no registry serves it): the registered provider of a
 * service type, as spi.SpiLoader finds it, or null.
 */
package servicelocator

import spi.SpiLoader

object ServiceLocator {

    class Registry<S>(val service: S?)

    @JvmStatic
    fun <S> getRegistry(service: Class<S>): Registry<S> = Registry(SpiLoader.load(service).get())
}
