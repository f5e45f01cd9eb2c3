/*
 * Stand-in for the maker's SPI annotation as another of its libraries names it (no registry serves
 * it): the same marker as spi.ServiceProvider; spi.SpiLoader finds providers through
 * META-INF/services entries.
 */
package t00;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?> value();
}
