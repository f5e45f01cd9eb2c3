/*
 * Stand-in for the maker's SPI annotation (no registry serves it). It marks a provider of the
 * service type [value]; SpiLoader finds providers through META-INF/services entries that ship with
 * the main code, and reads [alias] from here.
 */
package spi

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ServiceProvider(val value: KClass<*>, val alias: String = "")
