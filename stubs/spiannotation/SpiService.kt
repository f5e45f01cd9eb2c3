/* Stand-in for the maker's marker of an SPI service interface (no registry serves it); spi.SpiLoader finds providers through META-INF/services entries. */
package spiannotation

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class SpiService
