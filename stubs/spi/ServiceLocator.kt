/*
 * Stand-in for the maker's service locator (no registry serves it): every registered provider of
 * a service type, as SpiLoader finds them.
 */
package spi

object ServiceLocator {
    @JvmStatic
    fun <S> getInstance(service: Class<S>): Iterable<S> = SpiLoader.load(service)
}
