/* Stand-in for React Native's native-module annotation (see bridge/ReadableMap). */
package com.facebook.react.module.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ReactModule(val name: String, val canOverrideExistingModule: Boolean = false)
